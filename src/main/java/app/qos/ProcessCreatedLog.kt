/*
 * Formats a host-port status message whose wording and elapsed time are read only when invoked.
 * The BooleanRef is shared, so the flag's value at that moment decides between "has" and "has
 * not".
 */
package app.qos

import kotlin.jvm.internal.Ref
import app.config2.ServerConfig

internal class ProcessCreatedLog(
    private val endpoint: ServerConfig,
    private val created: Ref.BooleanRef,
    private val startTime: Long
) : Function0<String> {
    override fun invoke(): String {
        val host = endpoint.host
        val port = endpoint.port
        // For host a, port 80 and a false flag, this gives "a-80 process has not been created in
        // 1500".
        return "$host-$port process has${if (created.element) "" else " not"} been created in ${System.currentTimeMillis() - startTime}"
    }
}
