/*
 * Picks a proxy server in two probing rounds. It looks up the user's location, orders the input
 * servers by it, quick-pings up to 48 of them and keeps the reachable top results. Those are
 * probed again with a fuller plan, and pickBest weighs the full results against the quick round's
 * median delay. If nothing is picked for a UDP-sensitive request, some result scores over TCP and
 * none over UDP, it writes 12 into the shared penalty. Errors other than cancellation are logged
 * and yield null.
 */
package app.selection

import app.config2.ProxyServerInfo
import app.config2.ServerConfig
import app.connect.ConnectSpec
import app.qos.ProbePlan
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * The penalty reference is shared with the caller; search only ever writes 12 into it, so any
 * other value the caller sees is one it set itself.
 */
class FlowControlSearch(
    private val owner: GeoService,
    private val input: List<ServerConfig>,
    private val request: ConnectSpec,
    private val udpSensitive: Boolean,
    private val penalty: Ref.IntRef,
) {
    suspend fun search(): ProxyServerInfo? {
        return try {
            val userGeo = owner.lookupUserGeo()
            val sorted = ServerSelector.selectServers(input, userGeo)
            // Only the first 48 servers in the geo-aware order get the quick probe.
            val quickSubset = sorted.take(48)

            val quickPlan =
                ProbePlan("quick", 1, 0, 0, 700, 0, 16, false, false)

            val quickChan = owner.vpnDelegate.pingAll(quickSubset, quickPlan)
            val quickResults = owner.collectResults(chan = quickChan, timeout = 2700)
            val topResults = ServerSelector.topResults(quickResults)

            owner.vpnDelegate.log(
                "sdk-FlowControlDelegate--quick" +
                    "--input:${quickSubset.size}" +
                    "--result:${quickResults.size}" +
                    "--reachable:${topResults.size}" +
                    "--priority:${request.priority}"
            )

            // With no reachable server, the full round is skipped and the result is null.
            if (topResults.isEmpty()) return null

            val median = ServerSelector.medianDelay(topResults)
            // Maps each top result back to its config by host and port, keeping topResults order;
            // the first matching config wins, and results with no match are dropped.
            val fullInput =
                topResults.mapNotNull { result ->
                    sorted.firstOrNull { it.host == result.host && it.port == result.port }
                }

            val fullPlan =
                ProbePlan("full", 3, 1, 2, 2_000, 3_000, 20, true, true)

            val fullChan = owner.vpnDelegate.pingAll(fullInput, fullPlan)
            val fullResults = owner.collectResults(chan = fullChan, timeout = 6_500)

            owner.vpnDelegate.log(
                "sdk-FlowControlDelegate--full" +
                    "--input:${fullInput.size}" +
                    "--result:${fullResults.size}" +
                    "--baseline:${median}ms" +
                    "--udpSensitive:$udpSensitive"
            )

            val selected = ServerSelector.pickBest(fullResults, median, udpSensitive)
            if (selected != null) return selected
            // Reaching here means nothing was picked, so null is returned; the penalty is left
            // alone unless the request is UDP-sensitive and there are results.
            if (!udpSensitive || fullResults.isEmpty()) return selected

            val tcpAny = fullResults.any { tcpScore(it) > 0 }
            if (!tcpAny) return selected

            // Some server scores over TCP, but none scores over UDP.
            val udpAny = fullResults.any { ServerSelector.udpScore(it) > 0 }
            if (!udpAny) {
                penalty.element = 12
            }
            selected
        } catch (err: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of being logged as a
            // failure.
            throw err
        } catch (err: Exception) {
            owner.vpnDelegate.log("sdk-FlowControlDelegate--quick--exception:$err")
            null
        }
    }

    // Score in 0..10000 from the TCP success rate, weighted by a delay factor that halves every 250 ms.
    private fun tcpScore(qos: ProxyServerInfo): Int {
        // The delay falls back to dnsPing when there is no TCP average; with neither, the score is
        // 0.
        val delay =
            if (qos.tcpAvgDelay > 0f) {
                qos.tcpAvgDelay.toLong()
            } else if (qos.dnsPing > 0f) {
                qos.dnsPing.toLong()
            } else {
                0L
            }
        // Without TCP counts, the fail rate stands in, but only with a positive dnsPing: a fail
        // rate of 0.25 gives 7500.
        val successRate =
            if (qos.tcpTotal > 0) {
                val success = qos.tcpSuccess
                val total = qos.tcpTotal
                // Success is capped at total, so the rate stays at or under 10000; integer
                // division makes 3 of 4 give 7500.
                if (total > 0 && success > 0) success.coerceAtMost(total) * 10000 / total else 0
            } else if (qos.tcpFailRate < 1f && qos.dnsPing > 0f) {
                ((1f - qos.tcpFailRate) * 10000).roundToInt()
            } else {
                0
            }
        if (delay <= 0L || successRate <= 0) return 0
        val rate = successRate.coerceIn(0, 10000)
        // Example: 9 of 10 successes at 250 ms gives rate 9000, 0.9 squared is 0.81, the delay
        // factor is 5000, and the score is 4050.
        val delayFactor = exp(-ln(2.0) * delay / 250.0) * 10000.0
        return ((rate / 10000.0).pow(2.0) * delayFactor).roundToInt().coerceIn(0, 10000)
    }
}
