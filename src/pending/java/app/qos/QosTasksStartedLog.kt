/*
 * Builds a start message naming the proxy IP, the port and how many tasks the list holds when it
 * is invoked.
 */
package app.qos

import app.proxy.model.ProxyConfig2
import u1e8d.u1d55_2

class QosTasksStartedLog(
    private val proxy: ProxyConfig2,
    private val ssPort: Int,
    private val tasks: ArrayList<u1d55_2<Unit>>
) : () -> Any {
    override fun invoke(): Any =
        "testQos start task success (" + proxy.ip() + " on ssPort(" + ssPort + ")) start size=" + tasks.size + " "
}
