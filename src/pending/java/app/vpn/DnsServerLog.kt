/*
 * Deferred log message showing the configured DNS server and VPN normal address, both read when
 * invoked.
 */
package app.vpn

import app.proxy.model.LocalSockets

object DnsServerLog : () -> Any {
    override fun invoke(): Any = "builder dns server=${LocalSockets.config.dnsServer} " +
        "DynamicConfig.getVpnNormalAddress()=${LocalSockets.config.vpnNormalAddress}"
}
