/*
 * A no-argument function whose text embeds the given message's numeric question type.
 */
package app.dns

import org.xbill.DNS.Message

class ResolvedResponseLog(val response: Message) : () -> Any {
    override fun invoke(): String {
        return "response a DNS local resolved=${response.question.type}"
    }
}
