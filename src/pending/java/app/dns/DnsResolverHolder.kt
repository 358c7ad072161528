/*
 * Bundles the VPN service, fake-IP DNS, DNS server and pcs value for one resolver, and remembers
 * the last network that resolved a host plus an optional query handler.
 */
package app.dns

import android.net.Network
import android.net.VpnService
import ctv.mcc.fakedns.FakeIpDns
import java.util.WeakHashMap

class DnsResolverHolder(
    val vpnService: VpnService,
    val domain: FakeIpDns,
    val dns: DnsServer,
    val pcs: Int,
) {
    companion object {
        /**
         * WeakHashMap holds keys weakly, so an entry goes away once its holder is no longer
         * strongly reachable.
         */
        val cache = WeakHashMap<DnsResolverHolder, DnsQueryHandler>()
    }
    //上次解析成功的 network
    var network: Network? = null
    var model: DnsQueryHandler? = null

    fun setEnabled(enabled: Boolean) {
        // Does nothing while model is null.
        model?.run { dnsOverTcp = enabled }
    }
}
