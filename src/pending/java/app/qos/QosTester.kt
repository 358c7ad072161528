/*
 * Runs proxy quality tests for a VPN service. startQosTest stops any earlier tester, builds a
 * SpeedTester over the given configs and returns its results. stopTest halts the tester kept in
 * runner. getPingSpeedTest tests one config through a DnsForwarder that uses the shared waiter.
 * Failures are logged, and an empty list or a placeholder result is returned instead of an
 * exception.
 */
package app.qos

import android.net.VpnService
import app.dns.ChannelWaiter
import app.proxy.model.ProxyConfig2
import app.proxy.model.ServerInfo
import att.mtr.vp.Xvp
import java.util.concurrent.Executors
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import u1e8d.u1508_2

class QosTester(val vpnService: VpnService) {
    /**
     * Every DnsForwarder made here shares this waiter, whose dispatcher runs on one dedicated
     * thread.
     */
    val hub = ChannelWaiter(Executors.newSingleThreadExecutor().asCoroutineDispatcher())
    private var runner: SpeedTester? = null

    suspend fun startQosTest(channels: List<ProxyConfig2>): List<ServerInfo> {
        logDebug(QOS_TAG) { "current thread on getQos method is ${Thread.currentThread().id}" }
        try {
            // The previous tester is stopped before a new one replaces it in runner.
            stopTest()
            val currentDispatcher = u1508_2.ᐝ()
            // An empty input returns before a tester is made, so runner still holds the stopped
            // one.
            if (channels.isEmpty()) {
                return emptyList()
            }
            val speedTester = SpeedTester(vpnService, channels, currentDispatcher)
            runner = speedTester
            return speedTester.speedTest()
        } catch (e: Throwable) {
            logDebug(QOS_TAG) { "startQosTest error=${e.message}" }
        }
        // Reached only after an exception, so any failure yields an empty list.
        return emptyList()
    }

    fun stopTest() {
        logDebug(QOS_TAG) { "stopConnectingTest run" }
        runner?.let {
            // In order, this clears the running flag, stops the native speed test, cancels the
            // tester's job, then launches its channel selector on its scope.
            it.running.getAndSet(false)
            Xvp.speedTestStop()
            it.coroutineContext[Job]?.cancel()
            it.channelSelector.launch(it.scope)
        }
    }

    suspend fun getPingSpeedTest(currentConfig: ProxyConfig2, useTCP: Boolean): ServerInfo {
        logDebug(QOS_TAG) { "current thread on getPingSpeedTest method is ${Thread.currentThread().id}" }

        // This default is returned unchanged if building the forwarder or running its test throws.
        var serverInfo = ServerInfo(
            currentConfig.name,
            currentConfig.host,
            currentConfig.pass,
            currentConfig.groupId,
            currentConfig.ip,
            currentConfig.dnsPing,
            currentConfig.priority,
            currentConfig.abbreviation,
            1.0f, 1.0f, 1.0f,
            -2.0f, -2.0f, 0, -2
        )
        try {
            val t = DnsForwarder(vpnService, currentConfig, hub, useTCP)
            try {
                serverInfo = t.runSpeedTest()
            } finally {
                // The forwarder is cancelled whether the test returns or throws.
                t.cancel()
            }
        } catch (e: Throwable) {
            logDebug(QOS_TAG) { "getPingSpeedTest error=${e.message}" }
        }
        return serverInfo
    }
}
