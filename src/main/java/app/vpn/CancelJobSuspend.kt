package app.vpn

import kotlinx.coroutines.CoroutineScope
import vpn.VpnManager

class CancelJobSuspend(private val manager: VpnManager) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Unlike DisconnectVpnLambda, isForced is always true and CancelJobLambda is the callback.
        manager.delegate.disconnect(13, true, CancelJobLambda(manager))
    }
}
