/*
 * Decodes JSON strings with the controller's Gson into server configs and an app spec, then asks
 * the service implementation to connect with them.
 */
package app.vpn.core

import app.config2.ServerConfig
import app.settings2.AppSpec
import app.tunnel.QomolangmaServiceStub
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.ConnectVpnSuspend(serverList: List<String>?, vpnController: QomolangmaServiceStub, callbackAddress: String) {
    // A null serverList stays null rather than becoming empty; each element must be one
    // ServerConfig JSON object.
    val serverListToUse = serverList?.map { vpnController.gson.fromJson(it, ServerConfig::class.java) }
        ?.toMutableList()
    // callbackAddress is parsed as AppSpec JSON, not used as a plain address.
    val appSpec = vpnController.gson.fromJson(callbackAddress, AppSpec::class.java)
    vpnController.serviceImpl.connectVpn(serverListToUse, appSpec)
}
