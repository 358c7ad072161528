/*
 * Formats a log line pairing the queried host and record host with the A record's address, only
 * when invoked.
 */
package app.dns

import org.xbill.DNS.ARecord

class DnsRecordLog(
    private val host: String,
    private val recordHost: String,
    private val response: ARecord,
) : () -> String {
    override fun invoke(): String = "Get a DNS Host=$host" +
            " record Host=" + recordHost + " response-> ip:${(response as ARecord).address.hostAddress}"
}
