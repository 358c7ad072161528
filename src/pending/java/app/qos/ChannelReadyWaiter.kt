/*
 * Suspends until the session's channel selector reports the given channel ready for reading
 * (OP_READ).
 */
package app.qos

import java.nio.channels.SelectableChannel
import java.nio.channels.SelectionKey

class ChannelReadyWaiter(val session: SpeedTester, val channel: SelectableChannel) {
    suspend fun run() {
        session.channelSelector.awaitChannel(channel, SelectionKey.OP_READ)
    }
}
