/*
 * Tears down the session on logout. It stops the VPN if it is connected or still connecting, then
 * clears the stored user info. It then posts a home refresh, posts a limit-banner signal when that
 * banner may show, and sets the sign-in page flag.
 */
package com.beldera.security.vpn.view.index.activity

import app.servers.VpnController
import com.beldera.security.vpn.data.VpnDataStore

internal class LogoutCleanup {

    fun run() {
        if (VpnController.instance.isVpnConnected) {
            VpnController.instance.disConnectVPN()
        } else if (VpnController.instance.isVpnConnecting) {
            // A connection still being set up is stopped with the true argument. Any other state
            // skips the disconnect.
            VpnController.instance.disConnectVPN(true)
        }
        VpnDataStore.clearUserInfo()
        VpnDataStore.refreshHomeUI.postValue(true)
        if (VpnDataStore.isCanShowSubLimitBanner) {
            VpnDataStore.operateLimitBannerLiveData.postValue(1)
        }
        VpnDataStore.gotoSignPageFlag.set(true)
    }
}
