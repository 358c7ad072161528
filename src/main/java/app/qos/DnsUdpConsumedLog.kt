/*
 * Lambda log message reporting milliseconds elapsed since the captured start time.
 */
package app.qos

private class DnsUdpConsumedLog(
    private val start: Long
) : () -> String {
    override fun invoke(): String {
        return "dns get result by udp consumed = ${System.currentTimeMillis() - start}"
    }
}
