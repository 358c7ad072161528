/*
 * Tears down the VPN, then signals reconnect, progress and connecting state through VpnRepository.
 */
package com.beldera.security.vpn.view.index.activity

import app.billing2.VpnManager
import com.beldera.security.vpn.data.VpnRepository

/**
 * Stops a connecting or connected VPN, then resets the repository's connection state.
 */
internal fun resetVpnState() {
    val conn = VpnManager.holder
    // Connecting takes precedence and is disconnected; only a connected VPN that is not connecting
    // gets force-stopped.
    if (conn.instance.isConnecting) {
        conn.instance.disconnect()
    } else if (conn.instance.isConnected) {
        conn.instance.forceStopVpn(true)
    }

    com.beldera.security.vpn.data.VpnRepository.resetConnection()
    com.beldera.security.vpn.data.VpnRepository.getReconnectLiveData().postValue(true)
    // Progress 1 is posted only when the cache is valid.
    if (VpnRepository.isCacheValid()) {
        com.beldera.security.vpn.data.VpnRepository.getProgressLiveData().postValue(1)
    }
    VpnRepository.getConnectingFlag().set(true)
}
