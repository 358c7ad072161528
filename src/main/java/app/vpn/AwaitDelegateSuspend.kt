package app.vpn

import kotlinx.coroutines.CoroutineScope
import vpn.VpnManager

class AwaitDelegateSuspend(private val manager: VpnManager) : suspend (CoroutineScope) -> String? {

    override suspend fun invoke(scope: CoroutineScope): String? {
        // Returns the ad-block logs directly, where FetchResultSuspend stores them in a ref.
        return manager.delegate.getAdBlockLogs()
    }
}
