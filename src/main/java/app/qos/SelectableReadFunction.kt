/*
 * Reads from the wrapped channel into a buffer and returns SocketChannel.read's count, or -1 at
 * end of stream; the channel must be a SocketChannel or the cast throws.
 */
package app.qos

import java.nio.ByteBuffer
import java.nio.channels.SelectableChannel
import java.nio.channels.SocketChannel

internal class SelectableReadFunction(
    private val channel: SelectableChannel
) : Function1<ByteBuffer, Int> {
    override operator fun invoke(buffer: ByteBuffer): Int {
        return (channel as SocketChannel).read(buffer)
    }

}
