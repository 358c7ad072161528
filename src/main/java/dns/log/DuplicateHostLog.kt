/*
 * Builds, when invoked, a log message naming a host that was already present.
 */
package dns.log

import kotlin.jvm.functions.Function0

internal class DuplicateHostLog(private val host: String?) : Function0<Any> {
    override fun invoke(): Any {
        return "DNS Host--重复包含--$host"
    }
}
