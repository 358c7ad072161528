/*
 * Builds the error log line for a task whose start failed on the given port.
 */
package app.qos

import app.config2.ServerConfig

class TaskStartErrorLog(
    private val target: ServerConfig,
    private val port: Int
) : Function0<Any> {
    override fun invoke(): Any =
        "start task(${target.host} on ssPort($port)) error "
}
