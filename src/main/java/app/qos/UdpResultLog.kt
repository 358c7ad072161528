/*
 * Builds a UDP result line whose elapsed milliseconds are measured when invoked, not at
 * construction, and truncated to Int.
 */
package app.qos

import app.config2.ServerConfig

internal class UdpResultLog(
    val host: ServerConfig,
    val index: Int,
    val startTime: Long
) : Function0<String> {
    override operator fun invoke(): String {
        return "udp--ip:" + host.host + "--index:" + index + "--结果: " + (System.currentTimeMillis() - startTime).toInt()
    }

}
