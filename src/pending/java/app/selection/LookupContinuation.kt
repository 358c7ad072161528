/*
 * Keeps GeoService.lookup's state between suspensions: the service, a timeout in milliseconds, the
 * last result and the step label. invokeSuspend saves the resume value and re-enters lookup with
 * this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.selection

import kotlin.Result
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LookupContinuation(private val geoService: GeoService, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var service: GeoService? = null
    var timeoutMs: Long = 0
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags a resumed call so the state machine reuses this continuation
        label = label or 0x80000000.toInt()
        return GeoService.lookup(geoService, this)
    }
}
