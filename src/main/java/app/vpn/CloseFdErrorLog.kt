/*
 * Deferred log message reporting an exception raised while closing the descriptor.
 */
package app.vpn

class CloseFdErrorLog(
    private val exception: Exception
) : () -> Any {
    override fun invoke(): Any = ">>>>fd?.close() error:${exception.message}"
}
