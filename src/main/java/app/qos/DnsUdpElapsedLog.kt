/*
 * Builds a message with the milliseconds elapsed since startTime, measured when invoked rather
 * than when constructed.
 */
package app.qos

internal class DnsUdpElapsedLog(
    private val startTime: Long
) : Function0<String> {
    override fun invoke(): String {
        return "dns get result by udp consumed = " + (System.currentTimeMillis() - startTime)
    }
}
