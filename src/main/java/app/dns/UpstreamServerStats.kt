/*
 * Tracks one upstream host:port. Lifetime atomic counters feed describe, while a bounded deque of
 * recent TimedRecord entries, guarded by lock, feeds the two Lru rates. recordResponse fills that
 * deque asynchronously and may later remove entries from it.
 */
package app.dns

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicInteger

class UpstreamServerStats(
    val host: String,
    val port: Int,
    val lruSize: Int
) {
    val errorCount = AtomicInteger(0)
    val responseCount = AtomicInteger(0)
    val sentCount = AtomicInteger(0)
    /**
     * Capacity is lruSize, so lruSize must be at least 1; once full, the oldest records are
     * evicted to make room for new ones.
     */
    val recentQueries = LinkedBlockingDeque<TimedRecord>(lruSize)
    val lock = Any()

    fun describe(): String {
        // For example, sent 10, responses 6 and errors 2 give received 8, error_rate 0.25 and
        // drop_rate 0.4. maxOf(..., 1) keeps the divisors non-zero.
        return "$host:$port -> total_sent: ${sentCount.get()}, received: ${errorCount.get() + responseCount.get()} fail: ${errorCount.get()} error_rate: ${errorCount.toFloat() / maxOf(responseCount.get() + errorCount.get(), 1)} drop_rate: ${(sentCount.get() - responseCount.get()).toFloat() / maxOf(sentCount.get(), 1)}"
    }

    /**
     * Returns 0 until the deque is at least half full, for example 5 entries when lruSize is 10.
     * After that it returns the share of entries whose type is not 2, so 8 entries with 2 of type
     * 2 give 0.75.
     */
    fun getLruDropRate(): Float {
        if (lruSize == 1) {
            throw IllegalStateException("getLruDropRate is not supported when maxLruSize == 1")
        }
        if (recentQueries.size < lruSize / 2) {
            return 0F
        }
        synchronized(lock) {
            val total = recentQueries.size.toFloat()
            val noResponseQueries = recentQueries.filter { it.type == 2 }
            return (total - noResponseQueries.size) / total
        }

    }

    fun getLruErrorRate(): Float {
        if (lruSize == 1) {
            throw IllegalStateException("getLruErrorRate is not supported when maxLruSize == 1")
        }
        if (recentQueries.size < lruSize / 2) {
            return 0F
        }
        synchronized(lock) {
            // This local variable counts type-1 entries and shadows the errorCount field.
            val errorCount = recentQueries.filter { it.type == 1 }.size
            val delayCount = recentQueries.filter { it.type == 2 }.size
            return errorCount.toFloat() / maxOf(errorCount.plus(delayCount), 1)
        }
    }

    fun recordResponse(resolveTime: Long) {
        errorCount.incrementAndGet()
        if (lruSize == 1 || resolveTime == -1L) return
        // The coroutine runs after this method returns. Each failed offerFirst on a full deque
        // evicts the oldest entry from the tail.
        GlobalScope.launch(Dispatchers.IO) {
            val timedPos = TimedRecord(resolveTime, 2)
            synchronized(lock) {
                while (!recentQueries.offerFirst(timedPos)) {
                    recentQueries.pollLast()
                }
            }
            // Only records at or below DISCARD_FAILED_REQUEST_TIME get removed later. After ten
            // times that delay, the tail is dropped if it still equals this record.
            if (resolveTime > UpstreamClient.DISCARD_FAILED_REQUEST_TIME) return@launch
            delay(UpstreamClient.DISCARD_FAILED_REQUEST_TIME * 10)
            synchronized(lock) {
                if (recentQueries.peekLast() == timedPos) {
                    recentQueries.pollLast()
                }
            }
        }
    }
}
