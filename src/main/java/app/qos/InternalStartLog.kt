/*
 * Lazily builds a start log message with the number of server configs passed in.
 */
package app.qos

import app.config2.ServerConfig

class InternalStartLog(private val serverList_copy: List<ServerConfig>) : () -> Any? {
    override fun invoke() = "QosTest internalStart start, mapper size="+serverList_copy.size
}
