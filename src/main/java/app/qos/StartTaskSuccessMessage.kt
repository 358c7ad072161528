/*
 * Formats a success text with the task host, ssPort and the list's size as read when invoked.
 */
package app.qos

import app.config2.ServerConfig
import java.util.ArrayList

class StartTaskSuccessMessage(private val task: ServerConfig, private val ssPort: Int, private val list: ArrayList<*>) :
    () -> Any {
    override fun invoke() = "testQos start task success (${task.host} on ssPort($ssPort)) start size=${list.size} "
}
