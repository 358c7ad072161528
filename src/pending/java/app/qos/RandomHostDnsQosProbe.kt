/*
 * Runs one probe query in a parallel batch. It starts after an offset tied to its index, builds a
 * query for a randomly picked host, exchanges it through the forwarder under timeoutMs, and parses
 * the reply. A success adds to the shared stats, the latencies queue and the succeeded flag. A
 * failure is recorded in stats and proxyConfig. Every run increments the shared completed counter.
 */
package app.qos

import app.dns.DnsQueryStats
import app.proxy.model.ProxyConfig2
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import u1e8d.u2ee_2
import u1e8d.ʻ
import u1e8d.ˏ
import u28b.u1507_2
import u28b.u1d5b_2
import u28b.u2d0_2

/**
 * DNS质量测试协程
 * UDP 模式下的并行 DNS 查询
 */
internal class RandomHostDnsQosProbe(
    private val index: Int,
    private val timeoutMs: Int,
    private val stats: DnsQueryStats,
    private val latencies: ConcurrentLinkedQueue<Int>,
    private val succeeded: AtomicBoolean,
    private val attempt: Int,
    private val proxyConfig: ProxyConfig2,
    private val completed: AtomicInteger,
    private val startTime: Long,
    private val forwarder: DnsForwarder,
    private val address: InetSocketAddress
) {
    suspend operator fun invoke(scope: u2ee_2) {
        // The offset spaces probes apart: index 3 passes 90.
        var x = index * 30L
        ˏ(x)
        val dnsBuffer = Ref.ObjectRef<ByteBuffer?>()
        // 512 bytes hold both the outgoing query and the reply that replaces it.
        dnsBuffer.element = ByteBuffer.allocate(512)
        var response = Ref.ObjectRef<u1507_2?>()
        
        try {
            val queryStart = Ref.LongRef()
            queryStart.element = System.currentTimeMillis()
            dnsBuffer.element!!.clear()
            val hosts = listOf("google.com.", "youtube.com.", "github.com.", "facebook.com.", "twitter.com.")
            // The host is chosen from five fixed names, and the second argument is picked at
            // random from 1 or 5.
            val queryResponse = u1507_2.ˌ(
                u1d5b_2.ˡ(
                    u2d0_2.ʹ(hosts.random(Random.Default)),
                    listOf(1, 5).random(Random.Default),
                    1,
                    120L
                )
            )
            // A random value in 0 to 65534 is passed here; nextInt excludes the upper bound 65535.
            queryResponse.ᐝ().ʹ(Random.Default.nextInt(0, 65535).toInt())
            dnsBuffer.element!!.put(queryResponse.ᵔ())
            // Flip makes the encoded bytes readable from position 0 for exchangeDns.
            dnsBuffer.element!!.flip()
            // Whatever exchangeDns returns replaces the outgoing buffer, so later steps read the
            // reply.
            dnsBuffer.element = ʻ(this@RandomHostDnsQosProbe.timeoutMs.toLong()) {
                forwarder.exchangeDns(dnsBuffer.element!!, address, forwarder.dnsServer, true)
            }
            // Compact then flip moves the unread bytes to the start and limits them. For example,
            // position 0 and limit 40 become position 40 after compact, then position 0 and limit
            // 40 after flip.
            dnsBuffer.element!!.compact()
            dnsBuffer.element!!.flip()
            dnsBuffer.element!!.position(0)
            response.element = u1507_2(dnsBuffer.element!!)
            stats.markDone()
            // Latency counts from queryStart, not startTime, so the index offset is excluded.
            latencies.add((System.currentTimeMillis() - queryStart.element).toInt())
            succeeded.getAndSet(true)
            stats.recordSuccess()
            DnsQosProbeSuccessLog(proxyConfig, index, queryStart)
            DnsQosResponseLog(response)
        } catch (e: Exception) {
            // Any exception, including a timeout from the time-limited call, lands here and leaves
            // response null.
            stats.markDone()
            stats.recordFailure()
            proxyConfig.reportFailure()
            e.message
        }
        
        // This runs on both paths, so the counter reaches the probe total even when every probe
        // fails.
        completed.incrementAndGet()
        if (response.element == null) {
            // Only the unspent share of timeoutMs since startTime is passed on. For example, with
            // 2000 ms and 500 ms elapsed, the result is 1500, and it is floored at 0.
            val remainingMs = Math.max(this.timeoutMs.toLong() - (System.currentTimeMillis() - startTime), 0L)
            ForwardHttpDelayLog(remainingMs)
            ˏ(remainingMs)
        }
    }
}
