/*
 * Returns a fixed log message string when invoked as a function.
 */
package vpn

object StopVpnEndLogMessage:() -> String {
	override fun invoke(): String {
		return "QomolangmaBinder service.stopVpn end"
	}

}
