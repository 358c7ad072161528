/*
 * Handles one traffic tick for MainActivity. The first tick after isFirstEnter is set builds the
 * connected-screen cards and decides whether this is a new connection or a recovered one. A new
 * connection also records success events. Later ticks post duration, speeds, ping, scaled chart
 * histories and ad-block counts. These ticks use state kept on the activity (lastConnectTime,
 * blockCount, connectProgress) and lists kept in VpnDataStore. Every tick that finds a loading
 * dialog schedules its dismissal one second later.
 */
package com.beldera.security.vpn.view.index.activity

import app.common.CommonUtils
import app.model.AdStatusItem
import app.model.AppIconsCard
import app.model.ConnectionStatusCard
import app.model.ServerEndpoint
import app.model.ServerInfoCard
import app.model.TrafficStats
import app.servers.VpnController
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnDataStore
import connection.Traffic
import app.config2.ProxyServerInfo
import app.config2.ServerConfig
import tracking.EventTracker
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import kotlin.random.Random

internal class TrafficUpdate(
    private val durationMillis: Long,
    private val traffic: Traffic?,
    private val activity: MainActivity,
    private val serverConfig: ServerConfig?,
    private val blockCount: Int,
    private val proxyInfo: ProxyServerInfo?,
) {

    fun run() {
        // CommonUtils decides from the connected duration whether user info needs a refresh.
        if (CommonUtils.isNeedToRefreshUserInfo(durationMillis)) {
            VpnDataStore.updateUserInfo.postValue(true)
        }
        val rxRate = traffic?.rxRate
        val txRate = traffic?.txRate
        val rxSpeed = CommonUtils.getSpeedText(rxRate)
        val txSpeed = CommonUtils.getSpeedText(txRate)

        // The flag is cleared at once, so every later tick takes the else branch until the
        // activity sets it again.
        if (activity.isFirstEnter) {
            activity.isFirstEnter = false
            // A new connection is up, so a server choice that waited for a stop is done. Ticks of
            // a connection being stopped leave that choice for the stop to reconnect.
            VpnDataStore.setFromServerConnect(false)
            // compareAndSet posts the restart-close notice at most once for each time the restart
            // flag is set.
            if (VpnController.instance.restartVpnConnectingFlag.compareAndSet(true, false)) {
                VpnDataStore.restartVpnCloseShowLiveData.postValue(true)
            }
            // A pending connect attempt makes this a new connection and consumes the flag.
            // Otherwise the screen is told to recover the last connected state.
            activity.isNewConnectFlag = activity.connectingFlag.compareAndSet(true, false)
            if (!activity.isNewConnectFlag) {
                activity.mainViewModel.recoverLastConnectedLiveData.postValue(true)
            } else {
                activity.mainViewModel.layoutDrawCompleteLiveDate.postValue(false)
            }
            // Seeds both histories with 60 zero samples so the chart starts with a full window.
            // Only rxList's size is checked.
            if (VpnDataStore.rxList.size == 0) {
                for (i in 0..59) {
                    VpnDataStore.txList.add(0)
                    VpnDataStore.rxList.add(0)
                }
            }

            VpnDataStore.adBlockTimes.postValue(-1)
            VpnController.instance.proxy = serverConfig

            // Cards in order are server info, traffic stats, endpoint and app icons. Calling
            // toString on a null config yields the text "null".
            val scList = mutableListOf<Any>(
                ServerInfoCard(
                    VpnDataStore.currentServerType,
                    serverConfig?.obfsParam.toString(),
                    serverConfig?.cityFlag,
                    serverConfig?.cityId,
                    serverConfig?.abbreviation,
                ),
                TrafficStats(
                    CommonUtils.durationFormatClock(durationMillis),
                    txSpeed,
                    rxSpeed
                ),
                ServerEndpoint(
                    serverConfig?.ip.toString(),
                    serverConfig?.udpIp.toString()
                ),
                AppIconsCard(activity.mainViewModel.recommendedApps)
            )
            if (VpnDataStore.evaluateOperated == 1 || VpnDataStore.evaluateOperated == 3) {
                // Index 2 puts the status card after traffic stats, giving [info, stats, status,
                // endpoint, icons].
                scList.add(2, ConnectionStatusCard())
            }
            if (!VpnDataStore.isGpVersion) {
                // The ad status card is appended last, after any inserted status card.
                scList.add(AdStatusItem(VpnDataStore.currentServerType, blockCount.toString()))
            }
            // Records whether the activity or the app was in the foreground when the cards were
            // built.
            activity.showFlag.set(activity.isForeground || ItsApp.isAppForeground.get())
            activity.mainViewModel.connectedListData.postValue(scList)

            // Success bookkeeping runs only for a new connection, not when recovering one.
            if (activity.isNewConnectFlag) {
                activity.mainViewModel.connectStep = 1
                // A missing config stores city 0 here but reports -1 in the events below.
                VpnDataStore.autoConnectedCityId = serverConfig?.cityId ?: 0
                VpnDataStore.increaseConnectCount()
                EventTracker.auto(if (VpnDataStore.isUserAutoSelect) 1 else 0)
                EventTracker.vpsId(serverConfig?.vpsId ?: -1)
                EventTracker.cityId(serverConfig?.cityId ?: -1)
                EventTracker.success()
                // The report runs in a coroutine launched on the activity, so run does not wait
                // for it.
                activity.launch { ConnectSuccessReporter(activity).report() }
                EventTracker.onVipConnectSuccessEventView()
                EventTracker.onUniversalEventView("PConnResult", "result", "Success")
                VpnController.instance.addVpnLog("vpn status --onConnected-- vpsId:${serverConfig?.vpsId} --ip:${serverConfig?.ip} --cityId:${VpnDataStore.currentRealUserSelectedServer?.cityId} --cityName:${VpnDataStore.currentRealUserSelectedServer?.cityName}")
                VpnController.instance.saveVpnLog()
                activity.requestNotificationPermission()
            }
        } else {
            VpnDataStore.durationString.postValue(
                CommonUtils.durationFormatClock(
                    durationMillis
                )
            )
            VpnDataStore.trafficRxString.postValue(rxSpeed)
            VpnDataStore.trafficTxString.postValue(txSpeed)
            // During the first seconds without a measured DNS ping, show a placeholder value
            var pingValue = proxyInfo?.dnsPing ?: -1f
            // Example: with no dnsPing at 5000 ms, a random 200–399 is shown. At 12000 ms or
            // later, the real value or -1 is used.
            if (pingValue < 0f && durationMillis < 12000) {
                pingValue = Random.nextInt(200, 400).toFloat()
            } else {
                pingValue = proxyInfo?.dnsPing ?: -1f
            }
            // A non-positive ping is held back. The first one stamps lastConnectTime, and such
            // values are posted only after more than 5000 ms have passed since that stamp.
            if (pingValue <= 0f) {
                if (activity.lastConnectTime <= 0) {
                    activity.lastConnectTime = System.currentTimeMillis()
                } else if (System.currentTimeMillis() - activity.lastConnectTime > 5000) {
                    VpnDataStore.trafficPing.postValue(pingValue)
                }
            } else {
                // A real ping resets the stamp to -1, so the next non-positive value starts a
                // fresh 5-second window.
                if (activity.lastConnectTime >= 0) {
                    activity.lastConnectTime = -1
                }
                VpnDataStore.trafficPing.postValue(pingValue)
            }

            // The rounded speed goes to updateTrafficList, with 0 selecting rx and 1 selecting tx.
            val rxHistories = activity.updateTrafficList(CommonUtils.getSpeedFloat(rxRate).roundToInt(), 0)
            val txHistories = activity.updateTrafficList(CommonUtils.getSpeedFloat(txRate).roundToInt(), 1)
            // The fallback of 1 applies to an empty list or a history holding only zeros.
            val rMax = (VpnDataStore.rxList.maxOrNull() ?: 1).coerceAtLeast(1)
            val tMax = (VpnDataStore.txList.maxOrNull() ?: 1).coerceAtLeast(1)

            // Each sample is divided by the stored list's peak. For example, samples [0, 50, 100]
            // with a peak of 100 become [0, 0.5, 1].
            VpnDataStore.rxTrafficChartProducer.postValue(rxHistories.map { it.toFloat() / rMax })
            VpnDataStore.txTrafficChartProducer.postValue(txHistories.map { it.toFloat() / tMax })

            // A null isAdBlock counts as off. Counts are tracked only when stream DNS is not true.
            if (VpnDataStore.isAdBlock ?: false && VpnDataStore.isStreamDns != true) {
                // Posts only when the count changed since the last tick that got here.
                if (activity.blockCount != blockCount) {
                    VpnDataStore.adBlockTimes.postValue(blockCount)
                    activity.blockCount = blockCount
                    // connectProgress acts as a threshold. For example, a count of 3 against 0
                    // sets it to 103, so the list is updated again only once the count passes 103.
                    if (activity.blockCount > activity.connectProgress) {
                        activity.connectProgress = blockCount + 100
                        VpnDataStore.updateAdBlockList()
                    }
                }
            }
        }
        if (activity.mainViewModel.loadingDialog != null) {
            // The dialog is read again when the task runs, so one dismissed or cleared in the
            // meantime is skipped.
            activity.scheduler.schedule(
                { dismissLoadingDialog(activity) },
                1000,
                TimeUnit.MILLISECONDS
            )
        }
    }

    companion object {
        /**
         * Clearing the reference stops ticks after this point from scheduling another dismissal.
         */
        private fun dismissLoadingDialog(activity: MainActivity) {
            activity.mainViewModel.loadingDialog?.dismiss()
            activity.mainViewModel.loadingDialog = null
        }
    }
}
