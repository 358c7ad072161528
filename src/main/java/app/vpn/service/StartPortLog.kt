/*
 * Reads portRef when invoked, so it logs the port's current value.
 */
package app.vpn.service

import kotlin.jvm.internal.Ref

class StartPortLog(private val portRef: Ref.IntRef) : () -> String {
    override fun invoke(): String {
        return ">>>>start port=${portRef.element}"
    }
}
