/*
 * Runs one probe of a quality test. After a stagger based on its index, it sends a prepared DNS
 * query over UDP to the given address, waits up to timeoutMs for a reply and parses it. A reply
 * with answers records its round-trip milliseconds in udpPings and a success in stats. An empty
 * reply, or any exception other than cancellation, records a failure instead. Every outcome then
 * increments the shared finishedCount and passes the time left until timeoutMs after testStart to
 * ˏ.
 */
package app.qos

import app.dns.DnsQueryStats
import app.netutil.NetworkUtils
import app.proxy.model.ProxyConfig2
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import u1e8d.u2ee_2
import u1e8d.ʻ
import u1e8d.ˏ
import u28b.u1507_2

/**
 * Sends one DNS query over UDP, records its latency and then waits out the rest of the test window.
 */
class DnsForwarder(
    private val index: Int,
    private val query: u1507_2,
    private val stats: DnsQueryStats,
    private val timeoutMs: Int,
    private val udpPings: ConcurrentLinkedQueue<Int>,
    private val finishedCount: AtomicInteger,
    private val testStart: Long,
    private val address: InetSocketAddress,
    private val proxy: ProxyConfig2
) : suspend (u2ee_2) -> Unit {

    override suspend fun invoke(scope: u2ee_2) {
        // stagger the queries by their index
        ˏ(index * 30L)
        val startMills = System.currentTimeMillis()
        // The same 250 bytes carry the outgoing query and then the reply.
        var buffer = ByteBuffer.allocate(250)
        var channel: DatagramChannel? = null
        try {
            buffer.clear()
            buffer.put(query.ᵔ())
            buffer.flip()
            // The request is counted before the channel opens, so a failed open still pairs with
            // the onFailure in the catch.
            stats.onRequest()
            channel = DatagramChannel.open()
            buffer = ʻ(timeoutMs.toLong()) {
                val openChannel = channel!!
                openChannel.send(buffer, address)
                buffer.clear()
                // Non-blocking, so the wait for the reply polls with a delay that the timeout can
                // cancel.
                openChannel.configureBlocking(false)
                while (openChannel.receive(buffer) == null) ˏ(5)
                buffer
            }
            buffer.flip()
            buffer.position(0)
            val message = u1507_2(buffer)
            // answer section
            val answers = message.ι(1)
            // The empty case counts its own failure, then throws CancellationException so the
            // catch below does not count it a second time.
            if (answers.isEmpty()) {
                stats.onFailure()
                UdpQueryEmptyLog(proxy, index, startMills)
                throw CancellationException("get a failed dns")
            }
            UdpQuerySuccessLog(proxy, index, startMills)
            DnsQosMessageLog(message)
            stats.onSuccess()
            // Latency starts after the stagger, so the index delay is excluded.
            udpPings.add((System.currentTimeMillis() - startMills).toInt())
        } catch (e: Exception) {
            if (e !is CancellationException) {
                stats.onFailure()
                DnsQosFailLog
            }
        } finally {
            channel?.let { NetworkUtils.closeQuietly(it, "PingSpeedTest" + "-forwardDnsQuery-finally") }
        }
        // This is reached after both success and caught failure.
        finishedCount.incrementAndGet()
        // Example: with timeoutMs 3000 and 1200 ms since testStart, 1800 remains; once the window
        // has passed, the value clamps to 0.
        val remaining = maxOf(timeoutMs - (System.currentTimeMillis() - testStart), 0L)
        ˏ(remaining)
    }
}
