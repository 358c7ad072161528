/*
 * Runs proxy quality tests for a VPN service. probeTarget measures one server with a
 * PingSpeedTester over a shared single-thread selector, and runProbes replaces any earlier
 * DnsSpeedTest with a new one over a server list. runProbes keeps the latest test in dnsSpeedTest
 * so that the next call can stop it first. Both methods return a default value on failure instead
 * of throwing, except that probeTarget lets cancellation through.
 */
package app.qos

import app.config2.ProxyServerInfo
import app.config2.ServerConfig
import app.tunnel.ProxyVpnService
import att.mtr.vp.Xvp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.dns.ChannelSelector
import app.dns.ChannelShutdownTask
import java.util.concurrent.Executors

class ProxyQosTester(private val proxyVpnService: ProxyVpnService) {

    internal var dnsSpeedTest: DnsSpeedTest? = null

    /**
     * One single-thread dispatcher backs the selector that every PingSpeedTester created by this
     * instance shares.
     */
    private val selectorManager = ChannelSelector(
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    )

    suspend fun probeTarget(line: ServerConfig, fromStart: Boolean): ProxyServerInfo {
        // The result is pre-filled with the line's own fields and fixed default metrics, and it is
        // returned unchanged if measurement fails.
        var result = ProxyServerInfo(
            line.host, line.ip, line.pass, line.port, line.method, line.cityId, line.vpsId, line.abbreviation,
            1.0f, 1.0f, 1.0f, -2.0f, -2.0f, 0, -2
        )
        return try {
            val test = PingSpeedTester(proxyVpnService, line, selectorManager, fromStart)
            try {
                result = test.measure()
            } finally {
                // Runs even when measure throws.
                test.cancel()
            }
            result
        } catch (e: Throwable) {
            // Rethrowing keeps coroutine cancellation working; any other error falls back to the
            // pre-filled result.
            if (e is CancellationException) throw e
            PingSpeedTestErrorLog(e)
            result
        }
    }

    suspend fun runProbes(
        servers: List<ServerConfig>,
        plan: ProbePlan
    ) : List<ProxyServerInfo> {
        return try {
            dnsSpeedTest?.let { test ->
                test.running.getAndSet(false)
                Xvp.speedTestStop()
                test.coroutineContext.get(Job)?.cancel()
                test.selector.running.set(false)
                test.selector.selector.wakeup()
                // Channel shutdown runs on the old test's own dispatcher.
                test.selector.scope.launch(test.dispatcher) { ChannelShutdownTask(test.selector).run() }
            }
            if (servers.isNotEmpty()) {
                val newTest = DnsSpeedTest(proxyVpnService, servers, Dispatchers.IO, plan)
                dnsSpeedTest = newTest
                newTest.runSpeedTest()
            } else {
                emptyList()
            }
        } catch (e: Throwable) {
            QosStartErrorLog(e)
            // Any Throwable from stopping or running yields an empty list.
            emptyList()
        }
    }
}
