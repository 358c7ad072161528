/*
 * Renders both ping queues through toString when invoked, so it shows their contents at that
 * moment, not at construction.
 */
package app.qos

import java.util.concurrent.ConcurrentLinkedQueue

internal class QosResultsLog(
    val tcpPings: ConcurrentLinkedQueue<*>,
    val udpPings: ConcurrentLinkedQueue<*>
) : Function0<String> {
    override operator fun invoke(): String {
        return "testQos 测速结果 tcpPings:$tcpPings ----udpPings:$udpPings"
    }

}
