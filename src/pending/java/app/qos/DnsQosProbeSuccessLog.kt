/*
 * Builds a probe success line with the proxy IP, the index and the elapsed milliseconds. startTime
 * is a LongRef that is read at invoke time, so its current value is used.
 */
package app.qos

import app.proxy.model.ProxyConfig2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

internal class DnsQosProbeSuccessLog(
    private val proxyConfig: ProxyConfig2,
    private val index: Int,
    private val startTime: Ref.LongRef
) : Function0<Any?> {
    override fun invoke(): Any = "AAABBBCCC--udp--ip:${this.proxyConfig.ip}--index:${this.index}--success--ms:${System.currentTimeMillis() - this.startTime.element}"
}
