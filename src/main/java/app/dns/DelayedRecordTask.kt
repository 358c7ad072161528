/*
 * Waits 3000 ms, then stores timestampMs in the upstream stats' recent-query queue while holding
 * its lock.
 */
package app.dns

import kotlinx.coroutines.delay

// 延时记录
class DelayedRecordTask(
    private val recordStore: UpstreamServerStats,
    private val timestampMs: Long,
) {
    internal suspend fun run() {
        delay(300 * 10L)
        synchronized(recordStore.lock) {
            // When the queue is already at lruSize, the oldest entry is dropped first.
            if (recordStore.recentQueries.size >= recordStore.lruSize) {
                recordStore.recentQueries.pollFirst()
            }
            recordStore.recentQueries.offer(TimedRecord(timestampMs))
        }
    }
}
