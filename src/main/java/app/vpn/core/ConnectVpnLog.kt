/*
 * Supplies the fixed connectVpn start message as a function called only when needed.
 */
package app.vpn.core

// connectVpn 起始日志
internal object ConnectVpnLog : () -> String {
    override fun invoke(): String = "QomolangmaBinder service.connectVpn"
}
