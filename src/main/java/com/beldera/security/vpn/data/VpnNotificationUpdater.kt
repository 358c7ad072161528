/*
 * Writes the VPN notification flag, fixed at construction, to AppSettings when run is called.
 */
package com.beldera.security.vpn.data

import app.settings.AppSettings
import kotlinx.coroutines.CoroutineScope

class VpnNotificationUpdater(private val enabled: Boolean) {

    suspend fun run(scope: CoroutineScope) {
        AppSettings.instance.setVpnNotification(enabled)
    }
}
