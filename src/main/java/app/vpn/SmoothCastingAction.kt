/*
 * Sets the service binder's auto-reconnect flag, but throws whenever the delegate's status is not
 * 0.
 */
package app.vpn

import connection.VpnActionException

internal class SmoothCastingAction(
    private val manager: VpnDelegate,
    private val flag: Boolean
) {
    suspend operator fun invoke() {
        if (manager.vpnStatus.get() != 0) {
            throw VpnActionException("Action not allow when VPN is connected.")
        } else {
            // Does nothing when no binder is available.
            manager.getVpnBinder()?.setAutoReconnect(flag)
        }
    }
}
