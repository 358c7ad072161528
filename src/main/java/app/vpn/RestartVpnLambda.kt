package app.vpn

import kotlinx.coroutines.CoroutineScope
import vpn.VpnManager

class RestartVpnLambda(private val manager: VpnManager, private val reconnect: Boolean) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The reconnect flag is passed through unchanged, and CancelJobAction gets the same
        // manager.
        manager.delegate.disconnect(-1, reconnect, CancelJobAction(manager))
    }
}
