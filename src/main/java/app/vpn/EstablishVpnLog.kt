/*
 * Constant log message marking the VPN establish step, built only when invoked.
 */
package app.vpn

object EstablishVpnLog : () -> Any {
    override fun invoke(): Any = ">>>>establishVpn"
}
