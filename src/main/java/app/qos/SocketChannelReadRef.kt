/*
 * Function that reads the held SocketChannel into a buffer and returns the bytes read, or -1 at
 * end of stream.
 */
package app.qos

import java.nio.ByteBuffer
import java.nio.channels.SocketChannel

internal class SocketChannelReadRef(v: SocketChannel) : (ByteBuffer) -> Int {
    val receiver = v
    override fun invoke(p1: ByteBuffer): Int {
        return receiver.read(p1)
    }

}
