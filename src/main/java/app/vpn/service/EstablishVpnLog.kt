/*
 * Log-message supplier returning a fixed marker for the VPN establishment step.
 */
package app.vpn.service

object EstablishVpnLog : () -> String {
    override fun invoke(): String {
        return ">>>>establishVpn"
    }
}
