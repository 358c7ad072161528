/*
 * Forwards the proxied and bypassed package lists and the status flag, unchanged, to the service
 * implementation, callable from any coroutine scope.
 */
package app.vpn.core

import app.tunnel.QomolangmaServiceStub
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.ChangeProxyAppsSuspend(vpnController: QomolangmaServiceStub, proxyApps: List<String>, bypassApps: List<String>, status: Boolean) {
    vpnController.serviceImpl.changeProxyApps(
        proxyApps,
        bypassApps,
        status
    )
}
