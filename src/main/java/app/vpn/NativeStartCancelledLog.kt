/*
 * Constant log message recording that the native start was cancelled.
 */
package app.vpn

object NativeStartCancelledLog : () -> Any {
    override fun invoke(): Any = "nativeStart was cancelled"
}
