/*
 * Measures DNS round-trip quality through a local socket and reports drop rate, error rate, median
 * latency and a test-host flag through a callback, one report per round. Each round in runProbes
 * first checks for a usable physical network and a proxy host, then builds lazily started jobs in
 * launchProbes: one DNS query job per host entry and one lookup job per system network. The query
 * jobs send their query through forwardPacket and record outcomes in a DnsQueryStats that lives
 * for the whole run, plus latencies in a queue shared through Pair2. The lookup jobs set that
 * Pair2's boolean.
 */
package app.qos

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.dns.ByteBufferPool
import app.dns.ChannelWaiter
import app.dns.DnsQueryStats
import app.dns.DnsServer
import app.netutil.NetworkUtils
import app.proxy.model.LocalSockets
import app.proxy.model.ProxyConfig2
import app.vpn.VpnTestHost
import u1e8d.u1420_2
import u1e8d.u1508_2
import u1e8d.u1d53_2
import u1e8d.u1d55_2
import u1e8d.u1d67_2
import u1e8d.u2bf_2
import u1e8d.u2e3_2
import u1e8d.u2ee_2
import u1e8d.u6e6_2
import u1e8d.ufb39_2
import u1e8d.ufbe8_2
import u28b.u1507_2
import u28b.u1d5b_2
import u28b.u2d0_2
import ufb83.u2bd_2
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectableChannel
import java.nio.channels.SelectionKey
import java.nio.channels.SocketChannel
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlin.time.Duration.Companion.seconds

/**
 * Runs as its own coroutine scope; the probe jobs are created with this instance as receiver and
 * the single-thread executor scope as their context.
 */
class VpnQosProbe(private val context: Context, private val proxy: ProxyConfig2) : u2ee_2 {

    private val scope: u2e3_2 = u6e6_2.ᐝ(Executors.newSingleThreadExecutor())
    override val coroutineContext: CoroutineContext
        get() = u1508_2.ᐝ().plus(ufbe8_2.ᐝ())
    /**
     * Lazy because it reads hosts, which is declared after it; the pool is sized to one buffer per
     * host entry.
     */
    private val bufferPool by lazy {
        ByteBufferPool("Qos", hosts.size)
    }
    /**
     * Mutable pair, so jobs running at the same time can share one latency queue and write one
     * flag.
     */
    class Pair2<A, B>(var first: A, var second: B)

    /**
     * Rounds keep running while this is true, and callbacks are only delivered while it is true.
     */
    private val running = AtomicBoolean(true)
    private var relay: u1d53_2? = null
    /**
     * Every DNS query job sends its query to this local address, not to a public resolver.
     */
    internal val socks5Server: InetSocketAddress = LocalSockets.localSocket
    private val hosts: ArrayList<String> = arrayListOf(
        "www.google.com",
        "www.youtube.com",
        "www.facebook.com",
        "www.pornhub.com",
        "www.instagram.com",
        "www.amazon.com",
        "www.xvideos.com",
        "www.xnxx.com",
        "www.twitter.com",
        "www.netflix.com",
        "www.whatsapp.com",
        "www.reddit.com"
    )
    /**
     * Used here only to frame and parse DNS messages; forwardPacket sends to whatever address it
     * is given.
     */
    private val dnsResolver = DnsServer("8.8.8.8", 53)
    private val ioWaiter = ChannelWaiter(scope)

    /**
     * Loops forever while running, producing one metrics list per round. The list is ordered
     * [error, drop, median, flag] and is reordered into the callback's (drop, error, p50, flag)
     * order.
     */
    private suspend fun runProbes(callback: (lruDrop: Float, lruError: Float, p50: Float, noTestVpnAppInstall: Boolean) -> Unit) {
        // Built once outside the loop, so its rates accumulate across rounds instead of being
        // reset each round.
        val dnsQueryStats = DnsQueryStats(proxy.host() ?: "", proxy.name(), hosts.count() * 2)
        // compareAndSet(true, true) only succeeds while the flag is true and leaves it unchanged,
        // so it acts as a read.
        while (running.compareAndSet(true, true)) {
            val metrics: List<Float> = try {
                when {
                    // With no usable network, the round reports zero drop, zero error, zero median
                    // and a true flag.
                    !hasValidatedNetwork() -> {
                        listOf(0f, 0f, 0f, 1f)
                    }

                    // A missing or empty proxy host reports drop = 1, as the failure case below
                    // does.
                    proxy.host().isNullOrEmpty() -> {
                        listOf(0f, 1f, 0f, 1f)
                    }

                    else -> {
                        // Created fresh each round, so the median covers only this round's
                        // replies; the flag starts false.
                        val p50Latencies = Pair2(ConcurrentLinkedQueue<Int>(), false)
                        val us = launchProbes(dnsQueryStats, p50Latencies, { onUpdate, lruDrop, lruError, p50, noTestVpnAppInstall ->
                            if (running.get()) onUpdate(lruDrop, lruError, p50, noTestVpnAppInstall)
                        }, callback)

                        // wait until the first probe job completes
                        val watchDog = u2bd_2<Unit>(kotlin.coroutines.coroutineContext)
                        for (job in us) {
                            watchDog.ˏ(
                                job.ᐧ(),
                                { }
                            )
                        }
                        watchDog.ˑ()
                        // A median of -1 means no query succeeded this round.
                        listOf(
                            dnsQueryStats.lruErrorRate(),
                            dnsQueryStats.lruDropRate(),
                            medianLatency(p50Latencies.first),
                            if (p50Latencies.second) 1f else 0f
                        )
                    }
                }
            } catch (e: Exception) {
                // Any failure while setting up or waiting gives the same metrics as a missing
                // proxy host.
                listOf(0f, 1f, 0f, 1f)
            }
            if (running.get()) {
                callback(
                    metrics[1], // lruDrop,
                    metrics[0], // lruError,
                    metrics[2], // p50,
                    metrics[3] == 1f
                )
            }
        }
    }

    /**
     * Sends one DNS message held in buffer to destAddres over a TCP or UDP channel and returns the
     * same buffer object holding the reply. Any other channel type, including null, returns the
     * buffer untouched and leaves the channel open.
     */
    internal suspend fun forwardPacket(
        buffer: ByteBuffer,
        destAddres: SocketAddress,
        socket: SelectableChannel?
    ): ByteBuffer {
        var rawBuffer: ByteBuffer = buffer
        // Requests are built from index 0 whatever position the caller left.
        rawBuffer.position(0)
        if (socket is SocketChannel) {
            socket.configureBlocking(false)
            // Non-blocking connect may return before the connection is made, so finishConnect is
            // polled below.
            socket.connect(destAddres)


            val request = dnsResolver.toTcpRequest(rawBuffer)

            while (!socket.finishConnect())
                ioWaiter.waitFor(socket, SelectionKey.OP_CONNECT)

            // Keeps writing, waiting for writability in between, until the framed request is fully
            // sent or write reports a negative count.
            while (!((socket.write(request) < 0) || !request.hasRemaining())) {
                ioWaiter.waitFor(socket, SelectionKey.OP_WRITE)
            }


            // The request buffer is reused for the reply, so the original query bytes are
            // overwritten.
            val buffer1: ByteBuffer = rawBuffer
            buffer1.clear()
            dnsResolver.readTcpResponse(
                buffer1
            ,
                { socket.read(it) },
                { ioWaiter.waitFor(socket, SelectionKey.OP_READ) })


            rawBuffer = buffer

        } else if (socket is DatagramChannel) {
            socket.configureBlocking(false)
            // Waits for the datagram channel to be writable before the single send.
            ioWaiter.waitFor(socket, SelectionKey.OP_WRITE)

            val dnsMessage =
                dnsResolver.toUdpRequest(rawBuffer)
            val bytesSent = socket.send(dnsMessage, destAddres)
            // A non-blocking send can return 0 when it cannot queue the datagram; check turns that
            // into an IllegalStateException for the caller.
            check(bytesSent > 0)

            val buffer2: ByteBuffer = rawBuffer
            buffer2.clear()
            // receive returns null when nothing is ready, or a sender address. Only a datagram
            // from destAddres ends the loop; others are discarded. The loop also ends if running
            // turns false.
            while (running.get()) {
                ioWaiter.waitFor(socket, SelectionKey.OP_READ)
                if (socket.receive(buffer2) == destAddres) {
                    break
                }
                buffer2.clear()
            }
            val buffer3: ByteBuffer = rawBuffer
            // Flip limits the buffer to the received bytes before parsing.
            buffer3.flip()
            dnsResolver.parseUdpResponse(
                buffer3
            )

            rawBuffer = buffer
        } else {
            // Returns without closing, unlike the two channel branches.
            return rawBuffer
        }
        NetworkUtils.closeChannel(socket, "QosWatchDog-forward")
        return rawBuffer
    }

    /**
     * Returns lazily started jobs: hostSize DNS query jobs followed by one lookup job per network
     * that ConnectivityManager lists. The caller decides when they run and waits on them.
     */
    fun launchProbes(
        stats: DnsQueryStats,
        p50Latencies: Pair2<ConcurrentLinkedQueue<Int>, Boolean>,
        onUpdate: ((Float, Float, Float, Boolean) -> Unit, Float, Float, Float, Boolean) -> Unit,
        callback: (lruDrop: Float, lruError: Float, p50: Float, noTestVpnAppInstall: Boolean) -> Unit
    ): List<u1d55_2<Unit>> {
        val hostSize = hosts.count()
        val wait = 20.seconds
        // Spreads job start times over the 20 s window less 3 s of jitter. With 12 hosts: (20000 −
        // 3000) / 12 ≈ 1416.7 ms apart. Job 11 starts at about 15583 ms plus up to 2999 ms, so
        // before 18583 ms.
        val backPressure = (wait.inWholeMilliseconds - 3000) / hostSize.toFloat()
        val jobs = ArrayList<u1d55_2<Unit>>()
        // Shuffling only reorders the entries. Every job sends the same query, so the list affects
        // only the job count and the pool size.
        hosts.shuffle()

        val query = u1507_2.ˌ(u1d5b_2.ˡ(
            u2d0_2.ʹ("www.google.com."),
            1, 1, 120L
        )
        )

        for (i in 0 until hostSize) {
            jobs.add(u2bf_2.ˏ(this, scope, u1420_2.LAZY, {
                // Stagger slot i plus random jitter from 0 to 2999 ms.
                val initialDelay = ((backPressure * i).toLong() + Random.nextInt(3000))
                ufb39_2.ˏ(initialDelay)
                val start = System.currentTimeMillis()
                // Takes a pooled buffer or allocates 250 bytes. inUse is incremented before use,
                // and recycle in finally returns the buffer.
                val pooledBuffer = bufferPool.pool.poll() ?: ByteBuffer.allocate(250)
                pooledBuffer.clear()
                bufferPool.inUse.incrementAndGet()
                var bufferRef = pooledBuffer
                // Random non-negative id that links onSent to its later onReceived or onFailed in
                // stats.
                val queryId = Random.Default.nextLong(Long.MAX_VALUE)
                var socketRef: SelectableChannel? = null
                try {
                    bufferRef.clear()
                    bufferRef.put(query.ᵔ())
                    stats.onSent(queryId)

                    // Child work that reports interim rates 3000 ms after the query is sent. It
                    // goes through onUpdate, which drops it once running is false.
                    u2bf_2.ʼ(this, u1508_2.ᐝ()) {
                        ufb39_2.ˏ(3000)
                        onUpdate(
                            callback,
                            stats.lruDropRate(),
                            stats.lruErrorRate(),
                            medianLatency(p50Latencies.first), p50Latencies.second
                        )
                    }

                    socketRef = SocketChannel.open()
                    bufferRef = u1d67_2.ʻ(10000) {
                        forwardPacket(
                            bufferRef, socks5Server,
                            socketRef
                        )
                    }
                    // Moves the bytes between position and limit to the front and limits the
                    // buffer to them. For example, position 2 and limit 60 give 58 bytes starting
                    // at index 0, with limit 58.
                    bufferRef.compact().flip()
                    bufferRef.position(0)

                    val responseMessage = u1507_2(
                        bufferRef
                    )
                    val domain = responseMessage.ʽ().ⁱ().ﹺ(true)

                    var isValidResponse = false
                    if(domain == "www.google.com") {
                        val ips = responseMessage.ι(1)
                        if (ips.isNotEmpty()) {
                            stats.onReceived(queryId)
                            p50Latencies.first
                                .add((System.currentTimeMillis() - start).toInt())
                            isValidResponse = true
                        }
                    }
                    if(!isValidResponse){
                        stats.onFailed(queryId)
                    }
                } catch (e: Exception) {
                    // Cancellation is not counted as a failed query, so cancelled jobs leave their
                    // id neither received nor failed.
                    if (e !is CancellationException) {
                        stats.onFailed(queryId)
                    }
                } finally {
                    // Recycles whichever buffer bufferRef ended on; after a normal return from
                    // forwardPacket this is the pooled buffer itself.
                    bufferPool.recycle(bufferRef)
                    socketRef?.let { NetworkUtils.closeChannel(it, "unknown") }
                }

                // Pads each job to 20 s from its start: wait minus elapsed, floored at 0. For
                // example, 4 s elapsed gives 16000 ms, and 25 s elapsed gives 0.
                ufb39_2.ˏ(
                    maxOf(wait.inWholeMilliseconds - (System.currentTimeMillis() - start), 0L)
                )
            }))
        }


        // A null ConnectivityManager means no networks, so no lookup jobs.
        val cm = NetworkUtils.getConnectivityManager(context)

        val list = cm?.allNetworks ?: emptyArray()
        val size:Int = list.size
        val count  = AtomicInteger(0)
        for (network in list) {
            jobs.add(u2bf_2.ˏ(this, scope, u1420_2.LAZY, {
                val start = System.currentTimeMillis()
                try {
                    val target = VpnTestHost.host()
                    // Success requires the test host to resolve on this network to exactly that
                    // address. A null result or any other address throws and falls into the
                    // failure branch.
                    network.getByName(target)
                        .takeIf { "172.19.0.3" == ( it?.hostAddress ?: "") }
                        ?: throw IllegalArgumentException("not the correct dns ip")
                    p50Latencies.second=true
                } catch (e:Exception) {
                    // Only once every network's lookup has failed is the flag set false, so a
                    // single success keeps it true.
                    val desired = count.incrementAndGet()
                    if(desired >= size) {
                        p50Latencies.second=false
                    }
                }
                ufb39_2.ˏ(
                    maxOf(wait.inWholeMilliseconds - (System.currentTimeMillis() - start),
                        0L)
                )
            }))
        }
        return jobs
    }

    /**
     * Takes the element at index size / 2, e.g. [100, 200, 300, 400] gives 300; an empty queue
     * gives -1.
     */
    fun medianLatency(p50Latencies: ConcurrentLinkedQueue<Int>) = p50Latencies.sorted()
        .getOrNull(p50Latencies.size / 2)?.let { it.toFloat() } ?: -1f

    /**
     * True when at least one network has cellular, Wi-Fi or Ethernet transport, no VPN transport,
     * and the NOT_VPN, INTERNET and NOT_RESTRICTED capabilities. A missing ConnectivityManager
     * gives false.
     */
    fun hasValidatedNetwork(): Boolean {
        val networks = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.allNetworks
        return networks?.any { network ->
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // If reading capabilities throws SecurityException, that network is treated as having
            // no capabilities, so it fails every check.
            val caps = try {
                cm?.getNetworkCapabilities(network)
            } catch (e: SecurityException) {
                null
            }
            val isPhysical = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN) ?: false
            val hasInternet =
                caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            val notRestricted =
                caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED) ?: false

            val hasTransport = caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
                    || caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
                    || caps?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ?: false
            val noVpn = !(caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false)
            hasTransport && isPhysical && hasInternet && noVpn && notRestricted
        } == true
    }
}
