/*
 * Logs stopConnecting with the timeout flag and currentState, read at invoke time, not
 * construction.
 */
package app.vpn.core

import app.tunnel.ProxyVpnService

class StopConnectingLog(private val isTimeout: Boolean, private val vpnConnection: ProxyVpnService) : () -> String {
    override fun invoke(): String = "stopConnecting isTimeout=$isTimeout state=${vpnConnection.currentState}"
}
