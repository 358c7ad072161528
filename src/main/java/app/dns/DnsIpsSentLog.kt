/*
 * Builds a message saying addresses for hostRef's current host and IP family were sent to local.c.
 */
package app.dns

import kotlin.jvm.internal.Ref

class DnsIpsSentLog(
    private val hostRef: Ref.ObjectRef<String?>,
    private val ipv6: Boolean,
) : () -> Any {
    override fun invoke(): Any {
        return "Get a DNS Host=${hostRef.element} ${if (ipv6) "ipv6" else "ipv4"} Ips sent to local.c request, return ip: 172.19.0.3"
    }
}
