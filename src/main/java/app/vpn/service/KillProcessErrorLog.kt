/*
 * Formats a log line with an exception's message, which prints "null" when absent.
 */
package app.vpn.service

class KillProcessErrorLog(private val exception: Exception) : () -> String {
    override fun invoke(): String {
        return ">>>>kill background process error:${exception.message}"
    }
}
