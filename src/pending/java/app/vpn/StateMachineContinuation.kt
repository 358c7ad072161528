/*
 * Holds the suspended state of the delegate's boundedIfNeeded call; resuming stores the result,
 * flags the label and re-enters that method.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vpn

import kotlin.coroutines.jvm.internal.ContinuationImpl
import state.ConnectionState

class StateMachineContinuation(val manager: VpnDelegate, completion: ContinuationImpl) : ContinuationImpl(completion) {

    var state: ConnectionState? = null

    var result: VpnDelegate? = null

    var resultValue: Any? = null

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.resultValue = result
        // Setting the sign bit turns label 1 into Int.MIN_VALUE + 1.
        this.label = label or Int.MIN_VALUE
        return manager.boundedIfNeeded(this)
    }
}
