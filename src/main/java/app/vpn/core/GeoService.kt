/*
 * Lazily yields a fixed getProxyQos log message with no dynamic content.
 */
package app.vpn.core

internal object GeoService : () -> String {
    override fun invoke(): String = "getProxyQos"
}
