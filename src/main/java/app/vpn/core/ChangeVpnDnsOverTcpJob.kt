/*
 * Wraps a single call as a suspendable job: invoking it passes the enabled flag straight to the
 * service implementation's changeVpnDnsOverTcp.
 */
package app.vpn.core

import app.tunnel.QomolangmaServiceStub
import kotlinx.coroutines.CoroutineScope

/**
 * 转发到 `serviceImpl.changeVpnDnsOverTcp(...)`。
 */
internal class ChangeVpnDnsOverTcpJob(
    private val service: QomolangmaServiceStub,
    private val enabled: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        service.serviceImpl.changeVpnDnsOverTcp(enabled)
    }
}
