/*
 * Builds a UDP failure message from the endpoint host, the given index and the exception's
 * message; the port is left out.
 */
package app.qos

import app.config2.ServerConfig

internal class UdpExceptionLog(
    private val endpoint: ServerConfig,
    private val index: Int,
    private val error: Exception
) : Function0<String> {
    override fun invoke(): String {
        return "Exception--udp--ip:" + endpoint.host + "--index:" + index + "--不通：" + error.message
    }
}
