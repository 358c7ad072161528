/*
 * Registers a socket channel for read readiness with the forwarder's request dispatcher, from a
 * coroutine.
 */
package app.dns

import java.nio.channels.SelectionKey.OP_READ
import java.nio.channels.SocketChannel

class ChannelRegisterTask(
    private val transport: DnsForwarder,
    private val channel: SocketChannel,
) {
    internal suspend fun run() {
        transport.requestDispatcher.register(channel, OP_READ)
    }
}
