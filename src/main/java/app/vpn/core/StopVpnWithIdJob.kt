/*
 * Passes the caller's stopId to serviceImpl.stopVpn; unlike StopVpnJob, this job catches no
 * exceptions, so they reach whoever invokes it.
 */
package app.vpn.core

import app.tunnel.QomolangmaServiceStub
import kotlinx.coroutines.CoroutineScope

/**
 * 转发到 `serviceImpl.stopVpn(stopId)`。
 */
internal class StopVpnWithIdJob(
    private val service: QomolangmaServiceStub,
    private val stopId: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        service.serviceImpl.stopVpn(stopId)
        // 只引用结束日志对象，消息不输出
        StopVpnEndLog
    }
}
