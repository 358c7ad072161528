/*
 * Builds, when invoked, a log message naming a newly added host.
 */
package dns.log

import kotlin.jvm.functions.Function0

internal class NewHostLog(private val host: String) : Function0<Any> {
    override fun invoke(): Any {
        return "DNS Host--添加新域名:$host"
    }
}
