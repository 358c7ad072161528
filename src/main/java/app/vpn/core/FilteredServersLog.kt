/*
 * Builds, when invoked, a log message with the size of a server list, or null for a null list.
 */
package app.vpn.core

import kotlin.jvm.functions.Function0

internal class FilteredServersLog(private val servers: List<*>?)  : Function0<Any>{
    override fun invoke(): Any {
        return "筛选的测速后的服务器列表:${servers?.size} "
    }
}
