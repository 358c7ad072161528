/*
 * Wraps a socket channel as a function that returns the bytes read, or -1 at end of stream.
 */
package app.qos

import java.nio.ByteBuffer
import java.nio.channels.SocketChannel

internal class SocketReadFunction2(
    private val channel: SocketChannel
) : Function1<ByteBuffer, Int> {
    override operator fun invoke(buffer: ByteBuffer): Int {
        return channel.read(buffer)
    }

}
