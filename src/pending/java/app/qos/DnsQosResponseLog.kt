/*
 * Builds, when invoked, a log line from the response held in a Ref; a null element makes the !!
 * throw.
 */
package app.qos

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import u28b.u1507_2

internal class DnsQosResponseLog(private val response: Ref.ObjectRef<u1507_2?>) : Function0<Any?> {
    override fun invoke(): Any = "dnsQos success message=${this.response.element!!.ʽ().ⁱ().ﹺ(true)}"
}
