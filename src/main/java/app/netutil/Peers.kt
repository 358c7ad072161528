package app.netutil

import java.net.InetSocketAddress
import java.net.URI

/**
 * The fixed hosts the code names (public DNS servers, connectivity probes, geo lookup) reached
 * where a setting puts them: system property "peer.dns.<ip>" = "host:port" for a DNS server,
 * "peer.http" = "http://host:port" as the origin of every probe and geo URL. Runs and tests
 * point them at stubs/server on this machine; unset, the named host is used.
 */
object Peers {
    fun dns(host: String, port: Int): InetSocketAddress {
        val to = System.getProperty("peer.dns.$host") ?: return InetSocketAddress(host, port)
        return InetSocketAddress(to.substringBeforeLast(':'), to.substringAfterLast(':').toInt())
    }

    fun url(url: String): String {
        val origin = System.getProperty("peer.http") ?: return url
        val uri = URI(url)
        return origin + (uri.rawPath ?: "") + (uri.rawQuery?.let { "?$it" } ?: "")
    }
}
