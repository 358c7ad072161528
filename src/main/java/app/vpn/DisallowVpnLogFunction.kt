/*
 * Lazily formats a log line saying desc is not allowed to use the VPN.
 */
package app.vpn

class DisallowVpnLogFunction
    (val desc: String) :
    () -> Any? {
    override fun invoke(): Any? = "disallow $desc using vpn"
}
