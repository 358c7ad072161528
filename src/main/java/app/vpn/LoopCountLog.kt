/*
 * Deferred log message showing the shared counter's value at invocation time, not construction
 * time.
 */
package app.vpn

import kotlin.jvm.internal.Ref

class LoopCountLog(
    private val lastTriggerTime: Ref.IntRef
) : () -> Any {
    override fun invoke(): Any = ">>>>looping3->${lastTriggerTime.element}"
}
