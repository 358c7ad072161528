/*
 * Packages one call as a suspendable job whose invocation hands the enabled flag directly to
 * changeVpnNotification on the stub's serviceImpl.
 */
package app.vpn.core

import app.tunnel.QomolangmaServiceStub
import kotlinx.coroutines.CoroutineScope

/**
 * 转发到 `serviceImpl.changeVpnNotification(...)`。
 */
internal class ChangeVpnNotificationJob(
    private val service: QomolangmaServiceStub,
    private val enabled: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        service.serviceImpl.changeVpnNotification(enabled)
    }
}
