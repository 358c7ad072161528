/*
 * Unregisters the given ServiceCallback from the controller's callbacks collection; the service
 * implementation itself is not called.
 */
package app.vpn.core

import app.tunnel.QomolangmaServiceStub
import kotlinx.coroutines.CoroutineScope
import rpc.QomolangmaAidl.ServiceCallback

internal suspend fun CoroutineScope.UnregisterCallbackSuspend(vpnController: QomolangmaServiceStub, callback: ServiceCallback) {
    vpnController.callbacks.unregister(callback)
}
