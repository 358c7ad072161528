/*
 * Builds the success log line for one UDP name-server probe, with its host and index.
 */
package app.qos

import app.config2.ServerConfig

class NsQosSuccessLog(
    private val target: ServerConfig,
    private val index: Int,
    private val startMillis: Long
) : Function0<Any> {
    override fun invoke(): Any =
        "nsQos success--udp--ip:${target.host}--index:$index--success--ms:${System.currentTimeMillis() - startMillis}"
}
