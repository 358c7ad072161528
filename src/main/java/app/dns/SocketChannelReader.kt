/*
 * Wraps SocketChannel.read as a function returning bytes read, or -1 at end of stream.
 */
package app.dns

import java.nio.ByteBuffer
import java.nio.channels.SocketChannel

class SocketChannelReader(private val channel: SocketChannel) : (ByteBuffer) -> Int {
    override fun invoke(p1: ByteBuffer): Int {
        return channel.read(p1)
    }
}
