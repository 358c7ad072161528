/*
 * Builds a test-request reply message, reading the shared host reference only when invoked and
 * naming the IP family.
 */
package app.dns

import kotlin.jvm.internal.Ref

class DnsHostIpv6ReplyLog(
    private val hostRef: Ref.ObjectRef<String?>,
    private val ipv6: Boolean,
) : () -> Any {
    override fun invoke(): Any {
        return "Get a DNS Host=${hostRef.element} ${if (ipv6) "ipv6" else "ipv4"} test request, return ip: 172.19.0.3"
    }
}
