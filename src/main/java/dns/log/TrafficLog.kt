/*
 * Builds, when invoked, a log message with sent and received traffic counts.
 */
package dns.log

import kotlin.jvm.functions.Function0

internal class TrafficLog(private val tx: Long, private val rx: Long) : Function0<Any> {
    override fun invoke(): Any {
        return "receive tx=$tx rx=$rx"
    }
}
