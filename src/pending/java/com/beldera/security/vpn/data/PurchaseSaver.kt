/*
 * Clears the stored purchase by saving null to VPN settings when run is called.
 */
package com.beldera.security.vpn.data

import app.prefs.VpnSettings

class PurchaseSaver() {
    suspend fun run() {
        VpnSettings.savePurchase(null)
    }
}
