/*
 * Builds, only when invoked, an exception line with the proxy IP, the probe index and the
 * exception's message.
 */
package app.qos

import app.proxy.model.ProxyConfig2
import kotlin.jvm.functions.Function0

internal class DnsQosErrorLog(
    private val proxyConfig: ProxyConfig2,
    private val index: Int,
    private val e: Exception
) : Function0<Any?> {
    override fun invoke(): Any = "Exception--udp--ip:${this.proxyConfig.ip}--index:${this.index}--不通：${this.e.message}"
}
