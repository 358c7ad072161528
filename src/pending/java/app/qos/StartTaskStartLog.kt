package app.qos

import app.proxy.model.ProxyConfig2
import kotlinx.coroutines.Deferred

/**
 * Formats a log message when starting a task with associated proxy configuration details.
 */
private class StartTaskStartLog(
    private val task: ProxyConfig2,
    private val ssPort: Int,
    private val results: ArrayList<Deferred<Unit>>
) : () -> String {
    /**
     * Formats a log message indicating the start of a task, including the host, ssPort, and result size.
     *
     * @return A string in the format "start task(HOST on ssPort(PORT)) start size=SIZE " where HOST is the task's host, PORT is the ssPort, and SIZE is the number of expected results.
     */
    override fun invoke(): String {
        // The text is built only when invoked, so size counts the deferreds in the list at that
        // moment.
        return "start task(${task.host} on ssPort($ssPort)) start size=${results.size} "
    }
}
