/*
 * Parses each server JSON string into a ServerConfig, then requests QoS data for the given
 * protocol from the service implementation, passing useDefault along.
 */
package app.vpn.core

import app.config2.ServerConfig
import app.tunnel.QomolangmaServiceStub
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.GetProxyQosSuspend(serverList: List<String>?, vpnController: QomolangmaServiceStub, protocol: String, useDefault: Boolean) {

    // Any Exception from Gson parsing or the service call is caught and not rethrown, so a failure
    // returns normally; a null serverList is passed as null.
    try {
        vpnController.serviceImpl.getProxyQos(
            protocol,
            serverList?.map { vpnController.gson.fromJson(it, ServerConfig::class.java) }
                ?.toMutableList(),
            useDefault
        )
    } catch (e: Exception) {
        DeviceInfo(e)
    }

}
