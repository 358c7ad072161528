/*
 * Builds, when invoked, a log message for any other exception raised while sending to a broadcast
 * callback.
 */
package app.vpn.core

import kotlin.jvm.functions.Function0

internal class BroadcastExceptionLog(private val exception: Exception) : Function0<Any> {
    override fun invoke(): Any {
        return "callbacks.beginBroadcast Exception = ${exception.message}"
    }
}
