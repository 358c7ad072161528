/*
 * Builds, when invoked, a log line carrying the message of an exception raised while connecting
 * the VPN.
 */
package app.vpn.core

import kotlin.jvm.functions.Function0

internal class ConnectErrorLog(private val exception: Exception) : Function0<Any> {
    override fun invoke(): Any {
        return ">>>>connect vpn error=${exception.message}"
    }
}
