/*
 * Builds a log line giving milliseconds elapsed since startTime, measured only when invoked.
 */
package app.dns

class DnsOverTcpTimingLog(private val startTime: Long) : () -> String {
    override fun invoke(): String = "dns get result by dns over tcp consumed = ${System.currentTimeMillis() - startTime}"
}
