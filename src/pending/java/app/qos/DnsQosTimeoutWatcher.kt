/*
 * Polls shared state in 100 ms steps until one query succeeds, the completed count reaches its
 * expected total, or the check budget runs out.
 */
package app.qos

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import u1e8d.u2ee_2
import u1e8d.ˏ

/**
 * DNS质量测试超时监控
 * 每100ms检查，最多 timeoutMs/100 次；有查询成功或全部完成时提前结束
 */
internal class DnsQosTimeoutWatcher(
    private val timeoutMs: Int,
    private val baseCount: Int,
    private val forwarder: DnsForwarder,
    private val queryCount: Int,
    private val succeeded: AtomicBoolean,
    private val completed: AtomicInteger
) {
    suspend operator fun invoke(scope: u2ee_2) {
        // The budget is rounded up. For example, timeoutMs 250 gives 2.5, which becomes 3 checks,
        // and 0 or less gives no checks.
        val maxChecks = Math.ceil((this.timeoutMs.toFloat() / 100.0f).toDouble()).toInt()
        // Parallel queries add queryCount to the completions awaited; otherwise only baseCount is
        // awaited.
        val expectedCompleted = baseCount + if (forwarder.parallelQueries) queryCount else 0
        var checked = 0

        // Post-increment compares the old value, so the loop runs at most maxChecks times.
        while (checked++ < maxChecks && !succeeded.get() && completed.get() < expectedCompleted) {
            ˏ(100L)
        }

        val message = TestQosTimeoutLog
    }
}
