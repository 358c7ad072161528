/*
 * Merges the quarterPerPriceStr and udpEnable flows into MainActivity.SettingState values and
 * passes each one to SettingStateCollector. Collection suspends for as long as the flows keep
 * emitting.
 */
package com.beldera.security.vpn.view.index.activity

import kotlinx.coroutines.flow.combine
import app.settings.AppSettings

suspend fun observeSettings() {
    // combine emits only after both flows have produced a value, then again on every later change
    // to either one.
    combine(
        AppSettings
            .quarterPerPriceStr,
        AppSettings
            .udpEnable
    ) { quarterPriceStr: String, udpEnable ->
        MainActivity.SettingState(
            quarterPriceStr,
            udpEnable
        )
    }.collect(SettingStateCollector)
}
