/*
 * Wraps one packet-forwarding call as a suspend function, reading the buffer and channel from
 * shared refs at call time.
 */
package app.qos

import java.nio.ByteBuffer
import java.nio.channels.SelectableChannel
import kotlin.jvm.internal.Ref

class SocksWriteLambda(
    @JvmField val owner: VpnQosProbe,
    @JvmField val bufferRef: Ref.ObjectRef<ByteBuffer?>,
    @JvmField val channelRef: Ref.ObjectRef<SelectableChannel?>
) {
    /**
     * bufferRef must be set before invoking; the channel may be null.
     */
    suspend operator fun invoke(): Any = owner.forwardPacket(bufferRef.element!!, owner.socks5Server, channelRef.element)
}
