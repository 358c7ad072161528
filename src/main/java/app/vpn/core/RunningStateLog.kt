/*
 * Singleton whose invoke returns a fixed log message for a running-state update.
 */
package app.vpn.core

import kotlin.jvm.functions.Function0

internal object RunningStateLog :Function0<Any>{
    @JvmField
    val index = 0

    override fun invoke(): Any {
        return ">>>>>>>>connect vpn onRunningStateUpdate"
    }

}
