/*
 * Adapts a SelectableChannel into a read function that returns the byte count from
 * SocketChannel.read; it throws ClassCastException for other channel types.
 */
package app.qos

import java.nio.ByteBuffer
import java.nio.channels.SelectableChannel
import java.nio.channels.SocketChannel

internal class SocketReadFunction(private val receiverCopy: SelectableChannel) : (ByteBuffer) -> Int {
    override fun invoke(p1: ByteBuffer): Int = (receiverCopy as SocketChannel).read(p1)
}
