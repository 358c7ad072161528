/*
 * Holds the arguments for one probe of an address so it can run later as a coroutine task.
 * Invoking it passes them all to the probe's probeAddress and suspends until that returns.
 */
package app.qos

import app.dns.UpstreamServerStats
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope

class DnsProbeTask(
    private val probe: DnsSpeedTest,
    private val address: InetSocketAddress,
    private val host: String,
    private val query: UpstreamServerStats,
    private val results: ConcurrentLinkedQueue<Int>,
    private val timeoutMs: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        probe.probeAddress(address, host, query, results, timeoutMs)
    }
}
