/*
 * Lazily builds a log line naming the skipped proxy by index, port and host.
 */
package app.qos

import app.config2.ServerConfig

class SkipFailedProxyLog(
    @JvmField val index: Int,
    @JvmField val port: String,
    @JvmField val proxy: ServerConfig
) : Function0<String> {
    override fun invoke(): String {
        return "skip failed proxy speed test index=" + index + " port=" + port + " host=" + proxy.host
    }
}
