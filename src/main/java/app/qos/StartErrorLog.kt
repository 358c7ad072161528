/*
 * Builds, when invoked, a log line carrying the caught exception's message.
 */
package app.qos

import kotlin.jvm.functions.Function0

internal class StartErrorLog(private val e: Exception) : Function0<Any?> {
    override fun invoke(): Any = "Error in start: ${this.e.message}"
}
