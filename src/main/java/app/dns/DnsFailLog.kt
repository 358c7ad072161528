/*
 * Builds a DNS failure message naming the udp or tcp transport.
 */
package app.dns

class DnsFailLog(
    private val useUdp: Boolean,
) : () -> Any {
    override fun invoke(): Any {
        return "dns by ${if (useUdp) "udp" else "tcp"} fail"
    }
}
