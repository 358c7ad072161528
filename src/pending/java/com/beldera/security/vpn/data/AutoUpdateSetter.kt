/*
 * Saves the constructor's auto-update flag into VPN settings when run is called.
 */
package com.beldera.security.vpn.data

import app.prefs.VpnSettings

class AutoUpdateSetter(private val enabled: Boolean) {
    suspend fun run() {
        VpnSettings.setAutoUpdate(enabled)
    }
}
