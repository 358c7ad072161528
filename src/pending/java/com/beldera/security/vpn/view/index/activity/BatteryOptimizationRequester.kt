/*
 * Suspend wrapper that forwards to the activity's battery-optimization request.
 */
package com.beldera.security.vpn.view.index.activity

class BatteryOptimizationRequester(private val activity: MainActivity) {
    suspend fun request() {
        activity.requestIgnoreBatteryOptimization()
    }
}
