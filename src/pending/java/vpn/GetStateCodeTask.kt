/*
 * When invoked, returns the adBlockCount property of the binder's service.
 */
package vpn

private class GetStateCodeTask(private val vpn: VpnBinder) {
	operator fun invoke(): Int {
		return vpn.service.adBlockCount
	}

}
