/*
 * Builds a success message with the resolver's host, the transport used and the question text.
 */
package app.dns

class DnsSuccessLog(
    private val resolver: DnsClient,
    private val useUdp: Boolean,
    private val question: String,
) : () -> Any {
    override fun invoke(): Any {
        return "dns by resolver=${resolver.host} ${if (useUdp) "udp" else "tcp"} success question=$question "
    }
}
