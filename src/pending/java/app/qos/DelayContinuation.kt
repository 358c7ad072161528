/*
 * Keeps the suspended state of SpeedTester.forwardHttp between suspensions. label records where to
 * resume, and the saved fields carry values across each suspension point. Resuming this object
 * hands control back to forwardHttp.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.qos

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DelayContinuation(
    private val owner: SpeedTester,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var savedA: Any? = null
    var label: Int = 0
    var savedB: Any? = null
    var savedC: Any? = null
    var savedD: Any? = null
    var savedE: Any? = null
    var savedF: Any? = null

    /**
     * Stores the unwrapped result value in savedF, marks label, and re-enters forwardHttp with
     * null for its four arguments and this object as the continuation.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        savedF = result.value
        // Sign bit marks the call as a resumption
        label = label or Int.MIN_VALUE
        return owner.forwardHttp(null, null, null, null, this)
    }
}
