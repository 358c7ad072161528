/*
 * Waits 3 seconds, then sends the LRU drop rate, error rate and median ping of one queue to the
 * observer updater with the callback and the queue label.
 */
package app.qos

import app.dns.UpstreamServerStats
import kotlinx.coroutines.delay

class PingSummaryJob(
    private val sink: QosObserverUpdater,
    private val callback: (Float, Float, Float, Boolean) -> Unit,
    private val stats: UpstreamServerStats,
    private val pingTarget: QosSession,
    private val pingQueues: PingQueues
) {
    suspend operator fun invoke() {
        delay(3000)
        val dropRate = stats.getLruDropRate()
        val errorRate = stats.getLruErrorRate()
        val queue = pingQueues.pings
        // Median ping, or -1 when there are no samples
        val p50 = queue.sorted().getOrNull(queue.size / 2)?.toFloat() ?: -1f
        sink.invoke(callback, dropRate,
            errorRate, p50, pingQueues.label)
    }
}
