/*
 * Builds a DNS success log line from the question name, omitting its trailing dot.
 */
package app.qos

import org.xbill.DNS.Message

class DnsSuccessMessageLog(private val message: Message) : Function0<Any> {
    override fun invoke(): Any =
        "dnsQos success message=${message.question.name.toString(true)}"
}
