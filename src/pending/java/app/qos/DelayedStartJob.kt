/*
 * After a two-second delay, runs the owner's probes with the given four-value callback.
 */
package app.qos

import app.coro.Delays
import kotlin.coroutines.cancellation.CancellationException

class DelayedStartJob(
    private val owner: VpnQosProbe,
    private val callback: (Float, Float, Float, Boolean) -> Unit,
) {
    suspend fun run() {
        try {
            Delays.delay(2000)
            owner.runProbes(callback)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // The error message is created but not used
            val errorMessage = { " start job exception" }
        }
    }
}
