/*
 * Log-message supplier returning a fixed line about the builder's smoothCasting step.
 */
package app.vpn.service

object SmoothCastingLog : () -> String {
    override fun invoke(): String {
        return "builder smoothCasting"
    }
}
