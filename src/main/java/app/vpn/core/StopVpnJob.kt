/*
 * Because any Exception from stopVpn is caught and dropped, invoking this job finishes normally
 * even when stopping the VPN fails.
 */
package app.vpn.core

import app.tunnel.ProxyVpnService
import kotlinx.coroutines.CoroutineScope

/**
 * 调用 stopVpn(10)，忽略其中的异常。
 */
internal class StopVpnJob(
    private val service: ProxyVpnService,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            service.stopVpn(10)
        } catch (e: Exception) {}
    }
}
