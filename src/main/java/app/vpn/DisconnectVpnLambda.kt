package app.vpn

import kotlinx.coroutines.CoroutineScope
import vpn.VpnManager

class DisconnectVpnLambda(private val manager: VpnManager, private val isForced: Boolean) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The isForced flag is passed through unchanged, and CancelJobAction gets the same
        // manager.
        manager.delegate.disconnect(-1, isForced, CancelJobAction(manager))
    }
}
