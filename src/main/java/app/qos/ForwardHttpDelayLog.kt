/*
 * Builds, when invoked, a log line reporting the remaining delay in milliseconds.
 */
package app.qos

import kotlin.jvm.functions.Function0

internal class ForwardHttpDelayLog(private val delayMs: Long) : Function0<Any?> {
    override fun invoke(): Any = "forward http end still need delay time=${this.delayMs}"
}
