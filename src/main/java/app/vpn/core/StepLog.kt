/*
 * Singleton whose invoke returns a fixed log message marking a reached step.
 */
package app.vpn.core

import kotlin.jvm.functions.Function0

internal object StepLog : Function0<Any> {
    @JvmField
    val index = 0

    override fun invoke(): Any {
        return "执行到了这一步"
    }
}
