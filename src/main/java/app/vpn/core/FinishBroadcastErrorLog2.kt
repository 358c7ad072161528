/*
 * Lazily logs a finishBroadcast failure through the exception's toString, so its class name shows
 * too.
 */
package app.vpn.core

class FinishBroadcastErrorLog2(private val exception: Exception) : () -> String {
    override fun invoke(): String = "***** callbacks.finishBroadcast:${exception}"
}
