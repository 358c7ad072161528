/*
 * Log-message supplier returning a fixed marker string for the second loop stage.
 */
package app.vpn.service

object LoopingTwoLog : () -> String {
    override fun invoke(): String {
        return ">>>>looping2"
    }
}
