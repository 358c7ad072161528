/*
 * Reads from the channel into the buffer and returns the byte count, or -1 at end of stream.
 */
package app.qos

import java.nio.ByteBuffer
import java.nio.channels.SocketChannel

class SocketChannelReader(private val channel: java.nio.channels.SelectableChannel) : Function1<ByteBuffer, Int> {
    /**
     * Any channel that is not a SocketChannel fails this cast.
     */
    override fun invoke(buffer: ByteBuffer): Int = (channel as SocketChannel).read(buffer)
}
