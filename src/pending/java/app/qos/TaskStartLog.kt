/*
 * Builds, at call time, an error log message naming the task's config and its port.
 */
package app.qos

import app.proxy.model.ProxyConfig2

class TaskStartLog(task: ProxyConfig2, port: Int) : () -> String {
    private val task = task
    private val port = port
    override fun invoke(): String {
        return "start task(${task.name} on ssPort($port)) error "
    }
}
