/*
 * Builds the TunnelController for one connection.
 */
package app.controller

import android.app.PendingIntent
import app.config2.ServerConfig
import app.settings2.AppSpec
import app.tunnel.ProxyVpnService

/** Creates the tunnel controller for one connection. */
object VpnControllerFactory {
    /**
     * owner is not used. The service itself is passed as the state listener, so ProxyVpnService
     * must implement VpnStateListener.
     */
    fun create(
        service: ProxyVpnService,
        configureIntent: PendingIntent,
        qosResults: List<*>?,
        proxy: ServerConfig,
        spec: AppSpec,
        owner: ConnectionListener2,
    ) = TunnelController(service, configureIntent, qosResults, proxy, spec, service)
}
