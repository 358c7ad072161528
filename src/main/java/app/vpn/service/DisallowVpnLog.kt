/*
 * Formats a log line saying the given package is disallowed from the VPN.
 */
package app.vpn.service

class DisallowVpnLog(private val packageName: String) : () -> String {
    override fun invoke(): String {
        return "disallow $packageName using vpn"
    }
}
