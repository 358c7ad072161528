package app.vpn.core

import app.tunnel.ProxyVpnService
import kotlinx.coroutines.CoroutineScope as JobScope

/**
 * 调用 stopVpn(10)，忽略其中的异常。
 */
internal class StopVpnJob(
    private val service: ProxyVpnService,
) {
    suspend operator fun invoke(scope: JobScope) {
        try {
            // Exceptions from stopVpn are swallowed, but Errors still reach the caller.
            service.stopVpn(10)
        } catch (e: Exception) {}
    }
}
