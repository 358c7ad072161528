/*
 * Shuts down a guard by cancelling and awaiting its relay job. It then runs its I/O waiter on the
 * guard scope until done, and fetches its buffer pool.
 */
package app.qos

import kotlinx.coroutines.cancelAndJoin

class QosGuardRunner(val guard: QosGuard) {
    suspend fun run() {
        guard.relay?.cancelAndJoin()
        guard.ioWaiter.launch(guard.scope).join()
        guard.getBufferPool()
        logDebug(QOS_TAG) { "QosGuard RETURN 4 / 5" }
    }
}
