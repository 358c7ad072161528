/*
 * Measures a list of proxy servers by sending DNS queries over TCP and UDP and fetching check URLs
 * through a loopback address, then turns the counts and round-trip times into ProxyServerInfo
 * results. runSpeedTest is the entry point: the running flag blocks overlapping runs, and the
 * proxies are split into chunks that go to SpeedTestJob, whose results are gathered. probeProxy
 * first waits for SocksConnectLoop or a node timeout. It then starts staggered measureDnsOverProxy
 * and probeUrl coroutines that write into shared UpstreamServerStats counters and concurrent RTT
 * queues. forwardDnsQuery does the non-blocking channel I/O for one DNS exchange, waiting on the
 * shared ChannelSelector.
 */
package app.qos

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import app.config2.ProxyServerInfo
import app.config2.ServerConfig
import app.netutil.NetworkUtils
import app.netutil.Peers
import app.netutil.NetworkUtils.closeChannel
import app.dns.ChannelSelector
import app.dns.DnsClient
import app.dns.UpstreamServerStats
import app.tunnel.ProxyVpnService
import att.mtr.vp.Xvp
import org.xbill.DNS.Message
import org.xbill.DNS.Name
import org.xbill.DNS.Record
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.net.URI
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectableChannel
import java.nio.channels.SocketChannel
import java.nio.channels.spi.AbstractSelectableChannel
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Holds the state for one proxy list across runs; construction fails with IllegalArgumentException
 * when the list is empty.
 */
class DnsSpeedTest(
    internal val context: ProxyVpnService,
    private val proxyList: List<ServerConfig>,
    internal val dispatcher: CoroutineDispatcher,
    internal val plan: ProbePlan
) : CoroutineScope {
    /**
     * A new Job is created on every read, so each coroutine launched from this scope gets its own
     * parent job rather than sharing one.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher.plus(Job())

    /**
     * Set by runSpeedTest for the length of a run and read by probeProxy and the UDP receive loop,
     * so clearing it makes those stop early.
     */
    internal val running = AtomicBoolean(false)
    internal val selector = ChannelSelector(dispatcher)
    /**
     * Index i of this list and of proxyEndpoints matches proxyList[i]; a null host is stored as
     * the empty string.
     */
    internal val proxyStats = ArrayList<UpstreamServerStats>()
    internal val proxyEndpoints = ArrayList<UpstreamServerStats>()
    private val dnsClient: DnsClient

    companion object {
        /**
         * Shared by all instances, so that later runs start URL probes at different testUrls
         * entries.
         */
        internal val rotationCounter = AtomicInteger(0)
        private val testUrls = listOf(
            "https://www.gstatic.com/generate_204",
            "https://www.google.com/generate_204",
            "https://connectivitycheck.gstatic.com/generate_204",
            "https://cp.cloudflare.com/",
            "http://www.msftconnecttest.com/connecttest.txt",
            "https://www.facebook.com/favicon.ico",
            "https://www.youtube.com/generate_204"
        )
    }

    init {
        // SpeedTestJob looks up each server's stats here by host and port.
        if (proxyList.isEmpty()) throw IllegalArgumentException("proxyList can't be empty")
        for (server in proxyList) {
            proxyStats.add(UpstreamServerStats(server.host ?: "", server.port, 1))
            proxyEndpoints.add(UpstreamServerStats(server.host ?: "", server.port, 1))
        }
        // The resolver address is fixed; the URI has no port, so uri.port is -1 and the client
        // uses port 53.
        val uri = URI("dns://8.8.8.8")
        val host = uri.host
        val port = if (uri.port < 0) 53 else uri.port!!
        dnsClient = DnsClient(host, port)
    }

    /**
     * Sends the query in queryBuffer from position 0 and reuses the same buffer for the reply. TCP
     * sends a dnsClient.frame payload and reads with readFramed; UDP sends the unframed bytes and
     * decodes the datagram it gets back. Any other channel type returns the buffer untouched. The
     * channel is closed here on the paths that finish normally.
     */
    private suspend fun forwardDnsQuery(
        queryBuffer: ByteBuffer,
        remoteAddress: SocketAddress,
        channel: SelectableChannel,
    ): ByteBuffer {
        val start = System.currentTimeMillis()
        queryBuffer.position(0)

        when (channel) {
            is SocketChannel -> {
                channel.configureBlocking(false)
                channel.connect(remoteAddress)

                val dnsPayload = dnsClient.frame(queryBuffer)
                // On a non-blocking channel, connect may return before the handshake completes, so
                // finishConnect is polled between selector waits until it does.
                while (!channel.finishConnect()) { selector.awaitReady(channel, 8) }
                // Non-blocking writes may be partial, so the loop keeps writing until the payload
                // is drained.
                while(channel.write(dnsPayload) >= 0 && dnsPayload.hasRemaining()) {
                    selector.awaitReady(channel, 4)
                }

                // The query bytes are no longer needed, so the buffer is cleared and refilled with
                // the response.
                queryBuffer.clear()
                dnsClient.readFramed(queryBuffer, { channel.read(it) }, { selector.awaitReady(channel, 1) })
                channel.closeChannel("QosTest-forwardDnsQuery")
                return queryBuffer
            }
            is DatagramChannel -> {
                channel.configureBlocking(false)
                selector.awaitReady(channel, 4)
                // check throws IllegalStateException when send returns 0, which a non-blocking
                // DatagramChannel does when it has no buffer space; the caller counts that as a
                // failed probe.
                check(channel.send(dnsClient.unframe(queryBuffer), remoteAddress) > 0)
                // Loop until we get a valid UDP packet back
                queryBuffer.clear()
                // Datagrams from other senders are dropped by clearing the buffer and waiting
                // again; if running is cleared, the loop ends and whatever the buffer holds is
                // decoded.
                while (running.get()) {
                    selector.awaitReady(channel, 1)
                    // Stop once the reply comes from the queried address
                    if (channel.receive(queryBuffer) == remoteAddress) break
                    queryBuffer.clear()
                }
            }
            else -> {
                return queryBuffer
            }
        }
        // flip before parse
        queryBuffer.flip()
        dnsClient.decode(queryBuffer)
        channel.closeChannel("QosTest-forwardDnsQuery")
        return queryBuffer
    }

    /**
     * Times one DNS exchange through the proxy on the given channel. Once the query is in the
     * buffer, sentCount goes up; responseCount and an RTT sample are added only when the reply
     * parses and has at least one answer record. The channel passed as dispatcher belongs to this
     * method and is closed in finally.
     */
    private suspend fun measureDnsOverProxy(
        server: ServerConfig,
        remoteAddress: SocketAddress,
        query: Message,
        dispatcher: AbstractSelectableChannel,
        stats: UpstreamServerStats,
        rtts: ConcurrentLinkedQueue<Int>,
        timeoutMs: Int
    ) {
        val start = System.currentTimeMillis()
        val dispRef = Ref.ObjectRef<SelectableChannel>()
        dispRef.element = dispatcher
        try {
            // Create a ByteBuffer and fill it with the query wire format
            val queryBuffer = ByteBuffer.allocate(250)
            queryBuffer.clear()
            queryBuffer.put(query.toWire())
            queryBuffer.flip() // Prepare the buffer for sending (position = 0)

            stats.sentCount.incrementAndGet()

            // Perform the forward operation with a timeout
            val responseBuffer = withTimeout(timeoutMs.toLong()) {
                forwardDnsQuery(queryBuffer, remoteAddress, dispRef.element!!)
            }

            // Reset the position to 0 so the Message constructor can read it
            responseBuffer.compact().flip()
            responseBuffer.position(0)

            val responseMsg = Message(responseBuffer)

            // Section 1 is the DNS answer section, so a reply with no answer records counts as a
            // failure.
            val records = responseMsg.getSectionArray(1)
            if (records.isEmpty()) {
                stats.recordResponse(-1)
                // Thrown as a CancellationException so that the catch block does not call
                // recordResponse(-1) a second time.
                throw CancellationException("get a failed dns")
            }
            // responseCount counts usable answers; probeProxy reads it as the success count.
            stats.responseCount.incrementAndGet()

            val rtt = (System.currentTimeMillis() - start).toInt()
            rtts.add(rtt)

            DnsProbeSuccessMessage(server, dispatcher, start)

        } catch (e: Exception) {
            if (e !is CancellationException) {
                stats.recordResponse(-1)
            }
            DnsProbeFailLog(server, dispatcher, e)
        } finally {
            // Closes the channel on every path, including timeouts where forwardDnsQuery never
            // reached its own close.
            dispRef.element?.let { it.closeChannel("QosTest-measureDnsOverProxy") }
        }
    }

    /**
     * Fetches one URL through the proxy address within timeoutMs. Success adds to responseCount
     * and adds an RTT sample. Unlike measureDnsOverProxy, any exception, timeouts and cancellation
     * included, calls recordResponse(-1). The finally block disconnects whatever connection ended
     * up in conn.
     */
    private suspend fun probeUrl(
        proxyAddress: SocketAddress,
        urlString: String,
        stats: UpstreamServerStats,
        rtts: ConcurrentLinkedQueue<Int>,
        timeoutMs: Int
    ) {
        val startTime = System.currentTimeMillis()
        val conn = Ref.ObjectRef<HttpURLConnection?>()
        stats.sentCount.incrementAndGet()
        try {
            withTimeout(timeoutMs.toLong()) {
                SocksUrlProbe(proxyAddress, conn, urlString, timeoutMs).run()
            }
            stats.responseCount.incrementAndGet()
            val rtt = (System.currentTimeMillis() - startTime)
            rtts.add(rtt.toInt())
            UrlProbeSuccessLog(startTime, urlString)
        } catch (e: Exception) {
            stats.recordResponse(-1)
            ProbeFailLog(urlString)
        } finally {
            conn.element?.disconnect()
        }
    }

    /**
     * Probes one proxy and builds its ProxyServerInfo. When testUdp is false or no run is active,
     * it returns at once with loss values of 1.0 and rtt -1. Otherwise remoteStats (UDP DNS),
     * endpointStats (TCP DNS) and the local remoteDns (URLs) are read at the end to compute loss
     * and RTT.
     */
    internal suspend fun probeProxy(
        scope: CoroutineScope,
        proxy: ServerConfig,
        remoteStats: UpstreamServerStats,
        endpointStats: UpstreamServerStats,
        nodeTimeout: Int,
        testUdp: Boolean
    ): ProxyServerInfo {
        // Every probe in this call targets this loopback address, and its port is taken from the
        // nodeTimeout parameter.
        val vpnAddress = InetSocketAddress("127.0.0.1", nodeTimeout)
        if (!testUdp || !running.get()) {
            return ProxyServerInfo(
                proxy.host,
                proxy.ip,
                proxy.pass,
                proxy.port,
                proxy.method,
                proxy.cityId,
                proxy.vpsId,
                proxy.abbreviation,
                1.0f, 1.0f, 1.0f, -1f,
                0.0f, 0, 2
            )
        }

        // Round counts are clamped at zero, UDP and URL rounds become zero when the plan turns
        // them off, and timeouts are at least 1 ms.
        val dnsOverTcpRounds = plan.tcpDnsRounds.coerceAtLeast(0)
        val dnsRounds = if (plan.testUdp) plan.udpDnsRounds.coerceAtLeast(0) else 0
        val urlRounds = if (plan.testUrl) plan.urlRounds.coerceAtLeast(0) else 0
        val dnsNodeTimeout = plan.nodeTimeoutMs.coerceAtLeast(1)
        val urlTimeout = plan.urlTimeoutMs.coerceAtLeast(1)
        val tcpRtts = ConcurrentLinkedQueue<Int>()
        val dnsRtts = ConcurrentLinkedQueue<Int>()
        val urlRtts = ConcurrentLinkedQueue<Int>()

        // remoteDns collects the URL probe results; its responseCount is read below as urlSuccess.
        val remoteDns = UpstreamServerStats(proxy.host ?: "", proxy.port, 1)
        // Every DNS probe reuses this one query for the A record (type 1, class IN) of
        // cloudflare.com.
        val name = Name.fromString("cloudflare.com.")
        val question = Record.newRecord(name, 1, 1, 120)
        val request = Message.newQuery(question)

        // Whichever completes first decides: the local proxy check or the node timeout
        val proxyReady = scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            SocksConnectLoop(dnsNodeTimeout, this@DnsSpeedTest, vpnAddress, proxy)()
        }
        val readyTimeout = scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            delay(dnsNodeTimeout.toLong())
            false
        }
        val ready = select<Boolean> {
            for (deferred in arrayListOf(proxyReady, readyTimeout)) {
                deferred.onAwait { it }
            }
        }

        val allJobs = ArrayList<Deferred<Unit>>()
        // When the proxy is not ready, at least one failure is recorded for each DNS protocol even
        // if its rounds are zero, and allJobs stays empty.
        if (!ready) {
            // Count every planned round as a failure
            repeat(dnsRounds.coerceAtLeast(1)) {
                remoteStats.sentCount.incrementAndGet()
                remoteStats.recordResponse(-1)
            }
            repeat(dnsOverTcpRounds.coerceAtLeast(1)) {
                endpointStats.sentCount.incrementAndGet()
                endpointStats.recordResponse(-1)
            }
        } else {
            // Spread the DNS probes over the node timeout
            val tcpStagger = if (dnsOverTcpRounds > 0) dnsNodeTimeout / (dnsOverTcpRounds * 4L) else 0L
            for (index in 0 until dnsOverTcpRounds) {
                allJobs.add(
                    scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
                        delay(index * tcpStagger)
                        measureDnsOverProxy(proxy, vpnAddress, request, SocketChannel.open(), endpointStats, tcpRtts, dnsNodeTimeout)
                    }
                )
            }
            val udpStagger = if (dnsRounds > 0) dnsNodeTimeout / (dnsRounds * 5L) else 0L
            for (index in 0 until dnsRounds) {
                allJobs.add(
                    scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
                        delay(index * udpStagger)
                        measureDnsOverProxy(proxy, vpnAddress, request, DatagramChannel.open(), remoteStats, dnsRtts, dnsNodeTimeout)
                    }
                )
            }

            // Rotate the start URL between runs
            val urlOffset = if (urlRounds <= 0) 0 else rotationCounter.getAndAdd(urlRounds).mod(testUrls.size)
            for (index in 0 until urlRounds) {
                val url = Peers.url(testUrls[(urlOffset + index) % testUrls.size])
                allJobs.add(
                    scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
                        probeUrl(vpnAddress, url, remoteDns, urlRtts, urlTimeout)
                    }
                )
            }

            // awaitAll starts the lazy jobs together; the extra 300 ms lets the per-probe timeouts
            // fire before the whole batch is abandoned.
            withTimeoutOrNull(maxOf(dnsNodeTimeout, urlTimeout) + 300L) {
                allJobs.awaitAll()
            }
        }
        // Jobs still running after the batch timeout are cancelled; a cancelled URL probe records
        // an error, a cancelled DNS probe does not.
        for (job in allJobs) {
            if (job.isActive) job.cancel()
        }

        // An average or minimum is 0 when its queue is empty, so 0 means no successful sample.
        val tcpRtt = if (tcpRtts.isEmpty()) 0.0f else tcpRtts.average().toFloat()
        val tcpMinRtt = tcpRtts.minOrNull()?.toFloat() ?: 0.0f
        val dnsRtt = if (dnsRtts.isEmpty()) 0.0f else dnsRtts.average().toFloat()
        val dnsMinRtt = dnsRtts.minOrNull()?.toFloat() ?: 0.0f
        val urlRtt = if (urlRtts.isEmpty()) 0.0f else urlRtts.average().toFloat()
        val urlMinRtt = urlRtts.minOrNull()?.toFloat() ?: 0.0f
        // The headline rtt prefers TCP DNS, then UDP DNS, then URL timing, and is -1 when none
        // succeeded.
        val rtt = when {
            tcpRtt > 0 -> tcpRtt
            dnsRtt > 0 -> dnsRtt
            urlRtt > 0 -> urlRtt
            else -> -1.0f
        }
        val tcpSuccess = endpointStats.responseCount.get()
        val dnsSuccess = remoteStats.responseCount.get()
        val urlSuccess = remoteDns.responseCount.get()
        // Connection loss comes from URL probes when any are planned, otherwise from TCP DNS, and
        // is 1 with neither; for example, 5 URL rounds with 3 successes give 1 - 3/5 = 0.4.
        val connectLoss = if (urlRounds > 0) {
            1.0f - urlSuccess.toFloat() / urlRounds.coerceAtLeast(1)
        } else if (dnsOverTcpRounds <= 0) {
            1.0f
        } else {
            1.0f - tcpSuccess.toFloat() / dnsOverTcpRounds.coerceAtLeast(1)
        }
        // Uses the cumulative counts on remoteStats, so sends recorded on that object before this
        // call also count; sent 4 and answered 3 give 0.25.
        val dnsLoss = if (dnsRounds > 0) {
            (remoteStats.sentCount.get() - remoteStats.responseCount.get()).toFloat() / maxOf(remoteStats.sentCount.get(), 1)
        } else {
            1.0f
        }
        // Errors over answered-plus-errored probes, with a denominator of at least 1; the rate
        // stays 1 when UDP DNS rounds are off.
        var failureRate = 1.0f
        if (dnsRounds > 0) {
            val failures = remoteStats.errorCount.toFloat()
            failureRate = failures / maxOf(remoteStats.responseCount.get() + remoteStats.errorCount.get(), 1)
        }
        // RTT values under 10 ms, including the 0 used when there are no samples, are reported as
        // -1.
        return ProxyServerInfo(
            proxy.host,
            proxy.ip,
            proxy.pass,
            proxy.port,
            proxy.method,
            proxy.cityId,
            proxy.vpsId,
            proxy.abbreviation,
            failureRate, dnsLoss, connectLoss,
            if (rtt < 10.0f) -1.0f else rtt,
            if (dnsRtt < 10.0f) -1.0f else dnsRtt,
            0, 1,
            0, 0, 0, 0,
            tcpSuccess, dnsOverTcpRounds, tcpRtt, tcpMinRtt,
            dnsSuccess, dnsRounds, dnsRtt, dnsMinRtt,
            urlSuccess, urlRounds, urlRtt, urlMinRtt,
            urlSuccess > 0
        )
    }

    /**
     * True only when some network passes NetworkUtils.isNetworkUsable and the system's active
     * network reports connected or connecting. False when the service is missing or allNetworks is
     * null.
     */
    fun hasActiveNetwork(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val networks = cm.allNetworks
        return networks?.firstOrNull {
            NetworkUtils.isNetworkUsable(context, it)
        }?.run { cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnectedOrConnecting } == true
    }

    /**
     * compareAndSet makes a concurrent call return an empty list instead of starting a second run.
     */
    suspend fun runSpeedTest(): List<ProxyServerInfo> {
        if (!running.compareAndSet(false, true)) {
            return listOf()
        }
        val runStartMs = System.currentTimeMillis()
        var hasNetwork = false
        // If the network check throws, hasNetwork stays false and the run is handled as having no
        // network.
        try {
            hasNetwork = hasActiveNetwork()
        } catch (th: Throwable) {
        }
        Xvp.speedTestStop()
        // In non-legacy mode all proxies form one chunk; legacy mode uses 15 per chunk below API
        // 28 and 30 from it, so 40 proxies on API 30 give chunks of 30 and 10.
        val parallel = if (plan.mode != "legacy") maxOf(proxyList.size, 1) else if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.P) 15 else 15 * 2

        // Each chunk gets its local relay ports from the engine, then each proxy is probed
        // through its own port.
        val proxyResultList = proxyList.chunked(parallel).mapIndexed { index, list ->
            async(Dispatchers.IO) { SpeedTestJob(this@DnsSpeedTest, index, hasNetwork, list)() }
        }.awaitAll().flatten().filterIsInstance<ProxyServerInfo>()

        // Without a network, results return at once, skipping the legacy delay and the second
        // speedTestStop call.
        if (!hasNetwork) { running.set(false); return proxyResultList}
        if (plan.mode == "legacy") {
            // Legacy runs last at least 3000 ms; a run that took 1200 ms waits another 1800 ms.
            val remain = (3000L - (System.currentTimeMillis() - runStartMs)).coerceAtLeast(0L)
            delay(remain)
        }
        Xvp.speedTestStop()
        // Clearing running last lets the next runSpeedTest call go ahead.
        running.set(false)
        return proxyResultList
    }
}
