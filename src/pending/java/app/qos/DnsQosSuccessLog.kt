/*
 * Builds, when invoked, a result line with the proxy IP, the index and the milliseconds since
 * startTime, truncated to Int.
 */
package app.qos

import app.proxy.model.ProxyConfig2
import kotlin.jvm.functions.Function0

internal class DnsQosSuccessLog(
    private val proxyConfig: ProxyConfig2,
    private val index: Int,
    private val startTime: Long
) : Function0<Any?> {
    override fun invoke(): Any = "udp--ip:${this.proxyConfig.ip}--index:${this.index}--结果: ${(System.currentTimeMillis() - this.startTime).toInt()}"
}
