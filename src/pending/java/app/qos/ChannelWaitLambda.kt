/*
 * Suspends on the probe's ioWaiter for the channel with OP_READ interest, and returns once that
 * await call returns.
 */
package app.qos

import java.nio.channels.SelectableChannel
import java.nio.channels.SelectionKey

internal class ChannelWaitLambda(
    private val vpnQosProbe: VpnQosProbe,
    private val channel: SelectableChannel
) {
    suspend operator fun invoke() {
        vpnQosProbe.ioWaiter.await(channel, SelectionKey.OP_READ)
    }
}
