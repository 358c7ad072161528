/*
 * Tries to connect a TCP channel to a proxy address within a time budget and reports whether it
 * succeeded. invoke opens a SocketChannel, starts the connect through SocketConnectAction, then
 * polls finishConnect up to timeoutMs/500 times, waiting on the owner's selector and then 500 ms
 * between attempts. A failed poll restarts the connect with SocketConnectTask. The channel sits in
 * a shared Ref so these helpers work on the same one. It is closed after the loop, and also on
 * cancellation before rethrowing.
 */
package app.qos

import app.config2.ServerConfig
import java.net.InetSocketAddress
import java.nio.channels.SocketChannel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.CancellationException
import app.netutil.NetworkUtils.closeChannel

class SocksConnectLoop(
    @JvmField val timeoutMs: Int,
    @JvmField val owner: DnsSpeedTest,
    @JvmField val address: InetSocketAddress,
    @JvmField val proxy: ServerConfig
) {
    suspend operator fun invoke(): Boolean {
        val finished = Ref.BooleanRef()

        // Always at least one attempt: a timeoutMs of 3000 gives 6, and 300 gives 0, which is
        // raised to 1.
        val retryCount = (timeoutMs / 500).coerceAtLeast(1)
        val startedAt = System.currentTimeMillis()
        val loopRef = Ref.ObjectRef<SocketChannel?>()
        // If opening fails the ref holds null, and the null-safe calls below then treat the
        // channel as not connected.
        loopRef.element = runCatching { SocketChannel.open() }.getOrNull()
        val integer = DnsSpeedTest.rotationCounter
        try {
            SocketConnectAction(loopRef, address).invoke()
        }catch (e: Exception) {
        }
        var n = 0
        // Poll the pending connect, waiting on the selector and 500 ms between attempts
        while (n < retryCount) {
            n++
            val shouldDelay = try {
                // A null channel counts as not connected; a true result ends the loop after this
                // pass.
                val connected = loopRef.element?.finishConnect() == true
                finished.element = connected
                !connected
            } catch (e: Exception) {
                FinishConnectErrorMessage(e)
                DnsSpeedTest.rotationCounter
                try {
                    // After a finishConnect failure, the connect is restarted on the shared
                    // channel ref.
                    SocketConnectTask(loopRef, address).invoke()
                } catch (e: Exception) {
                        }
                true
            }
            if(shouldDelay) {
                try {
                    val channel = loopRef.element
                    if (channel != null)
                        // If waiting on the owner's selector throws, the channel is closed
                        // instead.
                        owner.selector.awaitReady(channel, 8)
                } catch (e: Exception) {
                    val channel = loopRef.element
                    if (channel != null)
                        channel.closeChannel("QosTest-testQos-pre-connect2")
                }
            }
            if (finished.element) break
            try {
                delay(500)
            } catch (e: CancellationException) {
                // Closes the channel before rethrowing so that cancellation does not leave it
                // open.
                loopRef.element?.closeChannel("QosTest-testQos-pre-connect3")
                throw e
            }
        }
        ProcessCreatedLog(proxy, finished, startedAt)
        loopRef.element?.closeChannel("QosTest-testQos-pre-connect3")
        return finished.element
    }
}
