package app.qos

import app.dns.DnsQueryStats
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Returns a log message describing the completion of a quality of service (QoS) test, including DNS query statistics and the ping latencies recorded during the test.
 */
private class QosEndLog(
    private val dnsudp: DnsQueryStats,
    private val dnstcp: DnsQueryStats,
    private val pings: ConcurrentLinkedQueue<Int>
) : () -> String {
    /**
     * Returns a formatted string describing the results of a QoS test, including DNS query stats and ping latencies.
     *
     * The message starts with "测速结束: " followed by summaries of DNS UDP and TCP statistics, the list of ping values, and ends with an empty space.
     */
    override fun invoke(): String {
        // The queue prints like a list, e.g. "[12, 30]". Its iteration is weakly consistent, so
        // pings added while formatting may or may not appear.
        return "测速结束: ${dnsudp.summary()} , ${dnstcp.summary()} pings:" +
            "$pings "
    }
}
