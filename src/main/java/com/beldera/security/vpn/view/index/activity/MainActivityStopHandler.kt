/*
 * Cleans up after the VPN service stops by resetting the activity's connection flags, UI and view
 * model, then either starting a quick reconnect or recording the outcome. stopReason drives the
 * branches. 0 is a normal stop, and its traffic and duration are recorded. Other non-excluded
 * reasons count as a failed connection when an attempt was still live; they trigger a disconnect
 * and failure events. Flags on the activity and VpnController are consumed with compareAndSet, so
 * each reset, UI reload or signal happens once per flag change.
 */
package com.beldera.security.vpn.view.index.activity

import tracking.EventTracker
import com.beldera.security.vpn.data.VpnDataStore
import app.common.CommonUtils
import connection.Traffic
import logging.Logger
import app.servers.VpnController
import app.settings.AppSettings
import app.tunnel.ProxyVpnService
import java.util.concurrent.TimeUnit

internal object MainActivityStopHandler {
    suspend fun handleVpnStop(
        activity: MainActivity,
        traffic: Traffic?,
        stopReason: Int,
        seconds: Int,
        duration: Long
    ) {
        Logger.e("onStop--stopReason:$stopReason")

        if (activity.isNewConnectFlag) {
            activity.isNewConnectFlag = false
        }

        // Reasons 0, 11, -1 and 10 never count as a failed connection
        val networkError = stopReason != 0
            && stopReason != ProxyVpnService.STOP_REASON_USER_CANCEL
            && stopReason != -1
            && stopReason != 10
        // vpnLive is true if any trace of an attempt remains: the connecting flag is set, the
        // button was clicked, or connectStep is not -1, which is its idle value and is reset
        // below.
        val vpnLive = activity.connectingFlag.get() ||
            activity.mainFragment?.progressBtnIsClick == true ||
            activity.mainViewModel.connectStep != -1

        // Example: stopReason 3 with connectStep 2 gives connectFailed true, while stopReason 0
        // never does, whatever vpnLive is.
        val connectFailed = networkError && vpnLive
        // Cleared only after vpnLive is computed, so a set connectingFlag still counted as a live
        // attempt.
        activity.connectingFlag.compareAndSet(true, false)
        if (!activity.isFirstEnter) {
            activity.isFirstEnter = true
        }

        val connectController = VpnController.instance
        // Status and log are written before any branch, so they happen even when a quick restart
        // returns early.
        connectController.setVpnConnectStatus(0)
        connectController.addVpnLog("vpn status --onStop-- stopReason:$stopReason")
        connectController.saveVpnLog()

        if (activity.mainViewModel.loadingDialog != null) {
            // Dismissal runs 1000 ms later on the activity's scheduler, and dismissLoadingDialog
            // rereads the field at that time.
            activity.scheduler.schedule(
                { dismissLoadingDialog(activity) },
                1000L,
                TimeUnit.MILLISECONDS
            )
        }

        // The UI is reset to unconnected only when no restart is pending. Setting
        // connectInProgressFlag here also blocks the user-cancel reload further down in the same
        // call.
        if (!connectController.restartVpnFlag.get() && !connectController.restartVpnConnectingFlag.get()) {
            if (activity.connectInProgressFlag.compareAndSet(false, true)) {
                if (connectFailed) {
                    activity.mainFragment?.skipNextBottomEntranceAnimation()
                }
                activity.mainFragment?.loadProgressBtn("unconnected")
            }
            activity.mainViewModel.connectStep = -1
        }

        activity.mainFragment?.dismissCustomDialogIfShowing()
        activity.mainFragment?.setProgressBtnIsClick(false)

        if ((stopReason == ProxyVpnService.STOP_REASON_USER_CANCEL || stopReason == 8) &&
            activity.connectInProgressFlag.compareAndSet(false, true)
        ) {
            activity.mainFragment?.loadProgressBtn("unconnected")
        }

        // Clearing restartVpnConnectingFlag posts the restart-closed signal once; later calls see
        // false and post nothing.
        if (connectController.restartVpnConnectingFlag.compareAndSet(true, false)) {
            VpnDataStore.restartVpnCloseShowLiveData.postValue(true)
        }

        // Only a clean stop (0) with a pending restart tries startQuickVPNConnect, and success
        // skips all remaining cleanup and event logging. Any other reason just drops the pending
        // restart.
        if (stopReason == 0) {
            if (connectController.restartVpnFlag.compareAndSet(true, false) &&
                connectController.startQuickVPNConnect()
            ) {
                return
            }
        } else {
            connectController.restartVpnFlag.compareAndSet(true, false)
        }

        VpnDataStore.txList.clear()
        VpnDataStore.rxList.clear()

        Logger.e("vpn连接失败报错:$stopReason")
        // preparingFlag gates the disconnect. The first failure sets it and calls
        // disConnectVPN(true), and later failures while it stays true take the else branch and
        // report 0.
        if (connectFailed && activity.preparingFlag.compareAndSet(false, true)) {
            activity.mainViewModel.connectError.value = stopReason
            connectController.disConnectVPN(true)
        } else {
            activity.mainViewModel.connectError.value =
                if (stopReason == ProxyVpnService.STOP_REASON_USER_CANCEL) {
                    stopReason
                } else {
                    0
                }
        }

        if (VpnDataStore.autoConnectedCityId != 0) {
            VpnDataStore.autoConnectedCityId = 0
        }

        if (stopReason != 0) {
            // connectFailed already excludes user cancel and -1, so the first failure is logged
            // even though preparingFlag was just set. Non-live stops such as reason 10 are logged
            // only while preparingFlag is false.
            if (stopReason != ProxyVpnService.STOP_REASON_USER_CANCEL && stopReason != -1 &&
                (connectFailed || !activity.preparingFlag.get())
            ) {
                val vipInfo = VpnDataStore.vipInfo
                EventTracker.onConnectFailedEvent(
                    vipInfo?.status ?: -1,
                    vipInfo?.skuId ?: "",
                    activity.source,
                    activity.svrType,
                    activity.svrCountry,
                    -1f
                )
                EventTracker.onConnectFailureEventView(
                    "PConnFailed",
                    stopReason.toString()
                )
                EventTracker.onUniversalEventView("PConnResult", "result", "Fail")
                EventTracker.auto(if (VpnDataStore.isUserAutoSelect) 1 else 0)
                EventTracker.fail(stopReason)
            }
        } else {
            // Missing traffic counts as 0 bytes, and usage is stored only when the total is
            // positive.
            val totalTraffic = (traffic?.rxTotal ?: 0L) + (traffic?.txTotal ?: 0L)
            if (totalTraffic > 0L) {
                VpnDataStore.setUsageTraffic(totalTraffic)
            }
            if (seconds > 0) {
                VpnDataStore.setUsageAds(seconds)
            }
            EventTracker.disConnectData(
                seconds,
                traffic?.txTotal ?: 0L,
                traffic?.rxTotal ?: 0L,
                duration
            )
            EventTracker.userStop()
            // 300000 ms is five minutes, so only longer sessions trigger the review flow.
            if (duration > 300000L) {
                CommonUtils.showReviewFlow(activity, "from_time")
            }
            // The flag is consumed once: startToVpn is posted and the flag is cleared, so a later
            // stop posts nothing.
            if (VpnDataStore.isFromServerConnect) {
                activity.mainViewModel.startToVpn.postValue(true)
                VpnDataStore.isFromServerConnect = false
            }
        }

        if (activity.wasConnected) {
            activity.wasConnected = false
        }
        if (activity.blockCount != 0) {
            activity.blockCount = 0
        }
        // The saved ad-block set is replaced with an empty one only when it holds entries.
        val blockHashSet = AppSettings.getAdBlockHashSet()
        if (blockHashSet.size > 0) {
            AppSettings.saveAdBlockHashSet(hashSetOf())
        }
        if (activity.connectProgress != 100) {
            activity.connectProgress = 100
        }
        VpnDataStore.saveIsStreamDns(false)
    }

    /**
     * Runs on the scheduler after the delay, and nulls the field so the view model no longer holds
     * the dismissed dialog.
     */
    private fun dismissLoadingDialog(activity: MainActivity) {
        activity.mainViewModel.loadingDialog?.dismiss()
        activity.mainViewModel.loadingDialog = null
    }
}
