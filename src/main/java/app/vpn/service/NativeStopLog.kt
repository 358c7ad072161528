/*
 * Log-message supplier returning a fixed marker string for the native stop step.
 */
package app.vpn.service

object NativeStopLog : () -> String {
    override fun invoke(): String {
        return ">>>>nativeStop"
    }
}
