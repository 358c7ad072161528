/*
 * Persists the chosen city servers and, only when saveSelection is true, also sets the VPN mode to
 * 0.
 */
package com.beldera.security.vpn.view.index.activity

import app.location.model.CityServers
import app.prefs.VpnSettings

internal suspend fun applyCityServers(cityServers: CityServers, saveSelection: Boolean) {
    VpnSettings.saveCityServers(cityServers)
    if (saveSelection) {
        VpnSettings.setMode(0)
    }
}
