/*
 * Builds a lazy log message with the milliseconds elapsed since startTime, computed when invoked.
 */
package app.qos

class DnsUdpTimingLog(private val startTime: Long) : () -> Any? {
    override fun invoke() = "dns get result by udp consumed = "+ (System.currentTimeMillis() - startTime)
}
