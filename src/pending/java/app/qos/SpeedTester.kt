/*
 * Rates each configured proxy by having the native speed-test layer expose every proxy on a local
 * port, then probing those ports with DNS queries over TCP and UDP. speedTest lets only one run
 * proceed at a time and starts chunks of proxies two seconds apart. It launches probeProxy for
 * each port the native call returns. probeProxy first races a TCP connect against a timeout; if
 * the port answers, it runs staggered DNS queries through forwardDnsQuery. Sends, failures and TCP
 * round-trip times collect in per-proxy DnsQueryStats, which end up in a ServerInfo.
 */
package app.qos

import android.net.ConnectivityManager
import android.net.VpnService
import android.os.Build
import app.dns.ChannelWaiter
import app.dns.DnsQueryStats
import app.dns.DnsServer
import app.dns.Socks5Handshake
import app.netutil.NetworkUtils
import app.proxy.model.ProxyConfig2
import app.proxy.model.ServerInfo
import att.mtr.vp.Xvp
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.net.URI
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectableChannel
import java.nio.channels.SocketChannel
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withTimeoutOrNull
import org.xbill.DNS.Message
import org.xbill.DNS.Name
import org.xbill.DNS.Record

class SpeedTester(private val context: VpnService, private val proxyList: List<ProxyConfig2>, private val dispatcher: CoroutineDispatcher) : CoroutineScope {

    private val channelSelector = ChannelWaiter(dispatcher)
    /**
     * One entry per proxy in list order, later found again by host and port; a null host is stored
     * as an empty string, and duplicate host/port pairs resolve to the first entry.
     */
    private val tcpEndpoints = mutableListOf<DnsQueryStats>()
    private val udpEndpoints = mutableListOf<DnsQueryStats>()
    /**
     * Set by speedTest through compareAndSet and cleared when it finishes; probeProxy and the UDP
     * receive loop read it to stop early.
     */
    private val running = AtomicBoolean(false)
    private val dnsClient: DnsServer


    companion object {
        /**
         * Number of TCP and of UDP probe queries sent to each proxy.
         */
        private const val maxConnections = 5
        private const val maxWaitMills = 4000
    }

    override val coroutineContext: CoroutineContext
        get() = dispatcher + SupervisorJob()

    init {
        require(proxyList.isNotEmpty()) { "proxyList can't be empty" }
        proxyList.forEach { proxy ->
            tcpEndpoints.add(DnsQueryStats(proxy.host ?: "", proxy.port))
            udpEndpoints.add(DnsQueryStats(proxy.host ?: "", proxy.port))
        }
        // A URI without a port reports -1, so the resolver falls back to port 53.
        val dns = URI("dns://8.8.8.8")
        dnsClient = DnsServer(dns.host, if (dns.port < 0) 53 else dns.port)
    }

    /**
     * Returns true only if some network passes NetworkUtils.isNetworkUsable while the active
     * network reports connected or connecting. A missing ConnectivityManager yields false.
     */
    fun hasOutboundNetwork(): Boolean {
        val cm = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        @Suppress("DEPRECATION")
        cm?.allNetworks?.let {
            if (it.any { network ->
                    NetworkUtils.isNetworkUsable(context, network) && (context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.isConnectedOrConnecting == true
                }) return true
        }
        return false
    }

    /**
     * Sends a SOCKS5 greeting, a CONNECT request and the payload in one write, then lets
     * Socks5Handshake read the reply into byteBuffer. Channels other than SocketChannel get the
     * buffer back unchanged at position 0.
     */
    private suspend fun forwardHttp(socks5Handshake: Socks5Handshake, byteBuffer: ByteBuffer, remote: SocketAddress, protect: SelectableChannel): ByteBuffer {
        byteBuffer.position(0)
        if (protect !is SocketChannel) return byteBuffer

        protect.configureBlocking(false)
        protect.connect(remote)

        // Payloads must stay below 65536 bytes.
        check(byteBuffer.remaining() < 65536) { "TCP message too large" }
        val buffer = ByteBuffer.allocate(8 + socks5Handshake.dest.size + byteBuffer.remaining())

        with(buffer) {
            // greeting: version 5, one method, no authentication
            put(0x05)
            put(0x01)
            put(0x00)
            // request: version 5, CONNECT, reserved, then the destination
            put(5)
            put(1)
            put(0)
            put(socks5Handshake.dest)
            put(byteBuffer)
            flip()
        }

        // The connect is non-blocking, so this waits until it completes before anything is
        // written.
        while (!protect.finishConnect()) channelSelector.waitReady(protect, 8)

        // write may take only part of the buffer, so the loop waits and retries until nothing
        // remains.
        while (protect.write(buffer) >= 0 && buffer.hasRemaining())
            channelSelector.waitReady(protect, 4)

        // The payload buffer is reused to receive the reply, which is returned.
        byteBuffer.clear()
        socks5Handshake.handshake(byteBuffer, { protect.read(it) }, { channelSelector.waitReady(protect, 1) })
        NetworkUtils.closeChannel(protect, "QosTest-forwardHttp")
        return byteBuffer
    }


    /**
     * Returns a ServerInfo built from the proxy's config plus measured rates and latency. With no
     * network or no active run, it returns fixed rates of 1 and latency -1 without probing.
     */
    private suspend fun probeProxy(scope: CoroutineScope, proxyConfig2: ProxyConfig2, tcpStats: DnsQueryStats, udpStats: DnsQueryStats, port: Int, hasOutboundNetwork: Boolean): ServerInfo {
        // the native speed test exposes each proxy on a local port
        val remote = InetSocketAddress("127.0.0.1", port)

        if (!hasOutboundNetwork || !running.get()) {
            return ServerInfo(proxyConfig2.host, proxyConfig2.ip, proxyConfig2.pass, proxyConfig2.port, proxyConfig2.method, proxyConfig2.abbreviation, proxyConfig2.priority, proxyConfig2.cityId, 1f, 1f, 1f, -1f, 0f, 0, 2)
        }

        // Counts finished query jobs. The first job only waits maxWaitMills, so awaitAll below
        // never returns sooner than that.
        val completedJobs = AtomicInteger(0)
        val jobs = arrayListOf<Deferred<*>>()
        // Every job is lazy, so nothing is sent until awaitAll starts them; cancelled jobs never
        // run.
        jobs.add(scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            delay(maxWaitMills.toLong())
            completedJobs.get() >= 10
        })

        val latencies = ConcurrentLinkedQueue<Int>()
        // A record query, class IN
        val dnsQuery = Message.newQuery(Record.newRecord(Name.fromString("www.google.com."), 1, 1, 120L))

        // 4000 / 25 gives 160 ms, so TCP queries go out at 0, 160, 320, 480 and 640 ms.
        val dnsInterval = maxWaitMills.toLong() / (5L * maxConnections)
        (0 until maxConnections).forEach { index ->
            val startTime = System.currentTimeMillis()
            jobs.add(scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
                delay(index * dnsInterval)
                tcpStats.onSent()
                val sentAt = System.currentTimeMillis()
                // startTime is taken when the job is created, so time spent before the jobs start
                // shrinks the timeout. For example, if the connect wins after 300 ms, job 2 sends
                // about 620 ms after startTime and gets about 3380 ms.
                val reply = withTimeoutOrNull(maxWaitMills - (sentAt - startTime)) {
                    SocketChannel.open().use { forwardDnsQuery(ByteBuffer.wrap(dnsQuery.toWire()), remote, it) }
                }
                // Only answered TCP queries add a round-trip time in milliseconds; a timeout
                // counts as a failure.
                if (reply != null) latencies.add((System.currentTimeMillis() - sentAt).toInt())
                else tcpStats.onFailed(-1L)
                completedJobs.incrementAndGet()
            })
        }

        // 4000 / 20 gives 200 ms, so UDP queries go out at 0 through 800 ms.
        val udpInterval = maxWaitMills.toLong() / (4L * maxConnections)
        (0 until maxConnections).forEach { index ->
            val startTime = System.currentTimeMillis()
            jobs.add(scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
                delay(index * udpInterval)
                udpStats.onSent()
                val sentAt = System.currentTimeMillis()
                val reply = withTimeoutOrNull(maxWaitMills - (sentAt - startTime)) {
                    DatagramChannel.open().use { forwardDnsQuery(ByteBuffer.wrap(dnsQuery.toWire()), remote, it) }
                }
                // UDP replies only affect the failure count; they add no latency sample.
                if (reply == null) udpStats.onFailed(-1L)
                completedJobs.incrementAndGet()
            })
        }

        // True once a TCP connect to the local port completes within maxWaitMills, false if it
        // times out.
        val reachable = scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            withTimeoutOrNull(maxWaitMills.toLong()) {
                SocketChannel.open().use { channel ->
                    channel.configureBlocking(false)
                    channel.connect(remote)
                    while (!channel.finishConnect()) channelSelector.waitReady(channel, 8)
                    true
                }
            } ?: false
        }
        val timeout = scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            delay(maxWaitMills.toLong())
            false
        }

        // whichever finishes first decides whether the proxy answers at all
        val connected = select<Boolean> {
            arrayListOf(reachable, timeout).forEach { it.onAwait { result -> result } }
        }
        // An unreachable port cancels all queued jobs and records a single sent-and-failed query
        // per protocol, so the rates show the failure.
        if (!connected) {
            jobs.forEach { it.cancel() }
            tcpStats.onSent()
            tcpStats.onFailed(-1L)
            udpStats.onSent()
            udpStats.onFailed(-1L)
        } else {
            jobs.awaitAll()
        }

        // Averages the TCP round trips, or -1 when none succeeded.
        val latency = if (latencies.size > 0) latencies.average().toFloat() else -1f

        // Averages under 10 ms are also reported as -1; for example, samples of 8 and 9 ms average
        // 8.5 and become -1.
        return ServerInfo(proxyConfig2.host, proxyConfig2.ip, proxyConfig2.pass, proxyConfig2.port, proxyConfig2.method, proxyConfig2.abbreviation, proxyConfig2.priority, proxyConfig2.cityId, tcpStats.errorRate, tcpStats.dropRate, udpStats.dropRate, if (latency < 10f) -1f else latency, 0f, 0, 1)
    }

    /**
     * Sends one DNS message over the given channel and returns the decoded reply in byteBuffer.
     * TCP goes through wrapTcp and exchange, and UDP through encode, send and decode. Other
     * channel types get the buffer back at position 0.
     */
    private suspend fun forwardDnsQuery(byteBuffer: ByteBuffer, remote: SocketAddress, protect: SelectableChannel): ByteBuffer {
        byteBuffer.position(0)
        if (protect is SocketChannel) {
            protect.configureBlocking(false)
            protect.connect(remote)

            val q = dnsClient.wrapTcp(byteBuffer)

            while (!protect.finishConnect()) channelSelector.waitReady(protect, 8)

            while (protect.write(q) >= 0 && q.hasRemaining())
                channelSelector.waitReady(protect, 4)

            byteBuffer.clear()
            dnsClient.exchange(byteBuffer, { protect.read(it) }, { channelSelector.waitReady(protect, 1) })
            NetworkUtils.closeChannel(protect, "QosTest-forwardDnsQuery")
        } else if (protect is DatagramChannel) {
            protect.configureBlocking(false)

            channelSelector.waitReady(protect, 4)

            val sendBuffer = dnsClient.encode(byteBuffer)
            // A non-blocking send can return 0 when nothing was sent, which fails this check.
            check(protect.send(sendBuffer, remote) > 0)
            byteBuffer.clear()

            // skip datagrams from other senders until the reply arrives or the test stops
            while (running.get()) {
                channelSelector.waitReady(protect, 1)
                // receive returns null when no datagram is waiting. Only a datagram whose sender
                // equals remote ends the loop; others are discarded.
                if (protect.receive(byteBuffer) == remote) break
                byteBuffer.clear()
            }
            // flip limits decoding to the bytes the last receive stored.
            byteBuffer.flip()
            dnsClient.decode(byteBuffer)
            NetworkUtils.closeChannel(protect, "QosTest-forwardDnsQuery")
        }
        return byteBuffer
    }


    /**
     * Returns an empty list if another run is already active. Otherwise it returns one ServerInfo
     * for each proxy that got a port and matching stats entries.
     */
    suspend fun speedTest(): List<ServerInfo> {
        if (!running.compareAndSet(false, true)) {
            return emptyList()
        }
        val startTime = System.currentTimeMillis()
        val hasOutboundNetwork = try {
            hasOutboundNetwork()
        } catch (e: Throwable) {
            // no outbound network
            false
        }
        // Stops any native test still running before a new one starts.
        Xvp.speedTestStop()
        // Chunks hold 15 proxies below API 28 and 30 otherwise; chunk i starts after (i + 1) ×
        // 2000 ms. For example, 40 proxies on API 30 give chunks of 30 and 10 starting at 2 s and
        // 4 s.
        val deferredList = proxyList.chunked(if (Build.VERSION.SDK_INT < 28) 15 else 30)
            .mapIndexed { delayForAsync, chunk ->
                async(Dispatchers.IO) {
                    delay((delayForAsync + 1) * 2000L)
                    if (!running.get()) {
                        return@async emptyList<ServerInfo>()
                    }
                    // Stays empty on failure or without a network. Splitting an empty string gives
                    // one blank token, which parses to no port, so no probes run.
                    var chunkResult = ""
                    if (hasOutboundNetwork) {
                        try {
                            // Each proxy goes to the native call as host, port, method, password
                            // and a trailing 0, separated by spaces.
                            val chunk2 = chunk.map { p -> "${p.host} ${p.port} ${p.method} ${p.pass} 0" }.toTypedArray()
                            val result = Xvp.speedTest(context, chunk.size, 7000, chunk2)
                            if (result != null) chunkResult = result
                        } catch (e: Exception) {
                            // the proxies of this chunk stay untested
                        }
                    }
                    // one local port per proxy, in the order of the chunk
                    chunkResult.trim().split(" ").withIndex().mapNotNull { (index, s) ->
                        val proxyConfig2 = chunk.getOrNull(index) ?: return@mapNotNull null
                        // A token that is not a number is skipped, but the index still advances,
                        // so later ports stay matched to their proxies.
                        val port = s.toIntOrNull() ?: return@mapNotNull null
                        val tcpEndpoint =
                            tcpEndpoints.firstOrNull { d -> d.host == proxyConfig2.host && d.port == proxyConfig2.port }
                        val udpEndpoint =
                            udpEndpoints.firstOrNull { d -> d.host == proxyConfig2.host && d.port == proxyConfig2.port }
                        if (tcpEndpoint != null && udpEndpoint != null) {
                            // Probes run under this@SpeedTester rather than the chunk's coroutine;
                            // the awaitAll below still waits for each one.
                            this@SpeedTester.async(Dispatchers.IO) {
                                probeProxy(this, proxyConfig2, tcpEndpoint, udpEndpoint, port, hasOutboundNetwork)
                            }
                        } else null
                    }.awaitAll()
                }
            }
        val chunkResults = deferredList.awaitAll()
        val totalResult = chunkResults.flatten()
        // Without a network, the run ends here, skipping the padding and the second stop call.
        if (!hasOutboundNetwork) return totalResult.also { running.set(false) }
        val elapsedTime = System.currentTimeMillis() - startTime
        // Pads the whole run to at least 3000 ms; for example, 2500 ms elapsed leads to a 500 ms
        // delay.
        val sleep = 3000 - elapsedTime
        delay(sleep.coerceAtLeast(0L))
        // The native test is stopped before running is cleared, so a new run cannot start while it
        // is still active.
        Xvp.speedTestStop()
        running.set(false)
        return totalResult
    }
}
