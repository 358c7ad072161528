/*
 * Runs a quality-of-service measurement for one server config through the manager's delegate,
 * passing the enabled flag along.
 */
package app.vpn

import app.config2.ServerConfig
import kotlinx.coroutines.CoroutineScope
import vpn.VpnManager

class TryConnectSuspend(private val manager: VpnManager, private val config: ServerConfig, private val enabled: Boolean) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only Exception subclasses are caught; an Error still escapes the coroutine.
        try {
            manager.delegate.measureQos(config, enabled)
        } catch (e: Exception) {
            // failures are ignored
        }
    }
}
