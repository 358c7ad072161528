/*
 * Checks whether a non-blocking TCP connect to the address succeeds within roughly the given
 * timeout. Each round polls finishConnect and, if not yet connected, waits on the tester's
 * channelSelector for OP_CONNECT before sleeping 500 ms. If finishConnect throws, that channel is
 * closed and a fresh connect is started. The channel is closed both on return and on cancellation,
 * so only the boolean result leaves this class.
 */
package app.qos

import app.netutil.NetworkUtils
import app.proxy.model.ProxyConfig2
import java.net.InetSocketAddress
import java.nio.channels.SelectionKey
import java.nio.channels.SocketChannel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

internal class QosConnectRetryTask(
    private val timeoutMillis: Int,
    private val prober: SpeedTester,
    private val address: InetSocketAddress,
    private val task: ProxyConfig2
) {
    suspend operator fun invoke(): Boolean {
        val startTime = System.currentTimeMillis()
        // There is one attempt per 500 ms of timeout, rounded down: 3000 gives 6 attempts, and
        // anything under 500 gives 0, which skips the loop and returns false.
        val retryTimes = timeoutMillis / 500
        var connected = false

        // A failed open leaves ch null, and every later step is null-guarded, so the rounds then
        // only delay and the result stays false.
        var ch = runCatching { SocketChannel.open() }.getOrNull()
        try {
            ch?.configureBlocking(false)
            ch?.connect(address)
        } catch (e: Exception) {
            loge(SafeRunFailedLog)
        }

        for (attempt in 0 until retryTimes) {
            val needWait = try {
                connected = ch?.finishConnect() == true
                !connected
            } catch (e: Exception) {
                loge { "finish connect error=${e.message}" }
                // Drop the failed channel and start a fresh non-blocking connect
                try {
                    ch?.let { NetworkUtils.closeChannel(it, "QosTest-testQos-pre-connect1") }
                    ch = runCatching { SocketChannel.open() }.getOrNull()
                    ch?.configureBlocking(false)
                    ch?.connect(address)
                } catch (reconnectError: Exception) {
                    loge(SafeRunFailedLog)
                }
                true
            }

            if (needWait) {
                ch?.let {
                    try {
                        prober.channelSelector.await(it, SelectionKey.OP_CONNECT)
                    } catch (e: Exception) {
                        loge { "exception throw by wait channel" }
                        ch?.let { NetworkUtils.closeChannel(it, "QosTest-testQos-pre-connect2") }
                    }
                }
            }

            // Breaking here skips the delay, so a success returns without waiting out the
            // remaining rounds.
            if (connected) break

            try {
                delay(500)
            } catch (e: CancellationException) {
                ch?.let { NetworkUtils.closeChannel(it, "QosTest-testQos-pre-connect3") }
                throw e
            }
        }

        loge { "${task.host}-${task.port} process has${if (connected) "" else "not"} been created in ${System.currentTimeMillis() - startTime}" }

        ch?.let { NetworkUtils.closeChannel(it, "QosTest-testQos-pre-connect3") }

        return connected
    }
}
