/*
 * Deferred log message carrying an exception's message text, or null if it has none.
 */
package app.vpn

class ExceptionLog(
    private val exception: Exception
) : () -> Any {
    override fun invoke(): Any = ">>>Exception = ${exception.message}"
}
