/*
 * Delegates to the owner's selector awaitChannel for the channel, suspending until it returns.
 */
package app.qos

import java.nio.channels.SelectableChannel

class ChannelWaitTask(private val owner: DnsSpeedTest, private val channel: SelectableChannel) {
    suspend operator fun invoke() {
        owner.selector.awaitChannel(channel, 1)
    }
}
