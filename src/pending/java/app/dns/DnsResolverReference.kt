/*
 * Resolves a host to addresses for a DnsResolverHolder, first through the network that last
 * succeeded, then through each available network from the connectivity manager. The first network
 * that gives a non-empty answer is stored on the holder, so later lookups try it first. An
 * UnknownHostException on the stored network is swallowed; on the other networks it propagates
 * only when it comes from the last one.
 */
package app.dns

import android.net.Network
import app.netutil.NetworkUtils
import java.net.InetAddress
import java.net.UnknownHostException

class DnsResolverReference(private val receiver: DnsResolverHolder) : suspend (host: String) -> Array<InetAddress?>? {
    override suspend fun invoke(host: String): Array<InetAddress?>? {
        var inetAddresses: Array<InetAddress?>? = null

        val network: Network? = receiver.network
        if (null != network) {
            // An UnknownHostException here is caught, so the other networks are still tried.
            try {
                inetAddresses = network.getAllByName(host)
            } catch (e: UnknownHostException) {
                inetAddresses = null
            }
            if (!inetAddresses.isNullOrEmpty()) {
                // 默认network解析成功
                LocalNetworkLogFunction.instance
            }
        }
        if (!inetAddresses.isNullOrEmpty()) {
            return inetAddresses
        }


        val manager = NetworkUtils.getConnectivityManager(receiver.vpnService)
        val networks = manager?.allNetworks?.filter { NetworkUtils.isAvailableNetwork(receiver.vpnService, it) }
        // length counts networks not yet tried; it reaches 0 on the last one, so only that
        // network's failure is rethrown. Example: with three networks all failing, the first two
        // skip ahead and the third throws.
        var length = networks?.size ?: 0
        networks?.forEachIndexed { _, n ->
            length--
            if (inetAddresses.isNullOrEmpty()) {
                try {
                    inetAddresses = n.getAllByName(host)
                    if (!(inetAddresses.isNullOrEmpty())) {
                        receiver.network = n
                    }
                } catch (e: UnknownHostException) {
                    if (length > 0) {
                        return@forEachIndexed
                    }
                    throw e
                }
            }
        }

        // Returns an empty array rather than null when no network is available or none gave
        // addresses.
        return inetAddresses ?: emptyArray<InetAddress?>()
    }
}
