/*
 * Suspends in 100 ms steps until the stop flag is set, the counter reaches its target or a poll
 * budget taken from the timeout runs out.
 */
package app.qos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

// 轮询等待直到停止、计数达到目标或超时
class PollingWaitLoop(
    private val timeoutMs: Int,
    private val baseCount: Int,
    private val owner: ProbeRunner,
    private val extraCount: Int,
    private val stopFlag: AtomicBoolean,
    private val counter: AtomicInteger
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // ceil(timeout/100) 个轮询循环
        val pollCount = Math.ceil((timeoutMs.toFloat() / 100f).toDouble()).toFloat().toInt()
        // The extra count is added only when the owner runs in parallel: a base of 4 and an extra
        // of 2 give a target of 6.
        val endCount = baseCount + if (owner.parallel) extraCount else 0
        var i = 0
        while (i < pollCount) {
            i++
            if (stopFlag.get()) break
            if (counter.get() >= endCount) break
            delay(100L)
        }
        val msg = LocalQosTimeoutLog
    }
}
