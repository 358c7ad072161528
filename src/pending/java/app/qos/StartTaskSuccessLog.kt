package app.qos

import app.proxy.model.ProxyConfig2

/**
 * Produces a message indicating a task was successfully initiated, along with the port used and the outcome of the task.
 */
private class StartTaskSuccessLog(
    private val task: ProxyConfig2,
    private val ssPort: Int,
    private val result: Unit
) : () -> String {
    /**
     * Generates a formatted message indicating the successful start of a task.
     *
     * @return A string containing the task's host, the port it was started on, and the result of the task. For example:
     *   "start task(my-task on ssPort(1234)) success result=..."
     */
    override fun invoke(): String {
        // result is Unit, so the message always ends with "result=kotlin.Unit".
        return "start task(${task.host} on ssPort($ssPort)) success result=$result"
    }
}
