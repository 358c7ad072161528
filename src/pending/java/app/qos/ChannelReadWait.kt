/*
 * A suspending function that calls the tester's channelWaiter.await for its channel, passing 1.
 */
package app.qos

import java.nio.channels.SocketChannel

class ChannelReadWait(
    private val tester: PingSpeedTest,
    private val channel: SocketChannel
) : suspend () -> Unit {
    override suspend fun invoke() {
        tester.channelWaiter.await(channel, 1)
    }
}
