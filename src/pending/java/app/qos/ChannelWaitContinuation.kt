/*
 * Suspend lambda that waits, through the owner's monitor, for the given channel to be ready.
 */
package app.qos

import java.nio.channels.SelectableChannel

// 通过 monitor 等待 channel
class ChannelWaitContinuation(
    private val owner: ProbeRunner,
    private val channel: SelectableChannel
) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.monitor.waitReady(channel, 1)
    }
}
