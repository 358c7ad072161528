/*
 * Constant log message recording that the native start failed.
 */
package app.vpn

object NativeStartErrorLog : () -> Any {
    override fun invoke(): Any = "Error during native start"
}
