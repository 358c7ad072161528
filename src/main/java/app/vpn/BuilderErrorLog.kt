/*
 * Deferred log message reporting a VPN builder exception by its message text.
 */
package app.vpn

class BuilderErrorLog(
    private val exception: Exception
) : () -> Any {
    override fun invoke(): Any = ">>>>builder error:${exception.message}"
}
