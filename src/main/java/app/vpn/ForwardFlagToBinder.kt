/*
 * Forwards the notification flag to the VPN binder, and does nothing when getVpnBinder returns
 * null.
 */
package app.vpn

internal class ForwardFlagToBinder(private val owner: VpnDelegate, private val flag: Boolean) {
    suspend fun run() {
        owner.getVpnBinder()?.changeVpnNotification(flag)
    }
}
