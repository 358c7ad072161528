/*
 * Marks the delegate as connected and notifies each listener with server, traffic and proxy
 * details decoded from JSON strings. The status moves from 1 to 2 only when it is still 1, and
 * that value reaches the status LiveData before any listener runs.
 */
package app.vpn

import app.config2.ProxyServerInfo
import app.config2.ServerConfig
import connection.Traffic
import kotlinx.coroutines.CoroutineScope

class NotifyConnectedSuspend(
    private val manager: VpnDelegate,
    private val proxyJson: String?,
    private val serverJson: String?,
    private val extraJson: String?,
    private val timestamp: Long,
    private val errorCode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        OnConnectedLogLambda
        // move from connecting (1) to connected (2)
        if (manager.vpnStatus.get() == 1) {
            manager.vpnStatus.getAndSet(2)
            manager.statusLiveData.value = manager.vpnStatus.get()
        }
        // proxyJson decodes to Traffic and extraJson to ProxyServerInfo; Gson turns a null string
        // into null.
        val traffic = manager.gson.fromJson(proxyJson, Traffic::class.java)
        val server = manager.gson.fromJson(serverJson, ServerConfig::class.java)
        val proxy = manager.gson.fromJson(extraJson, ProxyServerInfo::class.java)
        for (listener in manager.listeners) {
            listener.onConnected(server, timestamp, traffic, proxy, errorCode)
        }
    }
}
