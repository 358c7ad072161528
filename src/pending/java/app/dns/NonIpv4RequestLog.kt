/*
 * Builds a log message naming the record's type and the domain. A null record or domain prints as
 * "null".
 */
package app.dns

import dns.DnsRecord

class NonIpv4RequestLog(private val record: DnsRecord?, private val domainName: String?) : () -> String {
    override fun invoke(): String {
        return "We can't handle a non-ipv4(${record?.type}) DNS request for $domainName!"
    }
}
