/*
 * Reads the local SOCKS5 server port from the service implementation and returns it unchanged.
 */
package app.vpn.core

import app.tunnel.QomolangmaServiceStub
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.GetLocalSocks5PortSuspend(vpnController: QomolangmaServiceStub): Int {
    return vpnController.serviceImpl.localSocks5ServerPort
}
