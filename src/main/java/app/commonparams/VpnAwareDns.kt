/*
 * Resolves hostnames for OkHttp through the system resolver. For hosts outside a shared list, it
 * records every returned IP string in ResolvedAddressStore.addresses. The list lives in the
 * companion, so all instances share it.
 */
package app.commonparams

import logging.Logger
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException

class VpnAwareDns : Dns {
    private val TAG = VpnAwareDns::class.java.simpleName
    companion object {
        private val vpnHosts =  mutableSetOf<String>()

        fun addVpnHost(hostname: String) {
            vpnHosts += hostname
        }
    }

    init {
        addVpnHost("www.google.com")
        addVpnHost("www.facebook.com")
    }

    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            InetAddress.getAllByName(hostname).toList().also { results ->
                if (hostname in vpnHosts) {
                    Logger.instance.log("$hostname use vpn")
                } else {
                    results.forEach { result ->
                        val hostAddress = result.hostAddress
                        // Locking on the set guards it against lookups that run at the same time
                        // on different threads.
                        hostAddress?.let { synchronized(ResolvedAddressStore.addresses) { ResolvedAddressStore.addresses.add(it) } }
                    }
                    Logger.instance.log("$hostname doesn't use vpn")
                }
            }
        } catch (e: NullPointerException) {
            // The null-pointer failure is rethrown as UnknownHostException, the type OkHttp's Dns
            // contract expects, with the original kept as the cause.
            throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply {
                initCause(e)
            }
        }
    }
}
