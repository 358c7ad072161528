/*
 * Constant log message marking the beginning of the native start.
 */
package app.vpn

object NativeStartLog : () -> Any {
    override fun invoke(): Any = ">>>>nativeStart"
}
