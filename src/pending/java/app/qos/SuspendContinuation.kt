/*
 * Keeps the suspended state of VpnQosProbe.forwardPacket between suspensions. label records where
 * to resume, and the saved fields carry values across each suspension point. Resuming hands
 * control back to forwardPacket.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.qos

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation(
    private val owner: VpnQosProbe,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var savedA: Any? = null
    var savedB: Any? = null
    var savedC: Any? = null
    var savedD: Any? = null
    var savedE: Any? = null

    /**
     * Stores the whole Result in savedE, not its unwrapped value, then re-enters forwardPacket
     * with null arguments and this continuation.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        savedE = result
        // Sign bit marks the call as a resumption
        label = label or Int.MIN_VALUE
        return owner.forwardPacket(null, null, null, this)
    }
}
