/*
 * Writes each MainActivity.SettingState it collects into VpnDataStore. The quarterly per-month
 * price and the UDP flag are each stored only when they differ from the stored value.
 */
package com.beldera.security.vpn.view.index.activity

import com.beldera.security.vpn.data.VpnDataStore
import kotlinx.coroutines.flow.FlowCollector

object SettingStateCollector : FlowCollector<MainActivity.SettingState>{
    override suspend fun emit(value: MainActivity.SettingState) {
        VpnDataStore
            .let { dataStore ->
                if (dataStore.quarterPerMonthPrice != value.quarterPerPriceStr) {
                    dataStore.quarterPerMonthPrice = value.quarterPerPriceStr
                }

                if (dataStore.getUdpSettingFlag() != value.udpEnable) {
                    dataStore.setUdpSettingFlag(value.udpEnable)
                    // Ping results are cleared only when the UDP flag changes, never on price-only
                    // updates.
                    dataStore.resetPingMap()
                }
            }
    }
}
