/*
 * Builds a completion message with the proxy IP, the port and the task result, which prints as
 * "null" when absent.
 */
package app.qos

import app.proxy.model.ProxyConfig2

class TaskResultLog(
    private val proxy: ProxyConfig2,
    private val ssPort: Int,
    private val result: Unit?
) : () -> Any {
    override fun invoke(): Any =
        "testQos start task(" + proxy.ip() + " on ssPort(" + ssPort + ")) success result=" + result.toString()
}
