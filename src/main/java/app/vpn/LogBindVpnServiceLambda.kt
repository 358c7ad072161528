/*
 * Builds a log message with the bind context and the simple name of a new instance of the owner's
 * VPN service class.
 */
package app.vpn

import android.content.Context

/**
 * bindVpnService context=
 */
internal class LogBindVpnServiceLambda(
    private val owner: VpnDelegate,
    private val context: Context,
) : () -> Any {
    override fun invoke(): String {
        return "bindVpnService context=" + context + " vpnServiceClazz=" + owner.serviceClass.newInstance().javaClass.simpleName
    }
}
