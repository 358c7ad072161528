/*
 * Deferred log message recording the integer result returned by the native start.
 */
package app.vpn

class NativeStartDoneLog(
    private val result: Int
) : () -> Any {
    override fun invoke(): Any = "nativeStart completed: $result"
}
