/*
 * Lazily formats a stopVpn log line with the integer reason code.
 */
package app.vpn.core

class StopVpnReasonLog(val reason: Int) : () -> String {
    override fun invoke(): String = "stopVpn reason=$reason"
}
