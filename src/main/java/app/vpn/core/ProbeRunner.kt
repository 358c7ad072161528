/*
 * Lazily yields a fixed log message about showing a notification on connect.
 */
package app.vpn.core

internal object ProbeRunner : () -> String {
    override fun invoke(): String = ">>>>>>>>connect vpn showNotification"
}
