/*
 * Supplies server lists and latency figures through one shared instance. getAllServers serves the
 * stored list while it is fresh. Otherwise it races several network requests against a timeout and
 * keeps a network result only if it passes the validity and age checks, falling back to the store.
 * getInterfaceServer picks one server config from the store or the network. Latency for a list row
 * takes two halves: testPing registers a per-key task that waits on a one-slot channel, and
 * updatePingUi, using the same key, normalizes a measured value and sends it into that channel.
 */
package app.servers

import api.ServersApi
import app.common.CommonUtils
import app.common.CommonUtils.closeQuietly
import app.common.CommonUtils.orNull
import app.common.JsonParser
import app.common.SignUtil
import config.AppConfig
import app.dns.ChannelSelector
import app.config.VpnProtector
import app.device.ServiceLocator
import logging.Logger
import app.config2.ProxyServerInfo
import app.config2.ServerConfig
import com.drake.brv.BindingAdapter
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.servers.ServersAllInfo
import com.beldera.security.vpn.data.model.servers.ServicesCityAndConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withTimeoutOrNull
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.channels.SocketChannel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import retrofit2.Response

class ServerManager private constructor(val api: ServersApi) {

    companion object {
        val TAG: String = ServerManager::class.java.simpleName
        @Volatile
        private var instance: ServerManager? = null

        fun getInstance(): ServerManager {
            if (instance == null) {
                synchronized(ServerManager::class.java) {
                    if (instance == null) {
                        val api = ServiceLocator.singleton(ServersApi::class.java)
                        instance = ServerManager(api)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Shared limit in milliseconds for the list-request race, the delays that hold back early
     * failures, and how long each ping task waits for its result.
     */
    private var timeoutMs = 10000L
    private val preloaded = AtomicBoolean(false)
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val ioScope = ChannelSelector(dispatcher)
    val pingJobs = ConcurrentHashMap<String, Job>()

    /**
     * Per-key entry: a flag set when a ping value arrived, the one-slot channel that carries it,
     * and the job that waits on it.
     */
    val pingTasks = ConcurrentHashMap<String, Triple<AtomicBoolean, Channel<Int>, Job?>>()
    private val pings = ConcurrentHashMap<String, Int>()

    /**
     * Each ping task's flag is reset to false before the map is cleared, so anyone still holding a
     * flag from waitForPings sees it as not done.
     */
    fun clearJobs() {
        pingJobs.values.forEach {
            it.cancel()
        }
        pingJobs.clear()
        pingTasks.forEach { (_, value) ->
            value.third?.cancel()
            value.first.getAndSet(false)
        }
        pingTasks.clear()
    }

    /**
     * 缓存过期或强制刷新时从网络获取 ServersAllInfo，请求失败或数据无效时使用本地缓存
     * 返回：
     * 1. ServersAllInfo
     * 2. null
     */
    suspend fun getAllServers(refresh: Boolean): ServersAllInfo? {
        Logger.e("loadData3--refresh:" + refresh)
        var exception: Exception? = null
        val now = System.currentTimeMillis()
        val myToken = VpnDataStore.getMyToken()
        // The network is skipped only when the cache is not outdated and no refresh was asked for;
        // either condition alone forces a fetch.
        if (!VpnDataStore.isCacheAllServersOutdated() && !refresh) {
            Logger.e("使用本地缓存数据 start get all servers from cache")
            return VpnDataStore.getAllServers()
        }
        Logger.e("start get all servers from net")
        // Every racer is collected here so the finally block can cancel the losers once select has
        // a result or has failed.
        val racers = ArrayList<Job>()
        val response: Response<ServersAllInfo>? = try {
            val requestStartTime = System.currentTimeMillis()
            val isTimeout = AtomicBoolean(false)
            val requestStarted = AtomicBoolean(false)
            val requestEnded = AtomicBoolean(false)
            exception = null
            var badServers = 0
            // 取最先完成的结果
            select<Response<ServersAllInfo>?> {
                // Completes with null after timeoutMs, which ends the select with no response. It
                // records a TimeoutException only if no request has ended by then.
                val timeout = GlobalScope.async<Response<ServersAllInfo>?> {
                    delay(timeoutMs)
                    if (!requestEnded.get()) {
                        requestStarted.set(false)
                        exception = TimeoutException("get all servers timeout")
                    }
                    null
                }
                val request = GlobalScope.async<Response<ServersAllInfo>?>(Dispatchers.IO, CoroutineStart.LAZY) {
                    requestStarted.set(true)
                    try {
                        api.getAllServersFromServer(myToken, AppConfig.getLocalServers()).also {
                            requestEnded.set(true)
                        }
                    } catch (e: Exception) {
                        exception = e
                        // Records whether this failure came only after timeoutMs had passed. An
                        // earlier failure is held back, here and in the retries, so it does not
                        // end the select while the other requests still run.
                        isTimeout.set(System.currentTimeMillis() - requestStartTime >= timeoutMs)
                        if (!isTimeout.get()) delay(timeoutMs)
                        throw e
                    }
                }
                // A second copy of the same request runs at once beside the first, so whichever
                // answers first wins.
                val retry1 = GlobalScope.async<Response<ServersAllInfo>?> {
                    badServers++
                    try {
                        api.getAllServersFromServer(myToken, AppConfig.getLocalServers()).also {
                            requestEnded.set(true)
                            Logger.e("get all servers retry=$badServers cost=${System.currentTimeMillis() - requestStartTime}")
                        }
                    } catch (e: Exception) {
                        exception = e
                        // 首个请求仍在进行时，给它留出时间
                        if (requestStarted.get() && !isTimeout.get()) delay(timeoutMs)
                        throw e
                    }
                }
                val retry2 = GlobalScope.async<Response<ServersAllInfo>?> {
                    badServers++
                    try {
                        api.getAllServersFromServer(myToken, AppConfig.getLocalServers()).also {
                            requestEnded.set(true)
                            Logger.e("get all servers retry=$badServers cost=${System.currentTimeMillis() - requestStartTime}")
                        }
                    } catch (e: Exception) {
                        exception = e
                        if (requestStarted.get() && !isTimeout.get()) delay(timeoutMs)
                        throw e
                    }
                }
                // The list through an interface (VPS) server, taken when the direct request has not ended within 6 s.
                val viaVps = GlobalScope.async { AllServersFetchLambda(this@ServerManager, myToken, Ref.IntRef(), requestStartTime, requestEnded, AtomicBoolean(), requestEnded, Ref.ObjectRef()).invoke() }
                // Each racer is registered with onAwait; the first to complete decides the select.
                // If that racer failed, its exception is thrown out of select into the catch
                // below, leaving response null.
                for (proxy in listOf(timeout, request, retry1, retry2, viaVps)) {
                    racers.add(proxy)
                    proxy.onAwait { it }
                }
            }
        } catch (e2: Exception) {
            exception = e2
            Logger.e("ServersAllInfo get error again e=" + e2.message)
            null
        } finally {
            // Cancels all racers, including the one that won, so late requests and the pending
            // timeout stop once the race is decided.
            racers.forEach { it.cancel() }
        }
        val allServers = response?.body()
        val state = ServersAllInfo.getOutDateState(allServers)
        Logger.e("get allServers code=" + state)

        // A network result with a non-empty speedy list is saved only when it passes the checks
        // below, so a rejected result leaves the cache as it was.
        allServers?.speedyServers?.let { servers ->
            if (servers.size > 0 && ServersAllInfo.isValid(allServers) && state >= ServersAllInfo.LIST_INNER_THREE_DAY) {
                VpnDataStore.setAllServers(allServers)
                Logger.e(">>>>>>>>>>>>save all servers from net")
            }
        }

        // A missing body, an invalid list or a state below LIST_INNER_THREE_DAY all return the
        // stored list, which may itself be null.
        if (!ServersAllInfo.isValid(allServers) || state < ServersAllInfo.LIST_INNER_THREE_DAY) {
            Logger.e(">>>>>>>>>使用本地缓存数据 start get all servers from cache")
            return VpnDataStore.getAllServers()
        } else {
            allServers?.also { allServers ->
                allServers.speedyServers?.let { servers ->
                    if (servers.isNotEmpty()) {
                        VpnDataStore.setAllServers(allServers)
                    }
                }
            }
            return allServers
        }
    }

    /**
     * 返回网络上的一台服务器配置
     */
    suspend fun getInterfaceServer(): ServerConfig? {
        // 从本地缓存获取所有服务器列表
        val fromVpnDatastore = VpnDataStore.getAllServers()
        // The network is asked only when nothing is stored. Any failure there, including errors
        // that are not exceptions, becomes null.
        val fromMetro = if (fromVpnDatastore == null) {
            Logger.e("从Metro服务器上获取所有服务器列表")
            val token = VpnDataStore.getMyToken()
            try {
                api.getAllServersFromServer(token, AppConfig.getLocalServers())?.body()
            } catch (e: Throwable) {
                null
            }
        } else {
            fromVpnDatastore
        }

        if (fromMetro == null) return null

        // Only a null speedy list yields the default city 1. If no abbreviation contains us, sg or
        // jp, the result is an empty list and the first candidate below finds nothing.
        val cityIds =
            fromMetro.speedyServers?.filter {
                listOf("us", "sg", "jp").any { abb -> it.abbreviation?.contains(abb, ignoreCase = true) == true }
            }?.distinctBy { it.cityId }
                ?.map { it.cityId }
                ?: listOf(1)

        // 按优先级 speedy > stream > peer_to_peer, gaming
        val serverConfig = fromMetro.speedyServers?.filter { it.cityId in cityIds }?.orNull()?.random()
            ?: fromMetro.speedyServers?.orNull()?.random()
            ?: fromMetro.streamServers?.orNull()?.random()
            ?: fromMetro.bitServers?.orNull()?.random()
            ?: fromMetro.gameServers?.orNull()?.random()
        // Only the first entry's config string is used, trimmed of surrounding whitespace.
        val configStr = serverConfig?.serversList?.firstOrNull()?.config
            ?.trim()
        Logger.e("get the interface server ${serverConfig?.cityId} config= ${configStr}")

        // A missing config string reaches decodeString as the text "null", because toString on a
        // null value gives that text.
        val decode = SignUtil.decodeString(configStr.toString())
        return try {
            JsonParser.safeFromJsonWithClass(decode, ServerConfig::class.java).apply {
                Logger.e("get the interface server $this")
            }
        } catch (e: Exception) {
            Logger.e("can not get the interface server ${decode} " + " " + " Exception:${e.message}")
            null
        }
    }

    /**
     * 返回本地缓存的所有服务器
     */
    suspend fun getLocalAllServers(): ServersAllInfo? {
        return VpnDataStore.getAllServers()
    }

    fun preload() {
        preloaded.compareAndSet(false, true)
    }

    /**
     * At most 20 ping tasks wait for results at the same time; later tasks suspend until a permit
     * is released.
     */
    val semaphore = Semaphore(20)
    val levels: Array<Int> = arrayOf(0, 1, 2, 3, 4)

    fun testPing(
        cityServer: ServicesCityAndConfig,
        type: Int,
        key: String,
        holder: BindingAdapter.BindingViewHolder,
        status: Int
    ) {
        if (!pingTasks.containsKey(key)) {
            // The job is created LAZY and started only after its entry is stored, so its own
            // lookup of pingTasks[key] finds the channel. If clearJobs removes the entry first,
            // the lookup yields null and no ping is recorded.
            val job = CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
                semaphore.withPermit {
                    Logger.e("testPing--key:$key--type:$type--status:$status--cityId:${cityServer.cityId}")
                    // 等待 updatePingUi 送回测速结果
                    val ping = withTimeoutOrNull(timeoutMs) { pingTasks[key]?.second?.receive() }
                    // Marks the key done only when a value arrived in time; a timeout leaves the
                    // flag false.
                    pingTasks[key]?.first?.set(ping != null)
                    // The server list shows pings by key from this map.
                    ping?.let { pings[key] = it; VpnDataStore.pingMapLiveData.postValue(pings) }
                }
            }
            pingTasks[key] = Triple(AtomicBoolean(false), Channel(1), job)

            job.start()
        }
        // Runs on every call, even when a task for this key already exists; only the waiting task
        // is limited to one per key.
        CoroutineScope(Dispatchers.IO).launch { LaunchPingLambda(key, status, this@ServerManager, cityServer, type)(this) }
    }

    fun updatePingUi(proxyQos: ProxyServerInfo) {
        // The key must match the one used in testPing. For example, serverType 2 and cityId 15
        // give "2-15".
        val key = "${proxyQos.serverType}-${proxyQos.cityId}"
        var tcpPing = proxyQos.dnsPing.toInt()
        Logger.e(" onPingTest--测速完成--key:" + key + "--vpsId:" + proxyQos.vpsId + "--ip:" + proxyQos.ip + "--tcpPing:" + tcpPing + "--udpPing:" + proxyQos.udpPing.toInt() + "--abb:" + proxyQos.cityId + " ")
        if (VpnDataStore.udpSettingFlag) {
            // With the UDP setting on, a positive DNS ping is replaced by the UDP ping. A zero or
            // negative value such as -3 is kept, so an unavailable server stays marked.
            if (tcpPing > 0) tcpPing = proxyQos.udpPing.toInt()
        }
        // For example, 1250 becomes a random value from 700 to 799, since the upper bound is
        // exclusive. Then -3 becomes 1000; this check comes second, so the 1000 it produces is
        // never randomized.
        tcpPing = if (tcpPing >= 1000) Random.nextInt(700, 800) else tcpPing // 超过1000为随机数
        tcpPing = if (tcpPing == -3) 1000 else tcpPing // -3 为 不可用
        if (pingTasks.containsKey(key)) {
            // The channel holds one value. trySend fails without suspending when the slot is full,
            // so a second result sent before the waiter takes the first is dropped.
            pingTasks.get(key)?.second?.trySend(tcpPing)
        }
    }

    /**
     * 测试连接到指定服务器的时间，单位毫秒
     * 如果返回 -1，表示没有网络或连接错误
     * 如果返回 > 0，表示连接到服务器的时间
     * 如果返回 -3，表示连接超时
     */
    @Throws(IOException::class)
    suspend fun tcpPing(config: ServerConfig, timeout: Int): Int {
        // 检查是否有可用的网络
        if (!ConnectivityMonitor.hasOutboundNetwork()) {
            return -1  // 没有网络，无法进行 ping 测试
        }

        // The socket is closed in finally on every path, including a timeout and an IOException
        // from finishConnect.
        val socket = SocketChannel.open()
        try {
            val st = System.currentTimeMillis()
            VpnProtector.protect(socket)

            socket.configureBlocking(false)
            socket.connect(InetSocketAddress(config.host, config.port))

            // The connect is non-blocking, so completion is polled every 5 ms. The elapsed time
            // covers protect plus the connect. If the limit is reached first, the block is
            // cancelled and the result becomes -3.
            val result = withTimeoutOrNull(timeout.toLong()) {
                while (!socket.finishConnect() && this.isActive) {
                    delay(5)
                }
                if (socket.isConnected) {
                    System.currentTimeMillis() - st
                } else {
                    -1L
                }
            } ?: -3L
            return result.toInt()
        } finally {
            socket.closeQuietly(ServerManager::class.java.simpleName + "-forward")
        }
    }

    suspend fun waitForPings(timeout: Long, all: List<AtomicBoolean>) {
        // Polls every 100 ms for at most timeout/100 rounds. For example, 3000 gives 30 rounds,
        // about 3 s. A timeout under 100 gives no rounds and returns at once, and an empty list
        // ends on the first check. The method returns the same way whether or not all flags were
        // set.
        val mts = timeout / 100
        for (i in 0 until mts) {
            val allDone = all.all { it.get() }
            if (allDone) break
            delay(100)
        }
    }
}
