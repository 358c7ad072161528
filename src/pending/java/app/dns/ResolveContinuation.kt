/*
 * Holds the suspended state of a DnsForwarder upstream query: the host, the choice between udp and
 * tcp, the shared host and IP references and the chosen DnsClient. It resumes by setting the sign
 * bit of resultState and calling queryUpstream again with itself.
 */
package app.dns

import kotlin.jvm.internal.Ref

class ResolveContinuation(
    private val transport: DnsForwarder,
) {
    var result: Any? = null
    var resultState: Int = 0

    var host: String? = null
    var useUdp: Boolean = false
    var hostRef: Ref.ObjectRef<String?>? = null
    var ipRef: Ref.ObjectRef<Any?>? = null
    var resolver: DnsClient? = null

    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.resultState = this.resultState or Int.MIN_VALUE
        return transport.queryUpstream(null, null, null, null, false, this)
    }
}
