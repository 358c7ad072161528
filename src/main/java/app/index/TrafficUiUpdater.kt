/*
 * Pushes the current traffic, ping and ad-block values from VpnDataStore into the home fragment's
 * views, using the text it was given for both time labels. It hides or shows the repair button
 * from the ping and network state. Each call also swaps the fragment's chart lifecycle observer
 * for a fresh one. progressRatio is shared with the fragment and remembers the last ping that was
 * shown.
 */
package app.index

import android.content.Intent
import android.view.View
import logging.Logger
import app.servers.LogUploader
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.index.fragment.TrafficChartLifecycleObserver
import com.beldera.security.vpn.view.repair.RepairActivity
import xyz.security.vpn.android.metro.R

class TrafficUiUpdater(
    private val homeFragment: HomeFragment,
    private val text: String
) {

    operator fun invoke() {
        homeFragment.durationText?.text = text
        VpnDataStore.trafficRxString.value?.let { rx ->
            // The last four characters are shown separately as the unit
            homeFragment.locationText?.text = rx.substring(0, rx.length - 4)
            homeFragment.rxUnitText?.text = rx.substring(rx.length - 4)
        }
        // The tx string is split the same way. It needs at least four characters: for a
        // 10-character string, indexes 0–5 go to protocolText and 6–9 go to serverText.
        VpnDataStore.trafficTxString.value?.let { tx ->
            homeFragment.protocolText?.text = tx.substring(0, tx.length - 4)
            homeFragment.serverText?.text = tx.substring(tx.length - 4)
        }
        VpnDataStore.trafficPing.value.also { ping ->
            val net = VpnDataStore.netChangeAvailable.get()
            Logger.e("traffic--ping: $ping, netAvailable: $net")
            // A null ping counts as 0, so it takes the else branch. The green state needs a
            // positive ping and an available network.
            if ((ping ?: 0f) > 0f && VpnDataStore.netChangeAvailable.get()) {
                // Views are only rewritten when the ping differs from the one last shown. toInt
                // truncates, so a ping of 42.7 is displayed as "42".
                if (homeFragment.progressRatio != ping) {
                    homeFragment.progressRatio = ping ?: 0f
                    homeFragment.dataText?.text = ping!!.toInt().toString()
                    homeFragment.pingUnitText?.visibility = View.VISIBLE
                    homeFragment.bannerImage?.setImageResource(R.mipmap.ping_green)
                    homeFragment.introText?.text = homeFragment.getText(R.string.ping_green_tv)
                    homeFragment.repairButton?.visibility = View.GONE
                }
            } else {
                // Resetting the ratio to 0 means the next positive ping always differs from it.
                // For example, after 42, then a timeout, then 42 again, the green state is
                // redrawn.
                homeFragment.progressRatio = 0f
                // With the network available, this branch means a timeout. Without it, the code
                // shows the no-connection state.
                if (VpnDataStore.netChangeAvailable.get()) {
                    homeFragment.bannerImage?.setImageResource(R.mipmap.ping_red)
                    homeFragment.dataText?.text = homeFragment.getText(R.string.ping_timeout)
                    homeFragment.pingUnitText?.visibility = View.GONE
                    homeFragment.introText?.text = homeFragment.getText(R.string.ping_red_tv)
                } else {
                    homeFragment.bannerImage?.setImageResource(R.drawable.ic_no_internet)
                    homeFragment.dataText?.text = "--"
                    homeFragment.pingUnitText?.visibility = View.VISIBLE
                    homeFragment.introText?.text = homeFragment.getText(R.string.no_network_connection)

                }
                // The button is shown and its click handler is set again on every call in either
                // failure case. A click logs a Repair_btn event and opens RepairActivity.
                homeFragment.repairButton?.visibility = View.VISIBLE
                with(homeFragment) {
                    repairButton?.setOnceClick {
                        LogUploader.getInstance().customEvent("Repair_btn")
                        homeFragment.activity?.startActivity(
                            Intent(
                                homeFragment.activity,
                                RepairActivity::class.java
                            )
                        )
                    }
                }
            }

        }
        // The old observer is removed first, so only one chart observer stays registered. On the
        // first call the property is not yet set, so the access throws, and the exception is
        // ignored.
        try {
            homeFragment.lifecycle.removeObserver(homeFragment.trafficChartLifecycleObserver)
        } catch (e: UninitializedPropertyAccessException) {
            // No earlier observer has been stored yet.
        }
        // When invoked, the new observer copies the latest rx and tx chart data into the two
        // charts. Any exception is logged instead of being thrown.
        homeFragment.trafficChartLifecycleObserver = TrafficChartLifecycleObserver {
            try {
                VpnDataStore.rxTrafficChartProducer.value?.let { rx ->
                    homeFragment.rxChart?.setNewData(rx)
                }
                VpnDataStore.txTrafficChartProducer.value?.let { tx ->
                    homeFragment.speedChart?.setNewData(tx)
                }
            } catch (e: Exception) {
                Logger.e("trafficChartLifecycleObserver error")
            }
        }
        homeFragment.lifecycle.run {
            addObserver(homeFragment.trafficChartLifecycleObserver)
        }
        // A missing count becomes -1 and fails the check, so the text keeps its earlier value.
        // Zero is still shown.
        VpnDataStore.adBlockTimes.value.let {
            val adBlockTimes = it ?: -1
            if (adBlockTimes >= 0) {
                homeFragment.adTimesText?.text = adBlockTimes.toString()
            }
        }
        homeFragment.limitTimeText?.text = text

    }
}
