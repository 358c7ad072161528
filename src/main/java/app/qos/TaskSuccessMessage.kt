/*
 * Formats a success text naming the task host and ssPort.
 */
package app.qos

import app.config2.ServerConfig

class TaskSuccessMessage(private val task: ServerConfig, private val ssPort: Int) : () -> Any {
    override fun invoke() = "start task(${task.host} on ssPort($ssPort)) success"
}
