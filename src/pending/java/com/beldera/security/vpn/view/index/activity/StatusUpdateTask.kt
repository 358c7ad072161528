/*
 * Refreshes the VPN connection screen on each status tick from elapsed time, traffic counters,
 * proxy and ping data. The first tick after a connect request clears the request, settles the
 * connecting and permission flags, seeds the chart histories and posts the list of detail items;
 * if it cleared the permission wait, it also switches menu, reports analytics and logs the
 * connection. Later ticks post elapsed time, speed texts, a signal level and two normalized chart
 * series, and may advance the pending step. Both paths end by scheduling, when a monitor is set, a
 * task one second later that stops and clears it.
 */
package com.beldera.security.vpn.view.index.activity

import app.ads.AppUtils
import app.analytics.AnalyticsReporter
import app.apps2.CityItem
import app.apps2.KeyValue
import app.apps2.LoadingPlaceholderAdapter
import app.apps2.ServerStatusItem
import app.apps2.TrafficItem
import app.billing2.VpnManager
import app.proxy.model.PingInfo
import app.proxy.model.ProxyConfig2
import app.text.StringDecoder2
import app.traffic.ServerInfo
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnRepository
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.random.Random

fun updateStatus(elapsed: Long, serverInfo: ServerInfo?, activity: MainActivity, proxy: ProxyConfig2?, step: Int, proxyInfo: PingInfo?) {
    val vpnRepository: VpnRepository = VpnRepository.instance
    // Reset on every tick, before either branch runs.
    vpnRepository.networkOk = false

    if (AppUtils.extendExpiry(elapsed)) {
        vpnRepository.connectedState.postValue(true)
    }

    val tx = serverInfo?.tx
    val rx = serverInfo?.rx
    val rxText = AppUtils.formatSpeed(tx)
    val txText = AppUtils.formatSpeed(rx)
    // The flag is cleared at once, so later ticks take the else branch until it is set again.
    if (MainActivity.isConnectRequested(activity)) {
        MainActivity.setConnectRequested(activity, false)
        // compareAndSet posts flagLiveData only on the call that actually clears connectingFlag.
        if (VpnManager.instance.connectingFlag.compareAndSet(true, false)) {
            vpnRepository.flagLiveData.postValue(true)
        }
        activity.setAuthInProgress(MainActivity.getWaitingVpnPermission(activity).compareAndSet(true, false))
        if (activity.isAuthInProgress()) {
            MainActivity.getViewModel(activity).getLoginLive().postValue(false)
        } else {
            MainActivity.getViewModel(activity).getLogoutLive().postValue(true)
        }
        // Pre-fill both chart histories with zero samples
        if (vpnRepository.getIntCodeList().size == 0) {
            // Only the code list's size decides this, so the id list also gets 60 zeros even if it
            // already holds values.
            val codes = vpnRepository.getIntCodeList()
            val ids = vpnRepository.getIntIdList()
            for (i in 0..<60) {
                ids.add(0)
                codes.add(0)
            }
        }
        vpnRepository.countLiveData.postValue(-1)
        VpnManager.instance.selectProxy(proxy)
        // Base order is city, traffic, host/port.
        val items = mutableListOf<Any?>(
            CityItem(
                id = vpnRepository.getMinVersion(),
                name = proxy?.getName().toString(),
                flag = proxy?.getFlagCode(),
                flagRes = proxy?.getIndex(),
                flagUrl = proxy?.getAbbreviation()
            ),
            TrafficItem(time = AppUtils.formatDuration(elapsed), up = txText, down = rxText),
            KeyValue(key = proxy?.getHost().toString(), value = proxy?.getPort().toString())
        )
        // With retry count 1 or 3 the placeholder goes in at index 2, giving city, traffic,
        // placeholder, host/port.
        if (vpnRepository.getRetryCount() == 1 || vpnRepository.getRetryCount() == 3) {
            items.add(2, LoadingPlaceholderAdapter())
        }
        // The step is appended last, after any placeholder.
        if (!vpnRepository.isGooglePlayBuild()) {
            items.add(ServerStatusItem(id = vpnRepository.getMinVersion(), status = step.toString()))
        }
        activity.initialFlag.set(MainActivity.isAutoConnect(activity) || ItsApp.getPkgManager().get())
        MainActivity.getViewModel(activity).getItemsLive().postValue(items)
        if (activity.isAuthInProgress()) {
            MainActivity.getViewModel(activity).selectMenu(1)
            vpnRepository.setPendingIndex(proxy?.getIndex() ?: 0)
            vpnRepository.resetPending()
            val reporter = AnalyticsReporter.instance
            reporter.requestCode(if (vpnRepository.needsCitySelection()) 1 else 0)
            reporter.setServerPriority(proxy?.getServerId() ?: -1)
            reporter.loadCityServers(proxy?.getIndex() ?: -1)
            reporter.loadSettings()
            reporter.logVpnFlag()
            reporter.logSourceEvent(
                sk = StringDecoder2.decode(-132703748798287L),
                severity = StringDecoder2.decode(-132755288405839L),
                message = StringDecoder2.decode(-132785353176911L)
            )
            val manager = VpnManager.instance
            val serverId = proxy?.getServerId()
            val host = proxy?.getHost()
            val cityId = vpnRepository.getCachedServer()?.getCityId()
            val cityName = vpnRepository.getCachedServer()?.getCityName()
            manager.logMessage("vpn status --onConnected-- vpsId:" + serverId + " --ip:" + host + " --cityId:" + cityId + " --cityName:" + cityName)
            VpnManager.instance.refreshState()
            activity.requestNotificationPermission()
        }
    } else {
        vpnRepository.messageLiveData.postValue(AppUtils.formatDuration(elapsed))
        vpnRepository.statusTextLiveData.postValue(rxText)
        vpnRepository.subStatusLiveData.postValue(txText)
        // Without a measured ping during the first 12 seconds, show a random placeholder value
        val signal: Float = if (((proxyInfo?.dnsPing ?: -1.0f) < 0.0f) && elapsed < 12000) {
            // For example, at elapsed 8000 with no ping this yields a value from 200 to 399.
            Random.nextInt(200, 400).toFloat()
        } else if (proxyInfo != null) {
            // After 12 seconds, or with a measured ping, dnsPing is used even when it is negative.
            proxyInfo.dnsPing
        } else {
            -1.0f
        }

        // A missing signal is only reported after it has been missing for more than 5 seconds
        if (signal <= 0.0f) {
            // A value of 0 or less means no missing period is running, so its start time is
            // recorded. A signal still missing at start plus 6000 ms is then posted.
            if (MainActivity.getLastUpdate(activity) <= 0) {
                MainActivity.setLastUpdate(activity, System.currentTimeMillis())
            } else if (System.currentTimeMillis() - MainActivity.getLastUpdate(activity) > 5000) {
                vpnRepository.signalLevelLiveData.postValue(signal)
            }
        } else {
            if (MainActivity.getLastUpdate(activity) >= 0) {
                // A good signal sets the marker to -1, so the next gap restarts the 5 second wait.
                MainActivity.setLastUpdate(activity, -1L)
            }
            vpnRepository.signalLevelLiveData.postValue(signal)
        }
        val kb = AppUtils.bytesToKb(tx).roundToInt()
        // tx feeds series 0 and rx feeds series 1.
        val data = MainActivity.buildSeries(activity, kb, 0)

        val kb2 = AppUtils.bytesToKb(rx).roundToInt()
        val data2 = MainActivity.buildSeries(activity, kb2, 1)

        // Each sample is divided by the largest stored value; with a max of 400, a sample of 100
        // gives 0.25. The value 1 is used when the list is empty or its largest value is below 1.
        val max = (vpnRepository.getIntCodeList().maxOrNull() ?: 1).coerceAtLeast(1)
        val max2 = (vpnRepository.getIntIdList().maxOrNull() ?: 1).coerceAtLeast(1)

        // Series 0 is scaled by the code list's maximum and series 1 by the id list's maximum.
        vpnRepository.chartDataLiveData.postValue(data.map { it.toFloat() / max.toFloat() })
        vpnRepository.secondChartDataLiveData.postValue(data2.map { it.toFloat() / max2.toFloat() })

        // The nullable flags are compared with true, so null counts as false. The step is posted
        // only when it differs from the current menu step.
        if (vpnRepository.getPendingFlag2() == true && vpnRepository.getPendingFlag() != true && activity.getMenuStep() != step) {
            vpnRepository.countLiveData.postValue(step)
            activity.setMenuStep(step)
            if (step > MainActivity.getMenuLimit(activity)) {
                // For example, step 150 above a limit of 120 raises the limit to 250 and restores
                // the pending set.
                MainActivity.setMenuLimit(activity, step + 100)
                vpnRepository.restorePendingSet()
            }
        }
    }
    if (MainActivity.getViewModel(activity).getMonitor() != null) {
        // Runs on the activity's scheduler one second later, not on this call.
        MainActivity.getScheduler(activity).schedule({ cancelPolling(activity) }, 1000, TimeUnit.MILLISECONDS)
    }
}

/**
 * Stops the current monitor, if any, and then clears it from the view model. A later tick skips
 * scheduling because no monitor remains.
 */
private fun cancelPolling(activity: MainActivity) {
    val viewModel: MainViewModel = MainActivity.getViewModel(activity)
    viewModel.getMonitor()?.stop()
    MainActivity.getViewModel(activity).setMonitor(null)
}
