/*
 * Deferred log message showing the configured VPN normal address, read on each invocation.
 */
package app.vpn

import app.proxy.model.LocalSockets

object VpnAddressLog : () -> Any {
    override fun invoke(): Any = "getVpnNormalAddress = ${LocalSockets.config.vpnNormalAddress}"
}
