/*
 * Runs one DNS probe attempt against an upstream address. After a staggered delay it sends a
 * randomly chosen query through the owner's forwardDnsQuery under a timeout and parses the reply.
 * On success it records latency, sets the shared flag and bumps sent and response counts. On
 * failure it counts the send and records -1. If no reply was parsed, it then waits out the rest of
 * timeoutMs measured from probeStart.
 */
package app.qos

import app.config2.ServerConfig
import app.dns.DnsMessage
import app.dns.DnsRecord
import app.dns.NameParser
import app.dns.UpstreamServerStats
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

class DnsProbeLoopLambda(
    private val delayMs: Int, private val timeoutMs: Int, private val stats: UpstreamServerStats,
    private val latencies: ConcurrentLinkedQueue<Int>, private val succeeded: AtomicBoolean, private val attempt: Int,
    private val task: ServerConfig, private val failures: AtomicInteger, private val probeStart: Long,
    private val socketOwner: PingSpeedTester, private val address: InetSocketAddress
    ) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Staggers attempts by index: delayMs 10 waits 300 ms before sending.
        delay(delayMs * 30L)
        var dnsMessage: DnsMessage? = null
        try {
            val buf = ByteBuffer.allocate(512)
            val attemptStart = System.currentTimeMillis()
            buf.clear()
            val hosts = listOf("google.com.", "youtube.com.", "github.com.", "facebook.com.", "twitter.com.")
            // Each attempt picks one of five hosts and one of two record types at random.
            val hostName = hosts.random()
            val qtype = listOf(1, 5).random()
            val queryMsg =
                DnsMessage.newQuery(DnsRecord.newRecord(NameParser.fromString(hostName), qtype, 1, 120))
            // The upper bound is exclusive, so ids fall in 0..65534.
            val id = Random.nextInt(0, 65535)
            queryMsg.header.id = id
            buf.put(queryMsg.toWire())
            buf.flip()
            // A timeout throws TimeoutCancellationException, an Exception subclass, so the catch
            // below treats it as a failed attempt.
            val resp = withTimeout(timeoutMs.toLong()) {
                socketOwner.forwardDnsQuery(buf, address, socketOwner.dnsResolver,true)
            }
            resp.compact().flip()
            // Parsing starts from offset 0 of the returned buffer.
            resp.position(0)
            dnsMessage = DnsMessage(resp)
            stats.sentCount.incrementAndGet()
            // Latency is measured in milliseconds from just before the query was built.
            latencies.add((System.currentTimeMillis() - attemptStart).toInt())
            succeeded.getAndSet(true)
            stats.responseCount.incrementAndGet()
            UdpSuccessLog(task, delayMs, attemptStart)
            DnsSuccessRefLog(dnsMessage)
        } catch (e: Exception) {
            // Any failure, including a timeout or a parse error, still counts as a send and
            // records -1 as the response.
            stats.sentCount.incrementAndGet()
            stats.recordResponse(-1L)
            task.vpsId
            e.message
        }
        // This runs after every attempt, successful or not.
        failures.incrementAndGet()
        if (dnsMessage == null) {
            val elapsed = System.currentTimeMillis() - probeStart
            // For example, timeoutMs 2000 with 1500 ms elapsed waits 500 ms; once past the limit,
            // the wait clamps to 0.
            val wait = (timeoutMs - elapsed).coerceAtLeast(0)
            HttpDelayLog(wait)
            delay(wait)
        }
    }
}
