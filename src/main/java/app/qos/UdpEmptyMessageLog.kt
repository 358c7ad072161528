/*
 * Lazily formats a UDP empty-message failure with proxy host, index and elapsed milliseconds.
 */
package app.qos

import app.config2.ServerConfig

class UdpEmptyMessageLog(
    @JvmField val proxy: ServerConfig,
    @JvmField val index: Int,
    @JvmField val startMillis: Long
) : Function0<String> {
    /**
     * Elapsed time is measured when the logger invokes this, not at construction.
     */
    override fun invoke(): String =
        "message isEmpty--udp--ip:${proxy.host}--index:${index}--fail--ms:${System.currentTimeMillis() - startMillis}"
}
