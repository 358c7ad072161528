/*
 * Performs one GET through a SOCKS proxy as a reachability probe. It succeeds by returning
 * normally and fails by throwing. The connection is stored in the shared reference before the
 * request is sent, so the caller can reach it even when the request throws.
 */
package app.qos

import java.net.HttpURLConnection
import java.net.Proxy
import java.net.SocketAddress
import java.net.URL
import kotlin.jvm.internal.Ref

internal class SocksUrlProbe(
    val proxyAddress: SocketAddress,
    val connectionRef: Ref.ObjectRef<HttpURLConnection?>,
    val url: String,
    val timeoutMillis: Int,
) {
    // fetches the url through the SOCKS proxy and accepts only 200 or 204
    fun run() {
        val proxy = Proxy(Proxy.Type.SOCKS, proxyAddress)
        val openConnection = URL(url).openConnection(proxy)
        // Connect and read use the same timeout, and redirects are off, so any 3xx status counts
        // as a failure.
        val apply = (openConnection as HttpURLConnection).apply {
            this.connectTimeout = timeoutMillis
            this.readTimeout = timeoutMillis
            this.instanceFollowRedirects = false
            this.requestMethod = "GET"
            this.setRequestProperty("User-Agent", "Metro/1.0")
            this.setRequestProperty("Connection", "close")
        }
        connectionRef.element = apply
        // Reading responseCode sends the request and can throw IOException on timeout or network
        // failure.
        val codeOrThrow = connectionRef.element!!.responseCode
        if (codeOrThrow == 200 || codeOrThrow == 204) {
            return
        }
        // Any other status, such as a redirect or an error, becomes an IllegalStateException that
        // carries the code.
        throw IllegalStateException("unexpected url status $codeOrThrow")
    }
}
