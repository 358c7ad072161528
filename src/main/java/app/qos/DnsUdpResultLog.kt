/*
 * Builds a log message, at call time, giving milliseconds elapsed since start.
 */
package app.qos

class DnsUdpResultLog(start: Long) : () -> String {
    private val start = start
    override fun invoke(): String {
        return "dns get result by udp consumed = ${System.currentTimeMillis() - start}"
    }
}
