/*
 * Resolves hostnames with the system resolver. Hosts found in vpnHosts are only logged. For every
 * other host, each resolved IP string is added to ResolvedAddressStore.addresses while holding
 * that collection's lock. vpnHosts lives in the companion object and is shared by all instances,
 * and each construction adds the two default hosts again.
 */
package app.params

import app.commonparams.ResolvedAddressStore
import logging.Logger
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException

class VpnDns : Dns {
    private val TAG = VpnDns::class.java.simpleName
    companion object {
        /**
         * Matching is on exact hostname strings, and adding the same host again has no effect.
         */
        private val vpnHosts = mutableSetOf<String>()

        fun addUseVpnHost(hostname:String){
            vpnHosts.add(hostname)
        }
    }

    init {
        addUseVpnHost("www.google.com")
        addUseVpnHost("www.facebook.com")
    }

    override fun lookup(hostname: String): List<InetAddress> {
        try {
            val addresses = InetAddress.getAllByName(hostname).toList()

            if(vpnHosts.contains(hostname)) {
                Logger.e("${hostname} use vpn")
            } else {
                // Record the resolved IPs of hosts that bypass the VPN
                addresses.forEach {
                    it.hostAddress?.let { hostAddress -> synchronized(ResolvedAddressStore.addresses) { ResolvedAddressStore.addresses.add(hostAddress) } }
                }
                Logger.e("${hostname} doesn't use vpn")
            }

            return addresses
        }catch (e:NullPointerException){
            throw UnknownHostException("Broken system behaviour for dns lookup of " + hostname).apply {
                initCause(e)
            }
        }
    }
}
