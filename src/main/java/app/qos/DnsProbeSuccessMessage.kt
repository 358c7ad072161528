/*
 * Builds a success text from the server host, the channel's class name and the milliseconds since
 * startTime, measured when invoked rather than when built.
 */
package app.qos

import app.config2.ServerConfig
import java.nio.channels.SelectableChannel

class DnsProbeSuccessMessage(private val task: ServerConfig, private val channel: SelectableChannel,
    private val startTime: Long) : () -> Any {
    override fun invoke() = "dns probe success ip:${task.host} channel:${channel.javaClass.simpleName} ms:${System.currentTimeMillis() - startTime}"
}
