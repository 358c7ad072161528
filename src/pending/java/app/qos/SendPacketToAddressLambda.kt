/*
 * A coroutine body that hands a packet, an address and a channel to PingSpeedTester.forwardQuery
 * and returns whatever that call returns.
 */
package app.qos

import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SelectableChannel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class SendPacketToAddressLambda(
    private val resolver: PingSpeedTester,
    private val packetRef: Ref.ObjectRef<*>,
    private val address: InetSocketAddress,
    private val channelRef: Ref.ObjectRef<*>
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Both refs are read at run time. The packet cast is to a non-null type, so a null packet
        // element throws NullPointerException, while a null channel is passed on.
        return resolver.forwardQuery(packetRef.element as ByteBuffer, address, channelRef.element as SelectableChannel?)
    }
}
