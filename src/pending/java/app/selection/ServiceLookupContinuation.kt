/*
 * Keeps the probe routine's state between suspensions: the ConnectSpec, the item list, a mutable
 * boxed index, the attempt count, the last result and the step label. invokeSuspend saves the
 * resume value and re-enters geoService.probe with a null first argument and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.selection

import app.connect.ConnectSpec
import kotlin.Result
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ServiceLookupContinuation(private val geoService: GeoService, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var spec: ConnectSpec? = null
    var items: List<*>? = null
    var index: Ref.IntRef? = null
    var attempt: Int = 0
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags a resumed call so the state machine reuses this continuation
        label = label or 0x80000000.toInt()
        return geoService.probe(null, this)
    }
}
