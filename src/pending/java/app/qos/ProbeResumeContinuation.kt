/*
 * Keeps the locals of DnsProber.runSpeedTest, such as a list, a timestamp and a state index,
 * between suspensions, so runSpeedTest can be re-entered with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.qos

import java.util.List
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ProbeResumeContinuation(
    val outer: DnsProber,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var list: List<*>? = null

    var timestamp: Long = 0

    var stateIndex: Int = 0

    var result: Any? = null

    var probe: DnsProber? = null

    var labelBits: Int = 0

    // stores the raw result and re-enters the suspended function
    override fun invokeSuspend(o: Result<Any?>): Any? {
        result = o.value
        // The OR sets the sign bit and leaves the lower bits of the label word unchanged.
        labelBits = labelBits or Int.MIN_VALUE
        return outer.runSpeedTest(this)
    }
}
