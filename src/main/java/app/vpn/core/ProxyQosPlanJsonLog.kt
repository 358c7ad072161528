/*
 * Delays building the getProxyQos plan message until the function is invoked.
 */
package app.vpn.core

// getProxyQos 计划日志
internal class ProxyQosPlanJsonLog(
    private val plan: String,
) : () -> String {
    override fun invoke(): String = "***** getProxyQos plan=$plan"
}
