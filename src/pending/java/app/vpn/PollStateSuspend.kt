/*
 * Waits in a coroutine while the delegate's binding state is pending, then resumes the given
 * continuation with true only if the state became success.
 */
package app.vpn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import u1d27.u1428_2

class PollStateSuspend(
    private val manager: VpnDelegate,
    private val continuation: u1428_2<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // state 1 is still pending; 2 means success
            while (manager.bindingState.get() == 1) {
                delay(50L)
            }
            continuation.resumeWith(Result.success(manager.bindingState.get() == 2))
        } catch (e: Exception) {
            // Any exception, including cancellation thrown from delay, resumes with false rather
            // than failing the continuation.
            continuation.resumeWith(Result.success(false))
        }
    }
}
