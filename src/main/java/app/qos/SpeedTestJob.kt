/*
 * Runs one speed-test round over a list of servers and starts a per-node test for each measured
 * server. In legacy mode the round first waits a staggered delay. It returns an empty list if the
 * owner has stopped running by then. The native speed test returns times separated by spaces. Each
 * positive time is matched by index to its server and to that server's proxy stats and endpoint in
 * the owner. A NodeTestJob then runs for each match, all of them sharing one optional semaphore.
 */
package app.qos

import app.config2.ServerConfig
import att.mtr.vp.Xvp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Semaphore

class SpeedTestJob(
    private val owner: DnsSpeedTest,
    private val attempt: Int,
    private val run: Boolean,
    private val servers: List<ServerConfig>
) {
    suspend operator fun invoke(): List<Any?> {
        if (owner.plan.mode == "legacy") {
            // The wait grows with the attempt number: attempt 0 waits 2 s and attempt 1 waits 4 s.
            delay((attempt + 1) * 2000L)
        }
        // This check comes after the delay, so a round stopped during the wait does no work.
        if (!owner.running.get()) {
            return emptyList()
        }

        val speedResult = if (!run) {
            ""
        } else {
            val timeoutMs = if (owner.plan.mode == "legacy") {
                7000
            } else {
                // For example, a node timeout of 2500 and a URL timeout of 4000 give 4000, and
                // adding 1000 makes 5000.
                val baseTimeout = maxOf(owner.plan.nodeTimeoutMs, owner.plan.urlTimeoutMs).coerceAtLeast(3000)
                baseTimeout + 1000
            }
            try {
                InternalStartLog(servers)
                val candidates = servers.map { "${it.host} ${it.port} ${it.method} ${it.pass} 0" }
                    .toTypedArray()
                // A null result or any exception becomes an empty string, so the round returns an
                // empty list.
                Xvp.speedTest(owner.context, servers.size, timeoutMs, candidates) ?: ""
            } catch (e: Exception) {
                ""
            }
        }

        // Space-separated results, one per server in list order
        val result = speedResult.trim().split(" ").filter { it.isNotBlank() }
        // When concurrency is zero or negative, no semaphore is created and null is passed to each
        // node job.
        val semaphore = if (owner.plan.concurrency > 0) Semaphore(owner.plan.concurrency) else null

        return result.mapIndexedNotNull { index, value ->
            val server = servers.getOrNull(index) ?: return@mapIndexedNotNull null
            val timeMs = value.toIntOrNull()
            if (timeMs == null || timeMs <= 0) {
                return@mapIndexedNotNull null
            }

            val proxyStats = owner.proxyStats.firstOrNull {
                it.host == server.host && it.port == server.port
            } ?: return@mapIndexedNotNull null
            val proxyEndpoint = owner.proxyEndpoints.firstOrNull {
                it.host == server.host && it.port == server.port
            } ?: return@mapIndexedNotNull null

            // Each node job runs on the IO dispatcher in the owner's scope, and awaitAll throws if
            // any job fails.
            owner.async(Dispatchers.IO) {
                with(NodeTestJob(semaphore, owner, server, proxyStats, proxyEndpoint, timeMs, run)) { invoke() }
            }
        }.awaitAll()
    }
}
