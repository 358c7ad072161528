package app.servers

import java.nio.channels.SelectionKey
import java.nio.channels.SocketChannel

internal class ConnectTimeLambda(
    private val channel: SocketChannel,
    private val fetcher: ServerManager,
    private val startTime: Long
) {
    // Waits for the non-blocking connect to finish and returns the elapsed milliseconds
    suspend fun invoke(): Long {
        // finishConnect returns false while the connect is pending; each pass suspends until the
        // channel is ready for OP_CONNECT.
        while (!channel.finishConnect()) {
            fetcher.ioScope.wait(channel, SelectionKey.OP_CONNECT)
        }
        return System.currentTimeMillis() - startTime
    }
}
