/*
 * Counts sent, received and failed DNS queries for one host and port, and turns the counters into
 * lifetime error and drop rates. When maxLruSize is above 1 and a task key is passed, each event
 * also updates a bounded deque of recent entries after a three-second coroutine delay: onSent
 * appends an entry, evicting the oldest when full, and onReceived or onFailed mark the entry with
 * the same key. lruDropRate and lruErrorRate read that deque under the same lock to give recent
 * rates. Marking also waits three seconds, so it finds its entry only if the send's coroutine has
 * already queued it.
 */
package app.dns

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

/**
 * 用于 task 的连接状态统计.
 */
class DnsQueryStats(
    val host: String, val port: Int,
    /**
     * lru大小,默认是1，1代表不进入lru模式
     */
    val maxLruSize: Int = 1
) {
    /**
     * State 0 marks a sent query with no outcome recorded yet.
     */
    inner class LruEntry(val key: Long, var state: Int)

    // 发送数
    val sentCount = AtomicInteger(0)

    // 接收数 (不包括失败)
    val receivedCount = AtomicInteger(0)

    // 错误次数(在summary中也计入接收数)
    val failCount = AtomicInteger(0)

    //lru的消息队列 state==1代表失败，state==2代表已接收
    val lruQueue = LinkedBlockingDeque<LruEntry>(maxLruSize)
    val lock = Any()
    //统计摘要
    fun summary(): String {
        return "$host:$port -> total_sent: ${sentCount.get()}, received: ${receivedCount.get() + failCount.get()}" +
                " fail: ${failCount.get()}" +
                " error_rate: ${errorRate()}" +
                " drop_rate: ${dropRate()}"
    }

    /**
     * 错误率
     */
    fun errorRate(): Float {/** 避免除零 */
        // Example: 2 failures and 8 received give 2 / 10 = 0.2; with no replies at all the result
        // is 0 / 1 = 0.
        return failCount.toFloat() / (max(failCount.get() + receivedCount.get(), 1))
    }


    /**
    drop rate lru计算.
    当总发送数过少时不计算(直接返回零),避免误报
     @return 近期丢弃率
     */
    fun lruDropRate(): Float {
        if (maxLruSize == 1) throw IllegalStateException("getLruDropRate is not supported when maxLruSize == 1")
        // With maxLruSize 10, fewer than 5 queued entries gives 0.
        if (lruQueue.size < maxLruSize / 2) return 0f

        return synchronized(lock) {
            val len = lruQueue.size.toFloat()
            // Entries still in state 0 count as dropped along with failed ones: 10 entries with 6
            // received give (10 - 6) / 10 = 0.4.
            val receivedState = lruQueue.filter { it.state == 2 }
            return@synchronized (len - receivedState.size) / len
        }
    }

    /**
    err rate lru计算.
    //当总发送数过少时不计算(直接返回零),避免误报
     @return 近期失败率
     */
    fun lruErrorRate(): Float {
        if (maxLruSize == 1) throw IllegalStateException("getLruErrorRate is not supported when maxLruSize == 1")
        if (lruQueue.size < maxLruSize / 2) return 0f
        return synchronized(lock) {
            val failState = lruQueue.filter { it.state == 1 }
            val receivedState = lruQueue.filter { it.state == 2 }
            // Pending entries are left out of the denominator: 2 failed, 6 received and 2 pending
            // give 2 / 8 = 0.25.
            return@synchronized (failState.size.toFloat()) / (failState.size + receivedState.size).coerceAtLeast(
                1
            )
        }
    }

    /**
    死包率，即发送数减去获得返回数的差/总数
     */
    fun dropRate(): Float {
        // Failures are not in receivedCount, so they raise the drop rate: 10 sent and 7 received
        // give 3 / 10 = 0.3.
        return (sentCount.get() - receivedCount.get()).toFloat() / (max(
            sentCount.get(),
            1
        ))
    }

    fun onSent(taskKey: Long = -1L) {
        sentCount.incrementAndGet()
        if (maxLruSize == 1 || taskKey == -1L) return//直接返回，不进入lru模式
        GlobalScope.launch(Dispatchers.IO) {
            delay(3000/*3秒后进入队列*/)
            synchronized(lock) {
                // The deque's capacity equals maxLruSize, so without removing the head first,
                // offer would return false and the new entry would be lost.
                if (lruQueue.size >= maxLruSize) {
                    lruQueue.pollFirst()//去掉头部元素
                }
                lruQueue.offer(LruEntry(taskKey, 0))//加入队尾
            }
        }
    }

    fun onReceived(taskKey: Long = -1L) {
        receivedCount.incrementAndGet()
        if (maxLruSize == 1 || taskKey == -1L) return//直接返回，不进入lru模式
        GlobalScope.launch(Dispatchers.IO) {
            delay(3000)//3秒后进入
            synchronized(lock) {
                // If the key was evicted or not queued yet nothing changes; only the first entry
                // with that key is marked.
                lruQueue.find { (it.key == taskKey) }?.state = 2 //2代表已接收
            }
        }
    }

    fun onFailed(taskKey: Long = -1L) {
        failCount.incrementAndGet()
        if (maxLruSize == 1 || taskKey == -1L) return//直接返回，不进入lru模式
        GlobalScope.launch(Dispatchers.IO) {
            delay(3000)//3秒后进入
            synchronized(lock) {
                lruQueue.find { (it.key == taskKey) }?.state = 1 //1代表失败
            }
        }
    }
}
