/*
 * Builds a message with the milliseconds elapsed since startTimeMs, measured when invoked.
 */
package app.dns

class DnsElapsedLog(
    private val startTimeMs: Long,
) : () -> Any {
    override fun invoke(): Any {
        return "dns 2 local.c in=" + (System.currentTimeMillis() - startTimeMs)
    }
}
