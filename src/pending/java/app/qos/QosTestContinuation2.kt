/*
 * Keeps the state of QosTester.runQosTest across suspensions, including the tester, the probe
 * state, a stats source and a four-argument callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.qos

import app.dns.UpstreamServerStats
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class QosTestContinuation2(
    val outer: QosTester,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var tester: QosTester? = null

    var state: ProbeState? = null

    var result: Any? = null

    var source: UpstreamServerStats? = null

    var labelBits: Int = 0

    var block: Function4<Any?, Any?, Any?, Any?, Unit>? = null

    // stores the raw result and re-enters the suspended function
    override fun invokeSuspend(o: Result<Any?>): Any? {
        result = o.value
        labelBits = labelBits or Int.MIN_VALUE
        // runQosTest gets a null first argument and this object as its continuation, and whatever
        // it returns is returned from here.
        return outer.runQosTest(null, this)
    }
}
