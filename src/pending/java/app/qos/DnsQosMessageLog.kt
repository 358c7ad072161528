/*
 * Renders a received DNS message into success log text when invoked.
 */
package app.qos

import u28b.u1507_2

class DnsQosMessageLog(private val message: u1507_2) : () -> Any {
    override fun invoke(): Any = "dnsQos success message=" + message.ʽ().ⁱ().ﹺ(true)
}
