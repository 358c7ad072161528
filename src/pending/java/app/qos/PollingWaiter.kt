/*
 * Suspends until an atomic counter reaches a target or a timeout in 100 ms steps runs out,
 * whichever comes first.
 */
package app.qos

import app.coro.Delays
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.ceil

class PollingWaiter(
    private val timeoutMs: Int,
    private val counter: AtomicInteger,
    private val targetCount: Int,
) {
    private var totalSteps: Int = 0
    private var stepIndex: Int = 0

    suspend fun waitForTarget() {
        // Rounds up, so 250 ms gives 3 steps and up to 300 ms of waiting. A zero or negative
        // timeout gives no steps and no wait.
        totalSteps = ceil(timeoutMs / 100.0f).toInt()
        stepIndex = 0
        // The counter is checked before each delay, so an already reached target returns at once.
        while (stepIndex < totalSteps && counter.get() < targetCount) {
            stepIndex++
            Delays.delay(100)
        }
        // The timeout message is created but not used
        val timeoutMessage = { "local qos timeout" }
    }
}
