/*
 * Suspends until the given channel is readable by registering it with OP_READ on the forwarder's
 * channel selector.
 */
package app.qos

import java.nio.channels.SelectableChannel
import java.nio.channels.SelectionKey

class ChannelWaitLambda2(
    private val forwarder: DnsForwarder,
    private val channel: SelectableChannel
) {
    suspend fun invoke() {
        forwarder.channelSelector.awaitChannel(channel, SelectionKey.OP_READ)
    }
}
