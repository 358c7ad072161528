/*
 * Formats the task host, ssPort and the list's size, read at invoke time, so later list changes
 * show.
 */
package app.qos

import app.config2.ServerConfig
import java.util.ArrayList

class StartTaskSizeMessage(private val task: ServerConfig, private val ssPort: Int, private val list: ArrayList<*>) :
    () -> Any {
    override fun invoke() = "start task(${task.host} on ssPort($ssPort)) start size=${list.size} "
}
