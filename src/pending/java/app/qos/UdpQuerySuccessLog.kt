/*
 * Builds a UDP success message with the proxy IP and index; the elapsed time runs from startMills
 * to rendering.
 */
package app.qos

import app.proxy.model.ProxyConfig2

class UdpQuerySuccessLog(
    private val proxy: ProxyConfig2,
    private val index: Int,
    private val startMills: Long
) : () -> Any {
    override fun invoke(): Any =
        "nsQos success--udp--ip:" + proxy.ip() + "--index:" + index + "--success--ms:" +
            (System.currentTimeMillis() - startMills)
}
