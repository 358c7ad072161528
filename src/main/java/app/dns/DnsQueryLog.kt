/*
 * Builds a log line naming the queried host only when invoked.
 */
package app.dns

class DnsQueryLog(private val host: String) : () -> String {
    override fun invoke(): String = "DNS Host--query--host:$host"
}
