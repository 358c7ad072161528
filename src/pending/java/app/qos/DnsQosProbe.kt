/*
 * Sends one DNS query through the SpeedTester on a new datagram channel and records the result in
 * shared stats. Each probe starts after its staggered delay and must get a reply within
 * timeoutMillis. A non-empty answer adds its round-trip time to the shared durations queue. Every
 * outcome bumps the shared counter, and the probe then idles until the common budget counted from
 * deadlineStart runs out.
 */
package app.qos

import app.dns.DnsQueryStats
import app.netutil.NetworkUtils
import app.proxy.model.ProxyConfig2
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import org.xbill.DNS.Message
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectableChannel
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

class DnsQosProbe(
    private val index: Int,
    private val unitDelay: Long,
    private val query: Message,
    private val tracker: DnsQueryStats,
    private val timeoutMillis: Int,
    private val durations: ConcurrentLinkedQueue<Int>,
    private val counter: AtomicInteger,
    private val deadlineStart: Long,
    private val sender: SpeedTester,
    private val socket: InetSocketAddress,
    private val proxyConfig: ProxyConfig2
) {
    suspend fun invoke() {
        // Stagger the probes by their index
        delay(index * unitDelay)
        val startTime = System.currentTimeMillis()
        // The query's wire form must fit in 250 bytes; a larger one makes put throw, and the catch
        // counts that as a failure.
        val packet = ByteBuffer.allocate(250)
        var datagramChannel: SelectableChannel? = null
        try {
            packet.clear()
            packet.put(query.toWire())
            packet.flip()
            tracker.onSent()
            datagramChannel = DatagramChannel.open()
            // A timeout raises TimeoutCancellationException, which is a CancellationException, so
            // the catch below does not call onFailed for it.
            val response = withTimeout(timeoutMillis.toLong()) {
                sender.forwardDnsQuery(packet, socket, datagramChannel)
            }
            response!!.compact().flip()
            response.position(0)
            val dnsMessage = Message(response)
            // 1 = answer section
            val answers = dnsMessage.getSectionArray(1)
            if (answers.isEmpty()) {
                tracker.onFailed()
                throw CancellationException("get a failed dns")
            } else {
                tracker.onSuccess()
                durations.add((System.currentTimeMillis() - startTime).toInt())
            }
        } catch (e: Exception) {
            // An empty answer was already counted as a failure before the CancellationException
            if (e !is CancellationException) {
                tracker.onFailed()
            }
        } finally {
            // The counter goes up once per finished probe, whether it succeeded, failed or timed
            // out.
            counter.incrementAndGet()
            datagramChannel?.let { NetworkUtils.closeChannel(it, "QosTest-${"forwardDnsQuery"}-finally") }
        }
        // Wait out whatever is left of the overall time budget
        val remaining = (timeoutMillis - (System.currentTimeMillis() - deadlineStart)).coerceAtLeast(0L)
        // With timeoutMillis 2000 and 500 ms elapsed since deadlineStart, this sleeps 1500 ms;
        // once past the deadline it sleeps 0.
        delay(remaining)
    }
}
