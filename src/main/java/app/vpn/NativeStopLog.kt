/*
 * Constant log message marking the native stop step, built only when invoked.
 */
package app.vpn

object NativeStopLog : () -> Any {
    override fun invoke(): Any = ">>>>nativeStop"
}
