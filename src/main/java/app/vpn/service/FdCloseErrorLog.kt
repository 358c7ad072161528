/*
 * Formats a log line with an exception's message, which prints "null" when absent.
 */
package app.vpn.service

class FdCloseErrorLog(private val exception: Exception) : () -> String {
    override fun invoke(): String {
        return ">>>>fd?.close() error:${exception.message}"
    }
}
