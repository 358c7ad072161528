/*
 * Callback base for VPN events. Every hook has an empty default body, so a subclass overrides only
 * the events it needs.
 */
package vpn

import connection.Traffic
import app.config2.ProxyServerInfo
import app.config2.ServerConfig

open class VpnListener {

    open fun onLogInfo(logStr: String) {}

    open fun onPingTest(list: List<ProxyServerInfo>) {}

    open fun onPreparing() {}

    open fun onConnecting(config: ServerConfig?) {}

    open fun onConnected(config: ServerConfig?, establishFd: Long, traffic: Traffic?, info: ProxyServerInfo?, errCode: Int) {}

    open fun onStop(code: Int, stopFd: Long, traffic: Traffic?, config: ServerConfig?, extra: Int) {}

    open fun onDisconnecting() {}
}
