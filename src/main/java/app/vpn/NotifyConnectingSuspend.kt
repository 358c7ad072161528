package app.vpn

import app.config2.ServerConfig
import kotlinx.coroutines.CoroutineScope

/** The service is preparing the tunnel with this proxy: status 1 (connecting) to the listeners. */
class NotifyConnectingSuspend(
    private val manager: VpnDelegate,
    private val proxyJson: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        OnConnectingLogLambda(proxyJson)
        manager.vpnStatus.getAndSet(1)
        manager.statusLiveData.value = manager.vpnStatus.get()
        val proxy = manager.gson.fromJson(proxyJson, ServerConfig::class.java)
        for (listener in manager.listeners) {
            listener.onConnecting(proxy)
        }
    }
}
