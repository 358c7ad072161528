package com.beldera.security.vpn.data

import app.settings.AppSettings
import coroutines.TaskScope

class VpnNotificationUpdater(private val enabled: Boolean) {

    /**
     * Persists the flag fixed at construction; the scope argument is unused.
     */
    suspend fun run(scope: TaskScope) {
        AppSettings.instance.setVpnNotification(enabled)
    }
}
