/*
 * Builds a log line from the result header's ip when invoked.
 */
package app.dns

import protocol.DnsMessage

class LocalResolvedMessage(
    private val result: DnsMessage
) : () -> Any? {
    override fun invoke(): Any {
        return "response a DNS local resolved=" + result.header.ip
    }
}
