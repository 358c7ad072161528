/*
 * Provides Android networking helpers in a single object: MD5 hex digests, channel closing that
 * logs IOException instead of throwing, a check that a network is a non-VPN, unrestricted,
 * internet-capable Wi-Fi, cellular or Ethernet link, a cached ConnectivityManager lookup, and
 * IPv4/IPv6 literal parsing. Parsing goes through Os.inet_pton and, below API 29, a reflected
 * parseNumericAddress for IPv6.
 */
package app.netutil

import android.content.Context
import logging.Logger
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.system.Os
import android.system.OsConstants
import java.io.IOException
import java.math.BigInteger
import java.net.InetAddress
import java.nio.channels.SelectableChannel
import java.security.MessageDigest
import java.util.ArrayList

object NetworkUtils {
    private val IPV6_PATTERN = Regex("[0-1]{8}")
    private var ipv6Prefix = ArrayList<Any>()
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Resolved once on first use; on API 29 and above it stays null and is never called.
     */
    private val parseNumericAddressMethod by lazy {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            InetAddress::class.java.getDeclaredMethod("parseNumericAddress", String::class.java).apply { isAccessible = true }
        } else {
            null
        }
    }

    /**
     * 计算 MD5 哈希值并返回 32 位十六进制字符串，必要时使用前导零填充
     */
    fun String.md5Hex(): String {
        val digest = MessageDigest.getInstance("MD5").digest(this.toByteArray())
        // BigInteger drops leading zero bytes, so a digest starting with 0x0f prints 31 hex
        // digits; padding restores the full 32.
        return BigInteger(1, digest).toString(16).padStart(32, '0')
    }

    fun ByteArray.md5Hex(): String {
        val digest = MessageDigest.getInstance("MD5").digest(this)
        return BigInteger(1, digest).toString(16).padStart(32, '0')
    }

    /**
     * Only IOException is caught; other exceptions from close still propagate to the caller.
     */
    fun SelectableChannel.closeChannel(from: String) {
        try {
            this.close()
        } catch (e: IOException) {
            Logger.e { "IOException close ${this.javaClass.simpleName} channel from=$from" }
        }
    }

    fun isNetworkUsable(context: Context, network: Network): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A missing manager, a SecurityException or an unknown network all give null capabilities,
        // so every flag below is false and the result is false.
        val capabilities = try {
            connectivityManager?.getNetworkCapabilities(network)
        } catch (_: SecurityException) {
            null
        }
        val isVpn = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        val hasCellularTransport = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        val hasWifiTransport = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        val hasEthernetTransport = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        val isInternet = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        val isNotRestricted = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED) == true
        val isNotVpn = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN) == true

        // A Wi-Fi network with INTERNET, NOT_RESTRICTED and NOT_VPN passes; the same network
        // carrying a VPN transport fails.
        return (hasCellularTransport || hasWifiTransport || hasEthernetTransport) && isInternet && isNotRestricted && !isVpn && isNotVpn
    }


    /**
     * The first non-null lookup is cached and later calls return it; a null lookup is retried on
     * the next call.
     */
    fun getConnectivityManager(context: Context): ConnectivityManager? {
        if (connectivityManager == null) {
            synchronized(NetworkUtils::class.java) {
                if (connectivityManager == null) {
                    connectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    return connectivityManager
                } else {
                    return connectivityManager
                }
            }
        } else {
            return connectivityManager
        }
    }

    fun parseIpAddress(ip: String): InetAddress? {
        // IPv4 is tried first, so a dotted-quad string never reaches the IPv6 branch.
        val ipv4Address = Os.inet_pton(OsConstants.AF_INET, ip)
        if (ipv4Address != null) {
            return ipv4Address
        }
        val ipv6Address = Os.inet_pton(OsConstants.AF_INET6, ip)
        if (ipv6Address != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return ipv6Address
            } else {
                // Returns null if the reflected call yields anything other than an InetAddress.
                return parseNumericAddressMethod?.invoke(null, ip) as? InetAddress
            }
        } else {
            return null
        }

    }
}
