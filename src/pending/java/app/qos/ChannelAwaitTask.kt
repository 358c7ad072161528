/*
 * Delegates to the owner's monitor awaitChannel for the socket channel, suspending until it
 * returns.
 */
package app.qos

import java.nio.channels.SocketChannel

class ChannelAwaitTask(private val owner: PingSpeedTester, private val channel: SocketChannel) {
    suspend operator fun invoke() {
        owner.monitor.awaitChannel(channel, 1)
    }
}
