/*
 * A coroutine body that forwards a query buffer to a socket address through
 * DnsSpeedTest.forwardDnsQuery and returns that call's result unchanged.
 */
package app.qos

import java.net.SocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SelectableChannel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class SendPacketLambda(
    private val client: DnsSpeedTest,
    private val packet: ByteBuffer,
    private val address: SocketAddress,
    private val channelRef: Ref.ObjectRef<*>
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The ref is read when the coroutine runs, not when it is built, so a later-assigned
        // channel is used; a null element passes null through.
        return client.forwardDnsQuery(packet, address, channelRef.element as SelectableChannel?)
    }
}
