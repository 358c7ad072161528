/*
 * Waits 60 seconds (60000 ms), then calls connectTimeout on VpnController; cancelling the calling
 * coroutine during the wait skips that call.
 */
package com.beldera.security.vpn.view.index.activity

import kotlinx.coroutines.delay
import app.servers.VpnController

internal object MainActivityConnectTimeout {
    suspend fun waitAndConnectTimeout() {
        delay(60000)
        VpnController.instance.connectTimeout()
    }
}
