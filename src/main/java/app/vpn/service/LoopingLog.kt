/*
 * Log-message supplier returning a fixed marker string when it is invoked.
 */
package app.vpn.service

object LoopingLog : () -> String {
    override fun invoke(): String {
        return ">>>>looping"
    }
}
