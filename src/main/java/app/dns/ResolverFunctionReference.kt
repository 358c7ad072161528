/*
 * Wraps a resolver so that host lookup can be passed around as a suspending callable.
 */
package app.dns

import java.net.InetAddress

class ResolverFunctionReference(private val dnsResolver: VpnDnsResolver) {
    suspend operator fun invoke(host: String): Array<InetAddress> {
        return VpnDnsResolver.resolveHost(dnsResolver, host)
    }
}
