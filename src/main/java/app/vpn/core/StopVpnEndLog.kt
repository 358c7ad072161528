/*
 * Fixed message marking the end of stopVpn, built only when invoked.
 */
package app.vpn.core

// stopVpn 完成日志
internal object StopVpnEndLog : () -> String {
    override fun invoke(): String = "QomolangmaBinder service.stopVpn end"
}
