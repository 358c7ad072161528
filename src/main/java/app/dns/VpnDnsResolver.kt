/*
 * Resolves a host name for the VPN service by first asking the network this resolver last got an
 * answer from, then each usable system network in turn. The network field is the shared state:
 * resolveHost reads it first and overwrites it when another network answers, so later calls go
 * straight to the network that worked.
 */
package app.dns

import android.net.Network
import app.netutil.NetworkUtils
import app.tunnel.ProxyVpnService
import ctv.mcc.txx.Dxx
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.WeakHashMap

class VpnDnsResolver(
    val vpnService: ProxyVpnService,
    val domain: Dxx,
    val dns: DnsClient,
    val resolverIndex: Int,
) {
    /**
     * Network whose lookup last returned addresses, tried first by resolveHost.
     */
    var network: Network? = null
    var transport: DnsForwarder? = null

    companion object {
        val cache: WeakHashMap<Any, Any?> = WeakHashMap()

        @JvmStatic
        fun resolveHost(resolver: VpnDnsResolver, host: String): Array<InetAddress> {
            var addresses: Array<InetAddress>? = null

            val quicClient = resolver.network
            if (quicClient != null) {
                // An UnknownHostException here falls through to the usable networks.
                addresses = try {
                    quicClient.getAllByName(host)
                } catch (e: UnknownHostException) {
                    null
                }
                if (!addresses.isNullOrEmpty()) {
                }
            }

            // Reached when no network is stored yet, or when the stored one threw
            // UnknownHostException or returned nothing.
            if (addresses.isNullOrEmpty()) {


                val allNetworks: Array<Network>? = NetworkUtils.getConnectivityManager(resolver.vpnService)?.allNetworks
                // Keeps only the networks NetworkUtils reports as usable; a null connectivity
                // manager leaves list null and skips this fallback.
                val list: List<Network>? = allNetworks?.let { networks ->
                    networks.filter { net ->
                        NetworkUtils.isNetworkUsable(resolver.vpnService, net)
                    }
                }

                // count is fixed before the loop: with 3 usable networks that all fail, the third
                // failure (index 3, count 3) propagates to the caller.
                val count = list?.size ?: 0
                if (list != null) {

                    var index = 0
                    // Iteration goes on after a hit, but the check below skips further lookups
                    // once addresses are set.
                    list.forEach { item ->
                        index++

                        val network = item

                        if (addresses.isNullOrEmpty()) {
                            val addresses1: Array<InetAddress>? = try {
                                network.getAllByName(host)
                            } catch (th: UnknownHostException) {
                                // the last usable network rethrows the failure
                                if (count <= index) {
                                    throw th
                                }
                                null
                            }
                            if (!addresses1.isNullOrEmpty()) {
                                // Stores the network that answered so the next call asks it first.
                                resolver.network = network

                                addresses = addresses1
                            }
                        }
                    }
                }
            }

            // An empty array comes back when there are no usable networks, or when lookups return
            // nothing without throwing.
            return addresses ?: arrayOf()
        }
    }
}
