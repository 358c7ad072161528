/*
 * Asks the VPN binder to stop connecting, passing the timeout flag, with the call run on the IO
 * dispatcher; nothing happens when no binder is returned.
 */
package app.vpn

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StopConnectingAction(private val owner: VpnDelegate, private val timeout: Boolean) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            owner.getVpnBinder()?.stopConnecting(timeout)
        }
    }
}
