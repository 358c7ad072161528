/*
 * Base VpnService that runs proxy QoS tests through QosTester, starts and stops the tunnel through
 * VpnProxyController, and reports to IServiceCallback clients bound through its own binder action.
 * Each state change goes through updateState, which stores the state and queues a broadcast; QoS
 * results go through broadcastQos. Both broadcast paths run on the single ioScope thread, so their
 * beginBroadcast/finishBroadcast pairs never overlap, and they share pendingCallbacks for clients
 * that died. startConnection sets busyFlag while a batch test runs; fetchProxyQos queues single
 * tests while that flag is set and replays them on its next unblocked call. onCreate must run
 * first, because it sets every lateinit field the other members use.
 */
package vpn

import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.DeadObjectException
import android.os.IBinder
import android.os.RemoteCallbackList
import app.ipc.IServiceCallback
import app.proxy.model.ProxyConfig2
import app.proxy.model.ServerInfo
import app.qos.QosTester
import app.traffic.TrafficData
import app.vpn.ConnectionListener
import app.vpn.Feature
import app.vpn.VpnException
import app.vpn.VpnProxyController
import app.vpn.VpnSpec
import com.google.gson.Gson
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Semaphore
import vpn.notification.ConnectionStateListener
import vpn.notification.NotificationDelegate

/**
 * ProxyVpnService is service that runs in background, has a binder to connect
 * activity to this VPN service.
 *
 */
abstract class ProxyVpnService : VpnService(),
    ConnectionStateListener,
    ConnectionListener,
    Feature,
    CoroutineScope {

    // Single thread used for broadcasting to the remote callbacks
    private val ioScope = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * The service is its own coroutine scope. A launch without a dispatcher runs on
     * Dispatchers.IO. The SupervisorJob keeps one failed child from cancelling its siblings, and
     * cancel() in onDestroy cancels it.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    // Single thread guarding the pending QoS queue
    private val serviceScope = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * vpnController put connection logic of the VPN
     */
    private var vpnController: VpnProxyController? = null
    /**
     * Holds one of the STATE_* constants. It gates startVpn (STOPPED only) and reportStatus
     * (RUNNING only), and broadcastStateChange reads it to pick the callback method.
     */
    private var state = STATE_STOPPED
    /**
     * Results of the last batch test from startConnection, handed to VpnProxyController.create in
     * startVpn; null until such a test has finished.
     */
    private var proxies: List<ServerInfo>? = null
    private lateinit var notificationDelegate: NotificationDelegate
    private lateinit var qosDelegate: QosTester
    /**
     * Taken from the binding intent extra, falling back to 2 when the extra is absent, and passed
     * to every showNotification call.
     */
    private var notificationLevel: Int = NOTIFICATION_LEVEL_ALL
    private lateinit var mConfigureIntent: PendingIntent
    private lateinit var gson: Gson
    private lateinit var mBinder: Binder
    /**
     * Lazily started batch-test job. It clears itself when it finishes; otherwise the next
     * startConnection clears it once it is no longer active.
     */
    private var connectJob: Job? = null
    // Limits the number of QoS tests running at the same time
    private val qosChecker = Semaphore(10)
    private lateinit var callbacks: RemoteCallbackList<IServiceCallback>
    /**
     * Callbacks that threw DeadObjectException during a broadcast. They are added and removed only
     * inside coroutines on the ioScope thread.
     */
    private var pendingCallbacks = arrayListOf<IServiceCallback?>()
    /**
     * Single QoS requests deferred while busyFlag is set. They are read and changed only inside
     * runBlocking(serviceScope), that is, on one thread.
     */
    private var pendingQosQueue: MutableList<Triple<String, ProxyConfig2, Boolean>> = mutableListOf()
    var connecting = false
    /**
     * True while a startConnection batch test is in progress; fetchProxyQos checks it before
     * testing.
     */
    private var busyFlag = AtomicBoolean(false)
    /**
     * Counts finished single QoS tests; it is read only in the log line.
     */
    private val qosCallbackBroadcastCount = AtomicInteger(0)
    /**
     * Chooses by intent action. The platform VPN action goes to super. The service's own action
     * reads the notification level and returns mBinder. Any other action returns null, so that
     * bind gets no interface. The last two may also show the notification.
     */
    override fun onBind(intent: Intent?): IBinder? {
        L.i { "onBind ${intent?.action} on thread=${Thread.currentThread().id}" }
        return if (SERVICE_INTERFACE == intent?.action) {
            super.onBind(intent)
        } else if (INTENT_ACTION_VPN_SERVICE == intent?.action) {
            notificationLevel = intent.getIntExtra(
                INTENT_KEY_NOTIFICATION_LEVEL,
                NOTIFICATION_LEVEL_ALL
            )
            // isAppInForeground returns true below Android S, so on older versions the
            // notification is always shown here.
            if (isAppInForeground()) {
                notificationDelegate.showNotification(state, notificationLevel, mConfigureIntent)
            }
            return mBinder
        } else {
            if (isAppInForeground()) {
                notificationDelegate.showNotification(state, notificationLevel, mConfigureIntent)
            }
            null
        }
    }

    /**
     * The order matters: mConfigureIntent is built before NotificationDelegate takes it, and
     * callbacks is taken from the binder, so clients registered through RemoteService are the ones
     * broadcasts reach.
     */
    override fun onCreate() {
        super.onCreate()
        connecting = false
        gson = Gson()
        mConfigureIntent = createConfigureIntent()
        mBinder = RemoteService(this)
        callbacks = (mBinder as RemoteService).callbacks
        notificationDelegate = NotificationDelegate(this, this, mConfigureIntent)
        qosDelegate = QosTester(this)
    }

    /**
     * cancel() stops coroutines that are children of the SupervisorJob, and the two executors are
     * then shut. Broadcasts launched with NonCancellable are not children of that job.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancel()
        ioScope.close()
        serviceScope.close()
    }

    /**
     * Runs when the system revokes VPN permission. reportStatus is a suspend function, so it runs
     * in a coroutine, and any exception from it is dropped. It does nothing unless the state is
     * RUNNING.
     */
    override fun onRevoke() {
        super.onRevoke()
        launch {
            try {
                reportStatus(STOP_REASON_BY_USER)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Only logs. START_NOT_STICKY tells the system not to restart the service for this command if
     * it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        L.i { "onStartCommand ${intent?.action} on thread=${Thread.currentThread().id}" }
        return START_NOT_STICKY
    }


    protected abstract fun createConfigureIntent(): PendingIntent

    /**
     * Data pushed by the controller is broadcast under the current state, so while RUNNING it
     * reaches clients through reportProgress.
     */
    override fun onConnectionDataUpdate(data: Bundle) {
        broadcastStateChange(data)
    }
    /**
     * Tests one proxy and broadcasts the result under key as a one-element list. A semaphore
     * permit is taken first and given back both on the queued path and after the broadcast.
     */
    fun fetchProxyQos(
        key: String,
        proxy: ProxyConfig2,
        stopReconnect: Boolean
    ) {
        launch(Dispatchers.IO) {
            qosChecker.acquire()
            if (busyFlag.get()) {
                // While a batch test runs, the request is only queued, and its permit is freed
                // right away so it does not hold one of the ten slots while waiting.
                runBlocking(serviceScope) {
                    pendingQosQueue.add(Triple(key, proxy, stopReconnect))
                }
                qosChecker.release()
                return@launch
            }

            runBlocking(serviceScope) {
                // Each replayed request calls fetchProxyQos again, which launches a new coroutine
                // and returns at once, so the loop does not wait for those tests. The clear below
                // keeps them from being replayed twice.
                pendingQosQueue.forEach { (pendingKey, pendingProxy, pendingStop) ->
                    fetchProxyQos(pendingKey, pendingProxy, pendingStop)
                }
                pendingQosQueue.clear()
            }

            val startTime = System.currentTimeMillis()
            val result =
                qosDelegate.getPingSpeedTest(
                    proxy, stopReconnect
                )
            qosCallbackBroadcastCount.getAndIncrement()
            L.i { "fetchProxyQos broadcastCount=$qosCallbackBroadcastCount result=${result}" }
            proxy.markUsed()
            L.i {
                "broadcastProxyQos proxyServerId:${result.serverId} " +
                        "now=${System.currentTimeMillis()} " +
                        "priority=${result.getPriority()}  weight=${result.getWeight()} groupId=${result.getGroupId()}"
            }
            broadcastQos(key, arrayListOf(result))
            qosChecker.release()
        }

    }

    /**
     * Runs QoS on the whole list and stores the results in proxies for startVpn. key must not be
     * null: it is asserted with !! before the broadcast.
     */
    fun startConnection(
        key: String?,
        proxies: List<ProxyConfig2>?,
        b: Boolean
    ) {
        L.i { "getProxyQos" }

        // Only a finished or cancelled previous job is cleared here, and busyFlag is reset with
        // it. An active one keeps running while connectJob is replaced by the new job.
        if (connectJob != null && !connectJob!!.isActive) {
            connectJob?.cancel()
            connectJob = null
            busyFlag.compareAndSet(true, false)
        }
        // Started only once connectJob holds it, so the check below finds it even if it ends at once.
        connectJob = launch(Dispatchers.IO, CoroutineStart.LAZY) {
            L.i { "***** getProxyQos" }
            busyFlag.compareAndSet(false, true)
            val results = qosDelegate.startQosTest(
                proxies
            )
            this@ProxyVpnService.proxies = results
            broadcastQos(key!!, results)
            // Inside launch, coroutineContext[Job] is this job. So only the job still held in
            // connectJob clears the field and the flag, and a job replaced by a later
            // startConnection leaves the newer job's flag alone.
            if (connectJob === this.coroutineContext[Job]) {
                connectJob = null
                busyFlag.compareAndSet(true, false)
            }
        }
        connectJob?.start()
    }

    /**
     * On API 31 and above, returns true only if a running process named exactly after the package
     * has IMPORTANCE_FOREGROUND, and false when the process list is null. Below that level it
     * returns true without checking.
     */
    fun isAppInForeground():Boolean{
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
            L.i { "版本号:"+Build.VERSION.SDK_INT }
            val service = (applicationContext.getSystemService(Context.ACTIVITY_SERVICE)) as ActivityManager
            // 获取app的包名
            val packageName = applicationContext.packageName

            // 获取正在运行的app的进程列表
            val appProcesses = service.runningAppProcesses ?: return false

            // 遍历运行的app的列表
            for (appProcess in appProcesses) {
                L.i {
                    "processName:"+ appProcess.processName +"  importance:"+ appProcess.importance
                }
                // 判断app进程是否运行中
                if (appProcess.processName == packageName) {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true
                    }
                }
            }
            return false
        }else{
            return true
        }
    }

    /**
     * Each ServerInfo is serialized with Gson and sent through reportResults. Running on ioScope
     * plus NonCancellable keeps broadcasts in sequence on one thread and lets them finish after
     * onDestroy cancels the scope.
     */
    private fun broadcastQos(key: String, qos: List<ServerInfo>) {
        launch(ioScope + NonCancellable) {
            var count = 0
            try {
                // If beginBroadcast throws, count stays 0, so the loop is skipped. finishBroadcast
                // is still attempted, and its exception is logged.
                count = callbacks.beginBroadcast()
            } catch (e: Exception) {
                L.e { "***** onQosGet beginBroadcast Exception:${e.message}" }
            }
            for (i in 0 until count) {
                val callback = callbacks.getBroadcastItem(i) as IServiceCallback?
                try {
                    // The JSON list is rebuilt for each callback in turn.
                    val qosList = qos.map { qosItem ->
                        gson.toJson(qosItem)
                    }
                    L.i { "***** onQosGet onQosResult" }
                    callback?.reportResults(key, qosList)
                } catch (e: DeadObjectException) {
                    L.i { "***** onQosGet onQosResult DeadObjectException:${e.message}" }
                    // DeadObjectException means the client's process is gone. The callback is kept
                    // and unregistered after the loop.
                    pendingCallbacks.add(callback)
                } catch (e: Exception) {
                    L.i { "***** onQosGet onQosResult Exception:${e.message}" }
                }
            }
            unregisterCallbacks()
            try {
                callbacks.finishBroadcast()
            } catch (e: Exception) {
                L.i { "***** callbacks.finishBroadcast:$e" }
            }
        }
    }

    fun notifyProxiesChanged(
        added: List<String>?,
        removed: List<String>?,
        isLimitChanged: Boolean
    ) {
    }

    /**
     * Does nothing without a controller. With a ratio of exactly 1f the proxy server is stopped;
     * otherwise the DNS handler, if any, gets dnsOverTcp set to isLimitChanged.
     */
    fun updateProxyLimit(isLimitChanged: Boolean) {
        val controller = vpnController ?: return
        if (controller.proxySettings.ratio() == 1f) {
            controller.proxyServer.stop(true)
        } else {
            controller.proxyServer.dnsHandler?.let {
                it.dnsOverTcp = isLimitChanged
            }
        }
    }

    fun getNotificationTitle(): String = ""

    fun getNotificationText(): String = ""

    fun getTrafficMode(): Int = 0

    fun getAdBlockCount(): Int = 0

    /**
     * Update the internal state and broadcast it to the callbacks
     */
    private fun updateState(state: Int, bundle: Bundle?) {
        // The field is written before the broadcast is queued because broadcastStateChange reads
        // it immediately.
        this.state = state
        broadcastStateChange(bundle)
    }

    /**
     * The state is captured on the calling thread, before the hop to ioScope, so two quick
     * updateState calls each report their own state. The bundle values are read again for each
     * callback.
     */
    private fun broadcastStateChange(bundle: Bundle?) {
        val state = this.state
        launch(ioScope + NonCancellable) {
            L.i { "broadcast thread=${Thread.currentThread().id} name=${Thread.currentThread().name}" }
            var count = 0
            try {
                count = callbacks.beginBroadcast()
            } catch (e: Exception) {
                L.e { "callbacks.beginBroadcast Exception = ${e.message}" }
            }
            for (i in 0 until count) {
                val callback = callbacks.getBroadcastItem(i) as IServiceCallback?
                try {
                    val proxyConfig = bundle?.getParcelable<ProxyConfig2>(BUNDLE_KEY_PROXY)
                    val proxyConfigJson = gson.toJson(proxyConfig)
                    val trafficData = bundle?.getParcelable<TrafficData>(BUNDLE_KEY_TRAFFIC)
                    val trafficJson = gson.toJson(trafficData)
                    val proxyQos = bundle?.getParcelable<ServerInfo>(BUNDLE_KEY_PROXY_QOS)
                    val proxyQosJson = gson.toJson(proxyQos)
                    // The -1 defaults apply only to a null bundle. A bundle lacking the key yields
                    // 0, so stopConnecting's STOPPED event reports a duration of 0, and its absent
                    // traffic becomes the JSON text "null".
                    val duration = bundle?.getLong(BUNDLE_KEY_DURATION) ?: -1L
                    val reason = bundle?.getInt(BUNDLE_KEY_STOP_REASON) ?: -1
                    // reportStatus stores the controller's localPort under this key, and it
                    // reaches clients as the last argument.
                    val proxyTcpState = bundle?.getInt(BUNDLE_KEY_AD_BLOCK) ?: 0

                    // This uses the state captured when the broadcast was queued, so each update
                    // is reported with its own state.
                    when (state) {
                        STATE_RUNNING -> {
                            callback?.reportProgress(
                                proxyConfigJson,
                                duration,
                                trafficJson,
                                proxyQosJson,
                                proxyTcpState
                            )
                        }

                        STATE_CONNECTING -> {
                            callback?.reportMessage(proxyConfigJson)
                        }

                        STATE_STOPPING -> {
                            callback?.notifyComplete()
                        }

                        STATE_STOPPED -> {
                            // 停止
                            callback?.reportEvent(
                                reason,
                                duration,
                                trafficJson,
                                proxyConfigJson,
                                proxyTcpState
                            )
                        }

                        else -> {
                            // Do Nothing
                        }
                    }
                } catch (e: DeadObjectException) {
                    L.e { "callbacks.beginBroadcast DeadObjectException = ${e.message}" }
                    // Handled as in broadcastQos: the callback is unregistered once the loop ends.
                    pendingCallbacks.add(callback)
                } catch (e: Exception) {
                    L.e { "callbacks.beginBroadcast Exception = ${e.message}" }
                }
            }
            L.i { "执行到了这一步" }
            unregisterCallbacks()
            try {
                callbacks.finishBroadcast()
            } catch (e: Exception) {
                L.e { "callbacks.finishBroadcast Exception = ${e.message}" }
            }
        }
    }

    /**
     * Takes the first entry, tries to unregister it and removes it in finally, so a failing
     * unregister cannot repeat forever. The loop ends when the list is empty or its first entry is
     * null.
     */
    private fun unregisterCallbacks() {
        var callback = pendingCallbacks.getOrNull(0)
        while (callback != null) {
            try {
                callbacks.unregister(callback)
            } catch (e: Exception) {
            } finally {
                pendingCallbacks.remove(callback)
                callback = pendingCallbacks.getOrNull(0)
            }
        }
    }

    /**
     * Does not check the current state. It sends STOPPING (notifyComplete), stops the QoS test,
     * then sends STOPPED with reason 13 on timeout or 11 otherwise.
     */
    fun stopConnecting(isTimeout: Boolean) {
        L.i { "stopConnecting isTimeout=$isTimeout state=$state" }
        val bundle = Bundle()
        updateState(STATE_STOPPING, null)
        qosDelegate.stopTest()
        bundle.putInt(BUNDLE_KEY_STOP_REASON, if(isTimeout) STOP_REASON_TIMEOUT else STOP_REASON_ROTATE)
        updateState(STATE_STOPPED, bundle)
    }

    /**
     * Stop the VPN connection
     */
    suspend fun reportStatus(reason: Int) {
        L.i { "stopVpn reason=$reason" }
        // Acts only while RUNNING, so a second call or a revoke while stopped returns at once.
        // Traffic, duration and port are read after stopVpn, so they describe the finished
        // session.
        if (state != STATE_RUNNING) {
            return
        }
        val bundle = Bundle()
        bundle.putParcelable(BUNDLE_KEY_PROXY, vpnController?.proxySettings)
        updateState(STATE_STOPPING, null)
        notificationDelegate.showNotification(
            state,
            notificationLevel,
            mConfigureIntent
        )

        vpnController?.stopVpn()

        bundle.putParcelable(BUNDLE_KEY_TRAFFIC, vpnController?.nativeState?.traffic)
        // Milliseconds since the controller started; for example, a startTime 5000 ms before now
        // gives 5000. It is 0 when there is no controller.
        bundle.putLong(
            BUNDLE_KEY_DURATION,
            vpnController?.let { System.currentTimeMillis() - it.startTime } ?: 0L
        )
        bundle.putInt(BUNDLE_KEY_AD_BLOCK, vpnController?.localPort ?: 0)
        bundle.putInt(BUNDLE_KEY_STOP_REASON, reason)
        updateState(STATE_STOPPED, bundle)
    }

    fun setNotificationShown(show: Boolean) {
        notificationDelegate.notificationShown = show
    }

    /**
     * Runs only from STOPPED, and the first proxy in the list is connected. A null or empty list
     * goes straight to STOPPED with reason 1, with no CONNECTING step.
     */
    fun startVpn(proxies: List<ProxyConfig2>?, startOptions: VpnSpec?) {
        if (state != STATE_STOPPED) {
            return
        }
        L.i { "筛选的测速后的服务器列表:${proxies?.size} " }
        val proxy = proxies?.firstOrNull()
        if (proxy == null) {
            val bundle = Bundle()
            bundle.putInt(BUNDLE_KEY_STOP_REASON, STOP_REASON_PERMISSION)
            updateState(STATE_STOPPED, bundle)
            return
        }
        val tempBundle = Bundle()
        tempBundle.putParcelable(BUNDLE_KEY_PROXY, proxy)
        updateState(STATE_CONNECTING, tempBundle)
        try {
            // A null startOptions makes the !! throw a NullPointerException, which is caught below
            // and reported as reason 3.
            vpnController = VpnProxyController.create(
                this,
                mConfigureIntent,
                this.proxies,
                proxy, startOptions!!, this
            )
            val port = vpnController?.startVpn()
            // A port of 0 counts as failure, while a null port passes. The IllegalStateException
            // is not a VpnException, so it is reported as reason 3.
            if (port != null && port == 0) {
                throw IllegalStateException("bind port failed")
            }

            notificationDelegate.notificationShown = startOptions.enableNotification
            // The contains checks keep the notification delegate and this service from being added
            // twice to the controller's listeners.
            vpnController?.let { vpn ->
                if (!(vpn.entries.contains(notificationDelegate))) {
                    vpn.entries.add(notificationDelegate)
                }
                if (!(vpn.entries.contains(this))) {
                    vpn.entries.add(this)
                }
            }
            L.i { ">>>>>>>>connect vpn onRunningStateUpdate" }
            // tempBundle still holds the proxy, so reportProgress receives its JSON.
            updateState(STATE_RUNNING, tempBundle)
            notificationDelegate.showNotification(
                state,
                notificationLevel,
                mConfigureIntent
            )
            L.i { ">>>>>>>>connect vpn showNotification" }
        } catch (ex: Exception) {
            // Only VpnException maps to reason 2; every other exception maps to 3.
            val reason = when (ex) {
                is VpnException -> {
                    STOP_REASON_VPN_EXCEPTION
                }

                else -> {
                    STOP_REASON_START_EXCEPTION
                }
            }
            // The bundle still carries the proxy, so the STOPPED event names the proxy that
            // failed.
            tempBundle.putInt(BUNDLE_KEY_STOP_REASON, reason)
            updateState(STATE_STOPPED, tempBundle)
            L.e { ">>>>connect vpn error=${ex.message}" }
        }
    }

    /**
     * Drops duplicates while keeping first-seen order, formats the list and empties hostLog. For
     * example, x, y, x gives "[x, y]". It returns "" when there is no controller.
     */
    fun drainLog(): String {
        vpnController?.let {
            val logs = it.hostLog.toSet().toList().toString()
            it.hostLog.clear()
            return logs ?: ""
        } ?: run {
            return ""
        }
    }

    /**
     * Both this and currentState return the same field.
     */
    override fun vpnState(): Int {
        return state
    }

    fun currentState(): Int {
        return state
    }

    companion object {
        private const val INTENT_ACTION_VPN_SERVICE =
            "com.qolma.shigatse.service.bind"
        const val INTENT_KEY_NOTIFICATION_LEVEL =
            "com.qolma.shigatse.INTENT_KEY_NOTIFICATION_LEVEL"

        /**
         * Used when the binding intent has no notification level extra.
         */
        private const val NOTIFICATION_LEVEL_ALL = 2

        private const val BUNDLE_KEY_TRAFFIC = "com.qolma.shigatse.BUNDLE_KEY_TRAFFIC"
        const val BUNDLE_KEY_DURATION = "com.qolma.shigatse.BUNDLE_KEY_DURATION"
        const val BUNDLE_KEY_STOP_REASON = "com.qolma.shigatse.BUNDLE_KEY_STOP_REASON"
        const val BUNDLE_KEY_PROXY: String = "com.qolma.shigatse.BUNDLE_KEY_PROXY"
        const val BUNDLE_KEY_PROXY_QOS: String = "com.qolma.shigatse.BUNDLE_KEY_PROXY_QOS"
        const val BUNDLE_KEY_AD_BLOCK: String = "com.qolma.shigatse.BUNDLE_KEY_AD_BLOCK"

        /**
         * VPN states reported to the callbacks when the VPN changes its state
         */
        const val STATE_STOPPED = 0
        const val STATE_CONNECTING = 1
        const val STATE_RUNNING = 2
        const val STATE_STOPPING = 3

        /**
         * Sent under BUNDLE_KEY_STOP_REASON and delivered as the reason argument of reportEvent.
         */
        const val STOP_REASON_PERMISSION = 1
        const val STOP_REASON_VPN_EXCEPTION = 2
        const val STOP_REASON_START_EXCEPTION = 3
        const val STOP_REASON_BY_USER = 10
        const val STOP_REASON_ROTATE = 11
        const val STOP_REASON_TIMEOUT = 13
    }

}
