/*
 * Log-message supplier returning a fixed line reporting an error during the native start.
 */
package app.vpn.service

object NativeStartErrorLog : () -> String {
    override fun invoke(): String {
        return "Error during native start"
    }
}
