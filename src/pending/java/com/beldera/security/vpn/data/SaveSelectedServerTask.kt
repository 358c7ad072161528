package com.beldera.security.vpn.data

import app.settings.AppSettings
import coroutines.TaskScope

class SaveSelectedServerTask {

    suspend fun run(scope: TaskScope) {
        // Read when run executes, not when the task is built.
        val server =
            VpnDataStore.instance.currentRealUserSelectedServer
        AppSettings.instance.saveUserSelectServer(server)
    }
}
