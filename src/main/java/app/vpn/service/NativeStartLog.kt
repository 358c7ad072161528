/*
 * Log-message supplier returning a fixed marker string for the native start step.
 */
package app.vpn.service

object NativeStartLog : () -> String {
    override fun invoke(): String {
        return ">>>>nativeStart"
    }
}
