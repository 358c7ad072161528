/*
 * Awaits an outgoing buffer, then tries up to four sends while the forwarder is started. Each exit
 * path decrements the pending count exactly once.
 */
package app.dns

import java.net.SocketAddress
import java.nio.ByteBuffer
import java.nio.channels.ClosedChannelException
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectionKey.OP_WRITE
import kotlinx.coroutines.Deferred

// udp send Loop func
suspend fun udpSendLoop(
    resolver: DnsForwarder,
    deferred: Deferred<ByteBuffer>,
    datagramChannel: DatagramChannel,
    socketAddress: SocketAddress
) {
    val buffer = runCatching {
        deferred.await()
    }.getOrElse {
        // A failed or cancelled await still releases the pending slot.
        resolver.pendingCount.getAndDecrement()
        return
    }
    // 3 downTo 0 gives four attempts; errors other than a closed channel move on to the next one.
    for (sendAttempts in 3 downTo 0) {
        if (!resolver.started) break
        try {
            val n = datagramChannel.send(buffer, socketAddress)
            if (n > 0) {
                break
            } else {
                // Zero bytes sent means no room in the socket buffer, so wait for write readiness
                // before retrying.
                resolver.requestDispatcher.select(datagramChannel, OP_WRITE)
            }
        } catch (e: ClosedChannelException) {
            break
        } catch (e: Exception) {
            // other send failures are retried
        }
    }
    resolver.pendingCount.getAndDecrement()
}
