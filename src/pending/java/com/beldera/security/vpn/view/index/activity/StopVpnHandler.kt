/*
 * Handles a VPN stop on MainActivity. It resets VpnManager and activity flags, updates the home
 * fragment's status text and posts the stop reason to errorLiveData. It then branches on the
 * reason: it records session stats for 0, skips reporting for 11 and -1, and logs failure
 * analytics for any other value. Finally it resets menu, ad block and progress state.
 */
package com.beldera.security.vpn.view.index.activity

import app.cardform.BlockInfo
import app.analytics.AnalyticsReporter
import com.beldera.security.vpn.data.VpnRepository
import log.LogUtil
import server.ServerInfo
import app.prefs.VpnSettings
import text.StringDecoder
import app.ads.AppUtils
import app.billing2.VpnManager
import java.util.HashSet
import java.util.concurrent.TimeUnit

suspend fun MainActivity.handleStop(stopReason: Int, startInfo: ServerInfo?, adCount: Int, duration: Long) {
    val vip = VpnRepository
    val feature = VpnManager.getInstance()
    LogUtil.d("onStop--stopReason:$stopReason")
    if (authInProgress) {
        authInProgress = false
    }
    // Clears the waiting-for-permission flag only if it is set, and compareAndSet keeps the check
    // and change atomic.
    isWaitingVpnPermissionFlag.compareAndSet(true, false)
    if (!stopped) {
        stopped = true
    }
    feature.updateStatus(0)
    feature.appendLog("vpn status --onStop-- stopReason:$stopReason")
    feature.resetConnection()
    if (vipViewModel.waitDialog != null) {
        // The wait dialog is dismissed one second later on actionScheduler rather than at once.
        actionScheduler.schedule({ dismissWaitDialog(this) }, 1000, TimeUnit.MILLISECONDS)
    }
    if (!feature.isDisconnecting.get() && !feature.isConnecting.get()) {
        // statusGuard alternates between calls. When it is false, it is set and the status text is
        // shown. When it is already true, it is cleared and no text is shown.
        if (statusGuard.compareAndSet(false, true)) {
            homeFragment?.showStatus(StringDecoder.decode(-113037093549903L))
        } else {
            statusGuard.set(false)
        }
        vipViewModel.setLevel(-1)
    }
    homeFragment?.hideOverlays()
    homeFragment?.setKeepOpen(false)
    when (stopReason) {
        11, 8 -> {
            homeFragment?.showStatus(StringDecoder.decode(-113088633157455L))
        }
    }
    // A stop that arrives while connecting clears that flag and posts true to progressLiveData.
    if (feature.isConnecting.compareAndSet(true, false)) {
        VpnRepository.progressLiveData.postValue(true)
    }
    if (stopReason == 0) {
        // For reason 0, if a disconnect was in progress and VpnManager still reports connected,
        // the method returns here. The lists, errorLiveData, analytics and later state resets are
        // then left untouched.
        if (feature.isDisconnecting.compareAndSet(true, false) && feature.isConnected) return
    } else {
        feature.isDisconnecting.compareAndSet(true, false)
    }
    vip.appContextLists.clear()
    vip.pendingItems.clear()
    LogUtil.d("vpn\u8fde\u63a5\u5931\u8d25\u62a5\u9519:$stopReason")
    vipViewModel.errorLiveData.postValue(stopReason)
    if (vip.retryCount != 0) {
        vip.retryCount = 0
    }
    when (stopReason) {
        // Stop reason 0: record the session's traffic, counts and stats.
        0 -> {
            // Example: time 1000 and duration 500 give 1500, which is passed to elapsedSince. A
            // null startInfo, or a sum of 0 or less, skips the call.
            val startTime = startInfo?.let { it.time + it.duration }
            if (startTime != null && startTime > 0) {
                vip.elapsedSince(startTime)
            }
            if (adCount > 0) {
                vip.updateCount(adCount)
            }
            AnalyticsReporter.logAdStats(adCount, startInfo?.duration ?: 0L, startInfo?.time ?: 0L, duration)
            AnalyticsReporter.logVpnFlag()
            if (duration > 300000) {
                AppUtils.launchFromActivity(this, StringDecoder.decode(-113140172765007L))
            }
            if (VpnRepository.isPremium) {
                vipViewModel.countLiveData.postValue(true)
                VpnRepository.setAutoRenewEnabled(false)
            }
        }
        // Reasons 11 and -1 report no analytics.
        11, -1 -> {
        }
        else -> {
            val info = vip.vipInfo
            AnalyticsReporter.logAccountEvent(
                info?.status ?: -1,
                info?.skuId ?: StringDecoder.decode(-113183122437967L),
                isAutoRenewFlag(),
                getServerName(),
                getServerRegion(),
                -1f,
            )
            AnalyticsReporter.logEventName(StringDecoder.decode(-113187417405263L), stopReason.toString())
            AnalyticsReporter.logSourceEvent(StringDecoder.decode(-113238957012815L), StringDecoder.decode(-113290496620367L), StringDecoder.decode(-113320561391439L))
            AnalyticsReporter.logStatus(if (vip.isSelectedFlag) 1 else 0)
            AnalyticsReporter.logServerLatency(stopReason)
        }
    }
    if (isIdle) {
        isIdle = false
    }
    if (menuStep != 0) {
        menuStep = 0
    }
    if (VpnSettings.getAdBlockList().size > 0) {
        VpnSettings.syncAdBlockList(HashSet<BlockInfo>())
    }
    // Leaves connectProgress at 100 after any stop that gets this far.
    if (connectProgress != 100) {
        connectProgress = 100
    }
    VpnRepository.isEnabled2 = false
}

/**
 * Clears the reference after dismissing, so a later scheduled call finds null and does nothing.
 */
private fun dismissWaitDialog(activity: MainActivity) {
    activity.vipViewModel.waitDialog?.dismiss()
    activity.vipViewModel.waitDialog = null
}
