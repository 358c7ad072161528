/*
 * Lazily formats a getProxyQos error log line from the exception's message.
 */
package app.vpn.core

internal class DeviceInfo(private val exception: Exception) : () -> String {
    override fun invoke(): String = "getProxyQos error:${exception.message}"
}
