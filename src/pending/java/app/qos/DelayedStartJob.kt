package app.qos

import app.coro.Delays

class DelayedStartJob(
    private val owner: VpnQosProbe,
    private val callback: (Float, Float, Float, Boolean) -> Unit,
) {
    suspend fun run() {
        try {
            // Waits two seconds before probing; any exception from the delay or probes ends here.
            Delays.delay(2000)
            owner.runProbes(callback)
        } catch (e: Exception) {
            // The error message is created but not used
            val errorMessage = { " start job exception" }
        }
    }
}
