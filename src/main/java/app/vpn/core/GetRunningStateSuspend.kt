/*
 * Returns the service implementation's runningState property, its type inferred from that
 * property.
 */
package app.vpn.core

import app.tunnel.QomolangmaServiceStub
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.GetRunningStateSuspend(vpnController: QomolangmaServiceStub) = vpnController.serviceImpl.runningState
