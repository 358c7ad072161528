/*
 * Lazily builds a VPN host search message, typed as Any, that names the network.
 */
package app.qos

import android.net.Network

internal class VpnHostFindLog(
    val network: Network
) : Function0<Any> {
    override fun invoke(): Any {
        return " start find test vpn host on network=" + network
    }

}
