/*
 * Saves the constructor's data-saver flag into VPN settings when run is called.
 */
package com.beldera.security.vpn.data

import app.prefs.VpnSettings

class DataSaverSetter(private val enabled: Boolean) {
    suspend fun run() {
        VpnSettings.setDataSaver(enabled)
    }
}
