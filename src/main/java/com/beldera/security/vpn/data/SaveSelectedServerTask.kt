/*
 * Reads the user-selected server from VpnDataStore when run is called, not at construction, and
 * saves it to AppSettings.
 */
package com.beldera.security.vpn.data

import app.settings.AppSettings
import kotlinx.coroutines.CoroutineScope

class SaveSelectedServerTask {

    suspend fun run(scope: CoroutineScope) {
        val server =
            VpnDataStore.instance.currentRealUserSelectedServer
        AppSettings.instance.saveUserSelectServer(server)
    }
}
