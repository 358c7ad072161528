/*
 * Runs one DNS exchange through the client on the IO dispatcher, in the forwarder's coroutine
 * scope, and suspends until the reply arrives.
 */
package app.dns

import java.net.SocketAddress
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class DnsAsyncSend(
    private val forwarder: DnsForwarder,
    private val requestRef: Ref.ObjectRef<*>,
    private val address: SocketAddress,
    private val client: DnsClient,
    private val isFallback: Boolean
) {
    suspend fun send(): Any {
        // requestRef must hold a ByteBuffer, or this cast throws ClassCastException.
        val fallbackRequestBuffer = requestRef.element as ByteBuffer
        val result = DnsForwarder.virtualDnsAddresses
        val deferred = forwarder.async(Dispatchers.IO) {
            // The second argument is the negation of isFallback, so a fallback send passes false.
            client.exchange(fallbackRequestBuffer, !isFallback, address)
        }
        return deferred.await()
    }
}
