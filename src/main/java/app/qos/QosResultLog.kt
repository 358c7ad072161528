/*
 * When invoked, renders both held ping queues into one message, showing their contents at call
 * time, not at construction.
 */
package app.qos

import java.util.concurrent.ConcurrentLinkedQueue

class QosResultLog(
    private val tcpPings: ConcurrentLinkedQueue<Int>,
    private val udpPings: ConcurrentLinkedQueue<Int>
) : () -> Any {
    override fun invoke(): Any =
        "testQos \u6d4b\u901f\u7ed3\u679c tcpPings:" + tcpPings.toString() + " ----udpPings:" + udpPings.toString()
}
