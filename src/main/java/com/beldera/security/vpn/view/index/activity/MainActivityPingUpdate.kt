/*
 * Passes only the first server of the list to ServerManager's ping UI update; an empty list
 * throws.
 */
package com.beldera.security.vpn.view.index.activity

import app.config2.ProxyServerInfo
import app.servers.ServerManager

internal object MainActivityPingUpdate {
    fun updatePingUi(list: List<ProxyServerInfo>) {
        ServerManager.getInstance().updatePingUi(list.get(0))
    }
}
