/*
 * Builds a message labelled useDnsOverTcp that carries the forwarder's closed flag.
 */
package app.dns

class DnsOverTcpLog(
    private val transport: DnsForwarder,
) : () -> Any {
    override fun invoke(): Any {
        return "useDnsOverTcp=${transport.closed}"
    }
}
