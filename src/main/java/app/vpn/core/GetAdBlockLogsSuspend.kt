/*
 * Returns the service implementation's adBlockLogs property as read, its type inferred from it.
 */
package app.vpn.core

import app.tunnel.QomolangmaServiceStub
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.GetAdBlockLogsSuspend(vpnController: QomolangmaServiceStub) = vpnController.serviceImpl.adBlockLogs
