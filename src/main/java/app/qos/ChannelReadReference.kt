/*
 * Exposes a socket channel's read as a function taking a buffer and returning the read result.
 */
package app.qos

import java.nio.ByteBuffer
import java.nio.channels.SocketChannel

class ChannelReadReference(private val channel: SocketChannel) : (ByteBuffer) -> Int {
    override fun invoke(buffer: ByteBuffer): Int = channel.read(buffer)
}
