package app.vpn.core

import app.qos.ProbePlan
import app.tunnel.ProxyVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import app.config2.ServerConfig

/**
 * getProxyQos 的 suspend 体：运行 QoS 探测，保存结果并通知 onQosGet。
 */
internal class QosProbeJob(
    private val service: ProxyVpnService,
    private val items: List<ServerConfig>?,
    private val plan: ProbePlan,
    private val session: String?,
    private val planJson: String?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // 日志消息只被创建，不输出
        ProxyQosPlanJsonLog(planJson ?: "")
        service.connecting.compareAndSet(false, true)
        // The probe results become qosResults and are then reported through onQosGet.
        val beans = service.qosDelegate.runProbes(items.orEmpty(), plan)
        // runProbes swallows the cancel of a run that startQos replaced: that run ends here, so it
        // does not clear connectJob and connecting while the run that replaced it goes on.
        if (!scope.isActive) return
        service.qosResults = beans
        // session must be non-null here, or this throws and connecting stays true.
        service.onQosGet(session!!, beans)
        service.connectJob = null
        service.connecting.compareAndSet(true, false)
    }
}
