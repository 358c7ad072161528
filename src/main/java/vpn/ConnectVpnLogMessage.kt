/*
 * Returns a fixed log message string when invoked as a no-argument function.
 */
package vpn

object ConnectVpnLogMessage :() -> String{
    override fun invoke(): String {
        return "QomolangmaBinder service.connectVpn"
    }

}
