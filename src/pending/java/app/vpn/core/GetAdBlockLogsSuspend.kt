package app.vpn.core

import app.tunnel.VpnServiceStub
import kotlinx.coroutines.CoroutineScope

/**
 * Returns serviceImpl.adBlockLogs, reading it afresh on each call.
 */
internal suspend fun CoroutineScope.GetAdBlockLogsSuspend(vpnController: VpnServiceStub) = vpnController.serviceImpl.adBlockLogs
