/*
 * Unregisters one listener from the delegate inside a coroutine; a listener that is not registered
 * leaves the collection unchanged.
 */
package app.vpn

import kotlinx.coroutines.CoroutineScope
import vpn.VpnListener

class RemoveListenerSuspend(private val manager: VpnDelegate, private val listener: VpnListener) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (manager.listeners.contains(listener)) {
            manager.listeners.remove(listener)
        }
    }
}
