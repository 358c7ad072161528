/*
 * Lazily yields a fixed log message marking a getProxyQos run.
 */
package app.vpn.core

internal object DataPointStore : () -> String {
    override fun invoke(): String = "运行getProxyQos"
}
