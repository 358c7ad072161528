/*
 * Log-message supplier returning a fixed line naming the VPN's normal address.
 */
package app.vpn.service

object VpnNormalAddressLog : () -> String {
    override fun invoke(): String {
        return "getVpnNormalAddress = 172.19.0.1"
    }
}
