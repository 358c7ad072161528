package app.vpn.core

import app.tunnel.VpnServiceStub
import kotlinx.coroutines.CoroutineScope
import rpc.ServiceCallback

internal suspend fun CoroutineScope.UnregisterCallbackSuspend(vpnController: VpnServiceStub, callback: ServiceCallback) {
    // Removes the callback from vpnController.callbacks; serviceImpl is not called here.
    vpnController.callbacks.unregister(callback)
}
