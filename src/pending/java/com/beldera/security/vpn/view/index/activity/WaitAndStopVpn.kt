/*
 * Suspends through Delays.delay(60000), then stops the VPN through VpnManager.
 */
package com.beldera.security.vpn.view.index.activity

import app.billing2.VpnManager
import app.coroutines.Delays

internal suspend fun waitAndStopVpn() {
  Delays.delay(60000L)
  VpnManager.getInstance().stopVpn()
}
