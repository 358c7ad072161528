/*
 * Listener base class whose callbacks all do nothing by default, so a subclass overrides only the
 * events it cares about; instances are registered through VpnManager.addListener and called back
 * by jobs such as NotifyListenersJob.
 */
package app.service

import app.proxy.model.ProxyConfig2
import app.proxy.model.ServerInfo
import app.vpn.model.ServerInfo as VpnServerInfo

open class StatusListener {
    open fun onConnecting(){}

    open fun onConnected(){}

    open fun onProxyChanged(proxy: ProxyConfig2?){}

    open fun onServersUpdated(servers: MutableList<ServerInfo>){}

    open fun onLog(logStr: String){}

    open fun onStatusChanged(state: Int, something: Long, vpnServer: VpnServerInfo?, proxy: ProxyConfig2?, code: Int){ }
    open fun onConnectionChanged(proxy: ProxyConfig2?, something: Long, vpnServer: VpnServerInfo?, server: ServerInfo?, code: Int){ }
}
