/*
 * Requests QoS data for a protocol under a named plan string, first turning each server JSON
 * string into a ServerConfig with the controller's Gson.
 */
package app.vpn.core

import app.config2.ServerConfig
import app.tunnel.QomolangmaServiceStub
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.GetProxyQosWithPlanSuspend(serverList: List<String>?, vpnController: QomolangmaServiceStub, protocol: String, plan: String) {
    // Parsing and service exceptions are caught and not rethrown, so callers get a normal return
    // either way.
    try {
        vpnController.serviceImpl.getProxyQosWithPlan(
            protocol, serverList
                ?.map { vpnController.gson.fromJson(it, ServerConfig::class.java) }
                ?.toMutableList(), plan
        )
    } catch (e: Exception) {
        GetProxyQosWithPlanErrorLog(e)
    }
}
