/*
 * Deferred log message reporting an exception raised while killing a background process.
 */
package app.vpn

class KillProcessErrorLog(
    private val exception: Exception
) : () -> Any {
    override fun invoke(): Any = ">>>>kill background process error:${exception.message}"
}
