/*
 * Log-message supplier returning the same fixed native-start error text as NativeStartErrorLog.
 */
package app.vpn.service

object NativeStartFailureLog : () -> String {
    override fun invoke(): String {
        return "Error during native start"
    }
}
