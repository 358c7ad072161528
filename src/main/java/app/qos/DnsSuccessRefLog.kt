/*
 * Logs a DNS success by question name, reading the message from the ref only when the line is
 * built.
 */
package app.qos

import org.xbill.DNS.Message
import kotlin.jvm.internal.Ref

class DnsSuccessRefLog(private val messageRef: Ref.ObjectRef<*>) : Function0<Any> {
    override fun invoke(): Any {
        // The cast throws if the ref does not hold a Message.
        val message = messageRef.element as Message
        return "dnsQos success message=${message.question.name.toString(true)}"
    }
}
