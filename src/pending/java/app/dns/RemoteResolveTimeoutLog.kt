/*
 * Produces, when invoked, a log line saying the remote lookup for the question's name timed out.
 */
package app.dns

import app.dns.dnsmsg.DnsMessage

class RemoteResolveTimeoutLog(val message: DnsMessage) : () -> String {
    override fun invoke(): String {
        // 远程解析超时记录 - x 远程解析超时
        return "${message.question.name.toString(true)} Remote resolving timed out"
    }
}
