@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.qos

import java.net.HttpURLConnection
import java.net.Proxy
import java.net.SocketAddress
import java.net.URL
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import u1d27.u6e5_2

/**
 * A network error or timeout propagates as an exception, the same as a rejected status.
 */
internal class SocksUrlProbe(
    val proxyAddress: SocketAddress,
    val connectionRef: Ref.ObjectRef<HttpURLConnection?>,
    val url: String,
    val timeoutMillis: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<u6e5_2, Continuation<Any?>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SocksUrlProbe(proxyAddress, connectionRef, url, timeoutMillis, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(scope: u6e5_2, continuation: Continuation<Any?>): Any? {
        // Always starts a fresh copy with the same captured values. The scope argument is not used
        // by the body.
        val suspendLambda = create(scope, continuation) as SocksUrlProbe
        val unit = Unit
        return suspendLambda.invokeSuspend(Result.success(unit))
    }

    // fetches the url through the SOCKS proxy and accepts only 200 or 204
    override fun invokeSuspend(o: Result<Any?>): Any? {
        o.getOrThrow()
        val proxy = Proxy(Proxy.Type.SOCKS, proxyAddress)
        // The cast holds only for http or https urls. Any other scheme fails with
        // ClassCastException.
        val openConnection = URL(url).openConnection(proxy)
        val apply = (openConnection as HttpURLConnection).apply {
            // The same limit applies to both connect and read, so a single probe can take up to
            // twice timeoutMillis.
            this.connectTimeout = timeoutMillis
            this.readTimeout = timeoutMillis
            // Redirects are not followed, so a 3xx status is returned as is and counts as a
            // failure.
            this.instanceFollowRedirects = false
            this.requestMethod = "GET"
            this.setRequestProperty("User-Agent", "Metro/1.0")
            this.setRequestProperty("Connection", "close")
        }
        // The connection is published through the ref before the blocking responseCode call, so a
        // holder of the ref can disconnect it while it waits.
        connectionRef.element = apply
        // Reading responseCode sends the request and waits for the reply.
        val codeOrThrow = connectionRef.element!!.responseCode
        if (codeOrThrow == 200 || codeOrThrow == 204) {
            return Unit
        }
        throw IllegalStateException("unexpected url status $codeOrThrow")
    }
}
