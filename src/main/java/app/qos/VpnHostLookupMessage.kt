/*
 * Lazily builds a log line with the network and the host name and address; the shared reference
 * must hold an InetAddress or the cast throws.
 */
package app.qos

import android.net.Network
import java.net.InetAddress
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

// VPN 解析主机日志
class VpnHostLookupMessage(
    private val network: Network,
    private val host: Ref.ObjectRef<*>
) : Function0<Any?> {
    override fun invoke(): Any? =
        " find test vpn host on network=$network and host=${(host.element as InetAddress).hostName} address=${(host.element as InetAddress).hostAddress}"
}
