/*
 * Builds a log message with a host and the fake IP, read from a shared LongRef when invoked.
 */
package dns.log

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

internal class DnsHostFakeIpLog(private val host: String,
                                private val fakeIp: Ref.LongRef) : Function0<Any> {

    override fun invoke(): Any {
        return "DNS Host--域名:$host--成功添加fakeIp:${fakeIp.element}"
    }
}
