/*
 * Log-message supplier returning a fixed marker string for the start step.
 */
package app.vpn.service

object StartLog : () -> String {
    override fun invoke(): String {
        return ">>>>start"
    }
}
