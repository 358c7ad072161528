/*
 * Sets the stored mode to 0 through VpnSettings. Being suspend, it must run inside a coroutine.
 */
package com.beldera.security.vpn.view.index.activity

import app.prefs.VpnSettings

suspend fun resetMode() {
    VpnSettings.setMode(0)
}
