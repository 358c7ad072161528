/*
 * Reads the shared counter when invoked, so it shows the current value.
 */
package app.vpn.service

import kotlin.jvm.internal.Ref

class LoopingCounterLog(private val counter: Ref.IntRef) : () -> String {
    override fun invoke(): String {
        return ">>>>looping3->${counter.element}"
    }
}
