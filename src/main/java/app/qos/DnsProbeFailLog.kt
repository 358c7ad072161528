/*
 * Lazily builds a failed-DNS-probe log message from the server's host, the channel's simple class
 * name and the exception message.
 */
package app.qos

import app.config2.ServerConfig
import java.nio.channels.SelectableChannel

internal class DnsProbeFailLog(
    val host: ServerConfig,
    val channel: SelectableChannel,
    val error: Exception
) : Function0<String> {
    override operator fun invoke(): String {
        return "dns probe failed ip:" + host.host + " channel:" + channel.javaClass.simpleName + " error:" + error.message
    }

}
