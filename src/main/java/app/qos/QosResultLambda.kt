/*
 * Lambda that returns the summary string of the wrapped DnsQueryStats.
 */
package app.qos

import app.dns.DnsQueryStats

internal class QosResultLambda(private val dnsUdpProbe: DnsQueryStats) : () -> Any? {
    override fun invoke(): String {
        return dnsUdpProbe.summary()
    }
}
