/*
 * Builds a log line that summarises TCP, UDP and URL upstream stats together with their ping
 * queues.
 */
package app.qos

import app.dns.UpstreamServerStats
import java.util.concurrent.ConcurrentLinkedQueue

class TestFinishedLog(
    private val tcpStats: UpstreamServerStats,
    private val udpStats: UpstreamServerStats,
    private val urlStats: UpstreamServerStats,
    private val tcpPings: ConcurrentLinkedQueue<*>,
    private val udpPings: ConcurrentLinkedQueue<*>,
    private val urlPings: ConcurrentLinkedQueue<*>
) : Function0<Any> {
    override fun invoke(): Any {
        // Stats are formatted with describe() and the queues with their own toString. Both are
        // read when the line is built, so it shows the state at that moment.
        return "\u6d4b\u901f\u7ed3\u675f: ${tcpStats.describe()} , ${udpStats.describe()} , ${urlStats.describe()} tcpPings:$tcpPings udpPings:$udpPings urlPings:$urlPings"
    }
}
