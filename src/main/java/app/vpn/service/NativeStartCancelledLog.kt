/*
 * Log-message supplier returning a fixed line reporting that the native start was cancelled.
 */
package app.vpn.service

object NativeStartCancelledLog : () -> String {
    override fun invoke(): String {
        return "nativeStart was cancelled"
    }
}
