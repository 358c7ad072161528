/*
 * Wraps a SocketChannel read as a function that returns bytes read, or -1 at end of stream.
 */
package app.qos

import java.nio.ByteBuffer
import java.nio.channels.SocketChannel

class ChannelReadFunctionAlt(private val receiver: SocketChannel) : (ByteBuffer) -> Int {
    override fun invoke(buffer: ByteBuffer): Int {
        return receiver.read(buffer)
    }
}
