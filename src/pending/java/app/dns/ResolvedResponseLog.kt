package app.dns

import dns.DnsMessage

/**
 * Builds the message only when invoked, so logging can be deferred.
 */
class ResolvedResponseLog(val response: DnsMessage) : () -> Any {
    override fun invoke(): String {
        return "response a DNS local resolved=${response.question.type}"
    }
}
