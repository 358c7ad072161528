/*
 * After three seconds, sets status 2 on the recent query with this id, holding the stats lock.
 */
package app.dns

import kotlinx.coroutines.delay

class DelayedRecordStatusUpdate(private val stats: UpstreamServerStats, private val queryId: Long) {
    suspend fun run() {
        delay(3000L)
        synchronized(stats.lock) {
            // If no recent query has this id, nothing changes.
            stats.recentQueries.firstOrNull { it.id == queryId }?.let { it.status = 2 }
        }
    }
}
