/*
 * Sends each of the service's broadcast callbacks the session plus the items converted to gson
 * JSON strings, then calls safeRemoteCallbacks and finishBroadcast after the loop.
 */
package app.vpn.core

import android.os.DeadObjectException
import app.tunnel.ProxyVpnService
import kotlinx.coroutines.CoroutineScope
import app.config2.ProxyServerInfo

/**
 * 把 QoS 结果以 JSON 形式广播给所有已注册的回调。
 */
internal class BroadcastQosResultsJob(
    private val service: ProxyVpnService,
    private val items: List<ProxyServerInfo>,
    private val session: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val count = try {
            service.callbacks.beginBroadcast()
        } catch (e: Exception) {
            // 日志消息只被创建，不输出
            BeginBroadcastErrorLog(e)
            // A failed beginBroadcast gives a count of zero, so no callback is called, yet
            // safeRemoteCallbacks and finishBroadcast still run.
            0
        }
        for (i in 0 until count) {
            val cb = service.callbacks.getBroadcastItem(i)
            try {
                cb?.onItems(session, ArrayList(items.map { service.gson.toJson(it) }))
            } catch (e: DeadObjectException) {
                QosDeadObjectLog(e)
                // A callback that throws DeadObjectException is queued in pendingCallbacks; any
                // other exception only builds a log object, and the loop moves on to the next
                // callback.
                service.pendingCallbacks.add(cb)
            } catch (e: Exception) {
                QosResultErrorLog(e)
            }
        }
        service.safeRemoteCallbacks()
        try {
            service.callbacks.finishBroadcast()
        } catch (e: Exception) {
            FinishBroadcastErrorLog(e)
        }
    }
}
