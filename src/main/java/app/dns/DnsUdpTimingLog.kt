/*
 * Builds a log line giving milliseconds since startTime for a UDP lookup, measured when invoked.
 */
package app.dns

class DnsUdpTimingLog(private val startTime: Long) : () -> String {
    override fun invoke(): String = "dns get result by udp consumed = ${System.currentTimeMillis() - startTime}"
}
