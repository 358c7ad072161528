/*
 * Calls read on the public receiver channel with each given buffer and returns its count.
 */
package app.qos

import java.nio.ByteBuffer
import java.nio.channels.SocketChannel

internal class SocketReadReference(val receiver: SocketChannel) : (ByteBuffer) -> Int {
    override fun invoke(p1: ByteBuffer): Int {
        return this.receiver.read(p1)
    }
}
