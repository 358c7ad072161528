/*
 * Lazily builds a beginBroadcast log line; a null exception message prints as "null".
 */
package app.vpn.core

class BeginBroadcastErrorLog2(val exception: Exception) : () -> String {
    override fun invoke(): String = "callbacks.beginBroadcast Exception = ${exception.message}"
}
