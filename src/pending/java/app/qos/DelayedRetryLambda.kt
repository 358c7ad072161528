/*
 * Acts as a coroutine body that waits two seconds and then calls the owner's probe again with the
 * same request.
 */
package app.qos

import app.vpn.service.ProbeRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedRetryLambda(
    private val owner: QosTester,
    private val request: ProbeRequest
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // An exception from the delay or from probe, including coroutine cancellation, lands
            // in the catch below and is not rethrown.
            delay(2000L)
            owner.probe(request)
        } catch (e: Exception) {
            ProbeConstants.index
        }
    }
}
