/*
 * Holds the suspended state of DnsProber.probeProxy between resumptions. Its fields keep counters,
 * sources, queues and saved values across suspension points, and every resume passes this object
 * back into probeProxy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.qos

import app.dns.UpstreamServerStats
import dns.DnsMessage
import java.io.Serializable
import java.util.AbstractCollection
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class BaseListAdapter(
    val outer: DnsProber,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var index: Int = 0

    var done: Int = 0

    var phase: Int = 0

    var attempt: Int = 0

    var total: Int = 0

    var result: Any? = null

    var probe: DnsProber? = null

    /**
     * Holds the label word for probeProxy; each resume ORs in the sign bit.
     */
    var labelBits: Int = 0

    var session: DnsMessage? = null

    var currentSource: UpstreamServerStats? = null

    var nextSource: UpstreamServerStats? = null

    var queue: ConcurrentLinkedQueue<*>? = null

    var pending: AbstractCollection<*>? = null

    var savedKey: Serializable? = null

    var savedValue: Any? = null

    var savedState: Any? = null

    var savedInput: Any? = null

    var savedOutput: Any? = null

    var retryCount: Int = 0

    // stores the raw result and re-enters the suspended function
    override fun invokeSuspend(o: Result<Any?>): Any? {
        // Reading the raw value stores a failure as it is, without throwing it here.
        savedOutput = o.value
        labelBits = labelBits or Int.MIN_VALUE
        // The other arguments are null, 0 and false, and this object is the continuation;
        // probeProxy's return value is passed straight back.
        return outer.probeProxy(null, null, null, null, 0, false, this)
    }
}
