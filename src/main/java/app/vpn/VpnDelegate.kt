/*
 * Drives a VPN service from the app side. It binds to a service class over a Binder interface,
 * then forwards connect, stop, probe and log requests to it. Binding is serialized by a mutex and
 * tracked in bindingState, and calls that need the service go through getVpnBinder, which binds on
 * demand. connect polls vpnStatus until it is idle, then either hands all candidates to establish
 * in quick mode or asks GeoService for one qualifying proxy. Asynchronous queries register a
 * request id with a channel in pendingRequests and read their reply from that channel.
 */
package app.vpn

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.qos.ProbePlan
import app.selection.GeoService
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import rpc.VpnServiceInterface
import app.config2.ServerConfig
import app.connect.ConnectSpec
import app.config2.ProxyServerInfo
import app.netutil.NetworkUtils.md5Hex
import vpn.VpnListener
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Serves as its own CoroutineScope on Dispatchers.Main.immediate, so a bare launch inside the
 * class starts on the main dispatcher.
 */
class VpnDelegate(internal val context: Context, internal val serviceClass: Class<*>) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main.immediate

    internal val gson = Gson()
    internal val vpnPreparer = GeoService(this)
    var binder: VpnServiceInterface? = null
    internal val listeners: ArrayList<VpnListener> = ArrayList()
    internal val statusLiveData = MutableLiveData<Int>()
    /**
     * A single thread runs every log launch, so log work runs one at a time in the order it was
     * submitted.
     */
    internal val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * State 1 is entered only through the compareAndSet in boundedIfNeeded, which sets it back to
     * 0 after a timeout or error so that a later call can try to bind again.
     */
    internal val bindingState = AtomicInteger(0) // 0=空闲, 1=绑定中, 2=已连接
    internal val vpnStatus = AtomicInteger(0) // 0=空闲, 1=连接中, 2=已连接
    /**
     * Entries are removed by Pair equality, so a removal matches both the id and that same channel
     * object.
     */
    internal val pendingRequests = CopyOnWriteArrayList<Pair<String, Channel<Any?>>>()
    internal val statusNotifier = QosCallbackStub(this)
    /**
     * Set when a forced disconnect arrives before the connection is up; connect reads it after its
     * wait and after proxy selection, so it returns before establish is called.
     */
    internal val stopRequested = AtomicBoolean(false)
    private val mutex = Mutex()

    fun log(info: String) {
        launch(dispatcher) { LogInfoDispatch(this@VpnDelegate, info)(this) }
    }

    suspend fun getAdBlockLogs(): String {
        // 非 Connected 或 binder 不可用时，状态字符串一律返回空。
        if (vpnStatus.get() != 2) {
            return ""
        }

        // A null binder also yields an empty string.
        return getVpnBinder()?.getAdBlockLogs() ?: ""
    }

    suspend fun getVpnBinder(): VpnServiceInterface? {
        return try {
            val bound = boundedIfNeeded()

            // A successful bind is not enough: the binder must also still be alive, or null is
            // returned.
            if (!bound || binder?.asBinder()?.isBinderAlive != true) {
                log("sdk--VpnDelegate--VPN binder is not available or not alive.")
                return null
            }

            binder
        } catch (e: Exception) {
            log("sdk--VpnDelegate--Failed to get VPN binder: ${e.message}")
            // Exceptions are wrapped and rethrown rather than turned into null, so callers can
            // tell a failure apart from a missing binder.
            throw IllegalStateException("Unable to retrieve VPN binder.", e)
        }
    }

    suspend fun boundedIfNeeded(): Boolean {
        return try {
            // 互斥锁保护检查→绑定的原子性，避免并发 bindVpnService 导致 double-bind
            mutex.lock()
            try {
                // 1. 状态厘清
                // 查询当前绑定状态 → 已经连接直接返回 true
                val state = bindingState.get()
                // Already connected, so the bind is skipped.
                if (state == 2) {
                    true
                } else if (state != 0) {
                    //  查询当前绑定状态 → 如果已经是绑定中就是其他逻辑调用了bind函数
                    //  等待该次执行状态结束（有可能返回成功也有可能返回失败）
                    suspendCancellableCoroutine<Boolean> { continuation ->
                        CoroutineScope(Dispatchers.Default).launch {
                            // Polls every 10 ms on Dispatchers.Default while another bind is in
                            // progress. For example, if the state moves from 1 to 0 after the
                            // other caller times out, this resumes with false, and it resumes with
                            // true only for state 2.
                            while (bindingState.get() == 1) delay(10)
                            continuation.resume(bindingState.get() == 2)
                        }
                    }
                } else if (!bindingState.compareAndSet(0, 1)) {
                    //  查询当前绑定状态 → 如果已经是绑定中就是其他逻辑调用了bind函数
                    //  当前逻辑发起绑定，此时有可能拿竞争锁可能会导致竞争无锁状态
                    //  由于结果是竞争无锁，所以等待其他线程执行状态结束（有可能返回成功也有可能返回失败）
                    suspendCancellableCoroutine<Boolean> { continuation ->
                        CoroutineScope(Dispatchers.Default).launch {
                            while (bindingState.get() == 1) delay(10)
                            continuation.resume(bindingState.get() == 2)
                        }
                    }
                } else {

                    // 发起绑定和设置内队列信息
                    try {
                        // The Boolean received from the bind channel becomes the result.
                        // withTimeout cancels the wait after 10 s, which throws
                        // TimeoutCancellationException; that catch comes first because the
                        // exception is also an Exception.
                        withTimeout(10_000L) { bindVpnService(context).receive() }
                    } catch (e: TimeoutCancellationException) {
                        log("sdk--VpnDelegate--boundedIfNeeded--timeout")
                        bindingState.set(0)
                        false
                    } catch (e: Exception) {
                        log("sdk--VpnDelegate--boundedIfNeeded--error=${e.message}")
                        bindingState.set(0)
                        false
                    }
                }
            } finally {
                mutex.unlock()
            }
        } catch (e: Exception) {
            log("sdk--VpnDelegate--boundedIfNeeded--exception=${e.message}")
            false
        }
    }

    suspend fun disconnect(
        reason: Int,
        isForced: Boolean,
        isShowErrorMessage: () -> Unit
    ) {
        log("sdk--VpnDelegate--disconnect--isForced:$isForced--currentStatus:${vpnStatus.get()}")

        if (isForced) {

            // A forced disconnect stops at once only when fully connected; otherwise it interrupts
            // the connection attempt in progress.
            if (vpnStatus.get() == 2) {
                 stop(0)
            } else {

                // 标记停止请求，中断正在进行的连接流程
                stopRequested.set(true)

                // 清理用户选择列表
                launch {
                    // Reason 13 is passed on as the timeout flag of stopConnecting.
                    StopConnectingAction(this@VpnDelegate, reason == 13).run()
                }

                // 显示错误信息
                isShowErrorMessage.invoke()
            }
        } else {
            // A disconnect that is not forced always stops with reason 0, whatever the current
            // status.
            stop(0)
        }
    }

    suspend fun connect(
        context: Context,
        connectSpec: ConnectSpec,
        isQuickMode: Boolean
    ) {
        log("1.sdk--VpnDelegate--connect--quick:$isQuickMode")

        // 重置停止标志
        stopRequested.compareAndSet(true, false)

        // 如果有正在执行的运行逻辑，需要先清理完毕之前的才能处理本次逻辑
        val status = vpnStatus.get()
        log("2.sdk--VpnDelegate--connect--vpnStatus:$status")
        // Status 1 (connecting) ends here without any callback.
        if (status != 2 && status != 0) return // 如果不是已经连接或者空闲状态直接结束
        // Reason 9 marks a stop made so that a new connection can start; the loop below then waits
        // for the status to return to 0.
        if (status == 2) stop(9) // 如果已经是连接状态，先尝试停止

        // 让出cpu等待状态清理完毕，将会等待5秒,超时直接开始执行下个逻辑
        val startTime = System.currentTimeMillis()
        // Checks every 10 ms. After more than 5000 ms it reports event 3 and goes on, even if the
        // status has not reached 0.
        while (vpnStatus.get() != 0) {
            if (System.currentTimeMillis() - startTime > 5000L) {
                log("3.sdk--VpnDelegate--connect--timeout waiting for VPN to stop")
                statusNotifier.onEvent(3, 0L, null, null, 0)
                break
            }
            delay(10)
        }

        log("4.sdk--VpnDelegate--connect--stopVpnFromRepair:${stopRequested.get()}")
        if (stopRequested.get()) return

        // 回调到前端准备中的状态
        log("5.sdk--VpnDelegate--onPreparing")
        launch(Dispatchers.Main.immediate) { NotifyPreparingCoroutine(this@VpnDelegate)() }

        // If the device is not prepared, event 4 is reported and no connection is attempted.
        if (!vpnPreparer.isPrepared(context)) {
            log("6.sdk--VpnDelegate--connect--prepared--false--onStop")
            statusNotifier.onEvent(4, 0L, null, null, 0)
            return
        }

        if (isQuickMode) {
            // 快速模式 → 跳过代理筛选，直接使用全部候选代理连接
            val qosResults = connectSpec.candidates

            establish(qosResults, connectSpec)
        }else {
            // 智能模式 → 先筛选出可用代理，再连接
            val (proxy, type) = vpnPreparer.getQualifierProxy(connectSpec)
            log("7.sdk--VpnDelegate--connect--getQualifierProxy--isEmpty:${proxy == null}--stopVpnFromRepair:$stopRequested--start--establish")
            if (stopRequested.get()) return

            // 如果没有获取到任何的代理直接回调结果就结束逻辑
            if (proxy == null) {
                log("8.sdk--VpnDelegate--Proxy-null--onStop")
                // The code returned by getQualifierProxy is passed straight to onEvent.
                statusNotifier.onEvent(type, 0L, null, null, 0)
                return
            }

            establish(arrayListOf(proxy), connectSpec)
        }
    }

    suspend fun stop(stopReason: Int) {
        log("sdk--VpnDelegate--stop--stopReason:$stopReason")

        withContext(Dispatchers.IO) {
            DisconnectAction(this@VpnDelegate, stopReason)()
        }
    }

    internal suspend fun establish(list: List<ServerConfig>, connectSpec: ConnectSpec) {

        // 命令vpn启动快速连接
        val spec = gson.toJson(ConnectSpec.toSpec(connectSpec))
        val serversJson = list.map { gson.toJson(it) }

        // Both the log line and the connect call go through getVpnBinder, so the bind check runs
        // twice; connectVpn is sent only if the second lookup returns a binder.
        log("9.sdk--VpnDelegate--establish--getVpnBinder:${getVpnBinder()}")

        getVpnBinder()?.connectVpn(serversJson, spec)
    }

    suspend fun pingAll(list: List<ServerConfig>, spec: ProbePlan): Channel<Any?> {
        // Capacity 1 keeps a reply that comes before the receive, or after the requester gave up.
        val channel = Channel<Any?>(1)
        // The id is the first 16 hex characters of the MD5 of a random UUID.
        val requestId = UUID.randomUUID().toString().md5Hex().take(16)
        // Registered before the binder call, so a reply that comes back quickly already has its channel.
        pendingRequests.add(Pair(requestId, channel))

        try {
            val jsonList = list.map { gson.toJson(it) }
            // If the binder is null or the call throws, nothing is sent, yet the channel is still
            // returned and its entry stays in pendingRequests.
            getVpnBinder()?.getProxyQosWithPlan(requestId, jsonList, gson.toJson(spec))
        } catch (e: Exception) {
            // 提交失败时仍返回通道
        }
        return channel
    }

    suspend fun measureQos(server: ServerConfig, excludeOverseas: Boolean) {
        val channel = Channel<Any?>(1)
        val requestId = server.vpsId.toString() ?: UUID.randomUUID().toString().md5Hex().take(16)
        pendingRequests.add(Pair(requestId, channel))

        try {
            val serverJson = gson.toJson(server)
            val vpnBinder = getVpnBinder()
            if (vpnBinder == null) {
                // Unregisters the channel, because without a binder no reply can arrive for this
                // id.
                pendingRequests.remove(Pair(requestId, channel))
                return
            }
            vpnBinder.getPingSpeedTest(requestId, serverJson, excludeOverseas)
        } catch (e: Exception) {
            log("sdk--VpnDelegate--getTestQos-error:$e")
            pendingRequests.remove(Pair(requestId, channel))
            return
        }

        // Suspends until a reply is sent on the channel. The reply is cast to a list, and
        // filterIsInstance drops any element that is not a ProxyServerInfo before listeners are
        // called.
        val qos = channel.receive() as List<*>
        listeners.forEach { it.onPingTest(qos.filterIsInstance<ProxyServerInfo>()) }

        // Removes the entry once the reply has been handled.
        if (pendingRequests.any { it == Pair(requestId, channel) }) {
            pendingRequests.remove(Pair(requestId, channel))
        }
    }

    // 绑定 VPN 服务，绑定结果通过返回的通道送达
    internal fun bindVpnService(context: Context): Channel<Boolean> {
        // Capacity 1 lets the bind result be sent without waiting for a receiver.
        val channel = Channel<Boolean>(1)
        val connection = VpnServiceConnection(this, channel, context)
        val intent = Intent(context, serviceClass)
        intent.action = "com.qolma.shigatse.service.bind"
        intent.putExtra(
            "com.qolma.shigatse.INTENT_KEY_NOTIFICATION_LEVEL",
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) 3 else 2
        )
        // BIND_AUTO_CREATE makes the system create the service if it is not already running.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        return channel
    }
}
