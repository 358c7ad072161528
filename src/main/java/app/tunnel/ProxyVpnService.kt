/*
 * Runs one proxy tunnel session at a time as an Android VPN service, moving through the four
 * states in the companion object (stopped, preparing, connected, stopping) and reporting each
 * state to bound clients. Every transition sets currentState and then calls publishState, which
 * takes a snapshot of the state and queues a broadcast on a single-thread dispatcher, so
 * broadcasts go out in the order they were requested. connectVpn only starts from the stopped
 * state: it builds a session through VpnControllerFactory and registers the notification
 * controller and the service as session listeners. stopVpn and stopConnecting bring the state back
 * to stopped with a stop-reason bundle. QoS probing runs as one cancellable job kept in
 * connectJob, and subclasses supply the configure intent and the notification views.
 */
package app.tunnel

import app.config.VpnProtector
import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteCallbackList
import android.widget.RemoteViews
import app.controller.BindPortException
import app.controller.ConnectionListener
import app.controller.ConnectionListener2
import app.controller.TunnelController
import app.controller.VpnControllerFactory
import app.qos.ProbePlan
import app.qos.ProxyQosTester
import app.settings2.AppSpec
import app.vpn.core.BroadcastDispatchCoroutine
import app.vpn.core.ConnectErrorLog
import app.vpn.core.FilteredServersLog
import app.vpn.core.OnBindLog
import app.vpn.core.ProcessInfoLog
import app.vpn.core.BroadcastQosResultsJob
import app.vpn.core.QosProbeJob
import app.vpn.core.QosTestCoroutine
import app.vpn.core.StartCommandLog
import app.vpn.core.StopConnectingLog
import app.vpn.core.StopVpnJob
import app.vpn.core.StopVpnReasonLog
import app.vpn2.NotificationController
import app.vpn2.VpnStateListener
import att.mtr.vp.Xvp
import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import app.dns.ChannelShutdownTask
import app.config2.ServerConfig
import rpc.QomolangmaAidl.ServiceCallback
import kotlinx.coroutines.NonCancellable
import app.config2.ProxyServerInfo
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

abstract class ProxyVpnService : VpnService(),
    VpnStateListener,
    ConnectionListener,
    ConnectionListener2,
    CoroutineScope {
    /**
     * Coroutines launched directly on the service run on the IO dispatcher under this one parent
     * Job, so the cancel() in onDestroy stops all of them except work started with NonCancellable.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.IO + Job()

    /**
     * Null until connectVpn assigns it; stopVpn does not clear it, so after a stop it still refers
     * to the last session.
     */
    var session: TunnelController? = null

    /**
     * Passed to VpnControllerFactory.create on every connect, so whatever value it holds at that
     * moment shapes the new session.
     */
    internal var qosResults: List<ProxyServerInfo>? = null
    abstract fun getConfigureIntent(): PendingIntent

    /**
     * Stores the state first so that the broadcast started by publishState carries the new value
     * along with the optional extras.
     */
    fun onRunningStateUpdate(what: Int, extras: Bundle? = null) {
        currentState = what
        publishState(extras)
    }

    abstract override fun onUpdateRemoteViews(
        flag: Int,
        smallView: RemoteViews?,
        bigView: RemoteViews?,
        extras: Bundle
    )

    abstract override fun getCustomBigRemoteViews(flag: Int): RemoteViews

    abstract override fun getCustomRemoteViews(flag: Int): RemoteViews

    abstract override fun getSmallIcon(): Int

    /**
     * Order matters: getConfigureIntent runs before NotificationController is built because the
     * controller takes mConfigureIntent, and callbacks is read from the stub created just before
     * it. The lateinit fields set here are read by onBind and connectVpn, so neither may run
     * before onCreate.
     */
    override fun onCreate() {
        super.onCreate()
        VpnProtector.service = this
        created = false
        gson = Gson()
        mConfigureIntent = getConfigureIntent()
        val service = QomolangmaServiceStub(this)
        mBinder = service
        callbacks = service.callbacks
        notificationDelegate = NotificationController(this, this, mConfigureIntent)
        qosDelegate = ProxyQosTester(this)
    }

    /**
     * cancel() stops the scope's Job before both single-thread executors are closed; broadcasts
     * already queued with NonCancellable are not cancelled by it.
     */
    override fun onDestroy() {
        super.onDestroy()
        VpnProtector.service = null
        cancel()
        callbackDispatcher.close()
        qosDispatcher.close()
    }

    /**
     * The stop runs asynchronously on the service scope, so onRevoke returns before the tunnel is
     * down.
     */
    override fun onRevoke() {
        super.onRevoke()

        launch {
            StopVpnJob(this@ProxyVpnService)(this)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        StartCommandLog(intent)
        // With START_NOT_STICKY the system does not recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY
    }

    /**
     * Holds one of STOPPED, PREPARING, CONNECTED or STOPPING and starts as STOPPED.
     */
    override var currentState = STOPPED

    val runningState: Int
        get() = currentState

    private lateinit var mBinder: Binder
    private var created = false
    /**
     * The same list the binder stub registers client callbacks in, shared by reference with that
     * stub.
     */
    internal lateinit var callbacks: RemoteCallbackList<ServiceCallback>

    internal lateinit var gson: Gson

    /**
     * The system VPN bind goes to VpnService. The app's own action reads a notification level
     * (default NOTIFICATION_LEVEL_IMPORTANT) and returns the stub. Any other action gets null,
     * which refuses the bind. Both of the last two paths refresh the notification when
     * isForeground holds.
     */
    override fun onBind(intent: Intent?): IBinder? {
        OnBindLog(intent)
        return when (intent?.action) {
            SERVICE_INTERFACE -> super.onBind(intent)
            SERVICE_BIND_ACTION -> {
                // The level kept here is reused by every later showNotification call in this
                // class.
                notificationLevel = intent.getIntExtra(
                    INTENT_KEY_NOTIFICATION_LEVEL,
                    NOTIFICATION_LEVEL_IMPORTANT
                )
                if (isForeground) notificationDelegate.showNotification(
                    currentState,
                    notificationLevel,
                    mConfigureIntent
                )
                mBinder
            }
            else -> {
                if (isForeground) {
                    notificationDelegate.showNotification(
                        currentState,
                        notificationLevel,
                        mConfigureIntent
                    )
                }
                null
            }
        }
    }

    /**
     * On Android 12 (S) and later this is true only if a running process with this package name
     * has foreground importance, and a null process list gives false. Below S it is always true
     * without any query.
     */
    private val isForeground: Boolean
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val activityManager =
                    applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val packageName = applicationContext.packageName

                // any stops at the first match, so ProcessInfoLog only sees processes up to that
                // match; `== true` maps a null list to false.
                return activityManager.runningAppProcesses?.any { process ->
                    ProcessInfoLog(process)
                    process.processName == packageName &&
                            process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                } == true
            }

            return true
        }

    override fun onConnectionDataUpdate(data: Bundle) {
        publishState(data)
    }

    /**
     * The state is read before the launch, so each broadcast reports the state at call time. For
     * example, connectVpn publishes PREPARING and then CONNECTED, and the first broadcast still
     * says PREPARING. NonCancellable keeps queued broadcasts alive through onDestroy's cancel().
     */
    internal fun publishState(data: Bundle?) {
        val state = currentState
        launch(callbackDispatcher + NonCancellable) {
            BroadcastDispatchCoroutine(this@ProxyVpnService, data, state).run()
        }
    }

    internal fun onQosGet(session: String?, results: List<*>?) {
        launch(callbackDispatcher + NonCancellable) {
            // Entries that are not ProxyServerInfo are dropped, null results become an empty list
            // and a null session becomes an empty string.
            BroadcastQosResultsJob(this@ProxyVpnService, results.orEmpty().filterIsInstance<ProxyServerInfo>(), session ?: "")(this)
        }
    }

    // Unregisters every pending callback; each entry is dropped even if unregistering fails.
    internal fun safeRemoteCallbacks() {
        // The loop re-reads the head of the list on each pass instead of iterating, so removing
        // entries inside the loop never disturbs an iterator.
        var callback = pendingCallbacks.firstOrNull()
        while (callback != null) {
            try {
                callbacks.unregister(callback)
            } catch (e: Exception) {
            } finally {
                // Removing in finally matters: if a failed unregister left the entry at the head,
                // the loop would retry it forever.
                pendingCallbacks.remove(callback)
            }
            callback = pendingCallbacks.firstOrNull()
        }
    }

    /**
     * Holds the latest QoS probe job from startQos, which checks it to cancel a run that has not
     * finished.
     */
    internal var connectJob: Job? = null

    /**
     * A call in any state other than STOPPED returns silently with no broadcast. Only the first
     * proxy in the list is used, and a null or empty list ends in STOPPED with
     * STOP_REASON_INVALID_SERVER.
     */
    fun connectVpn(proxies: List<ServerConfig>?, spec: AppSpec?) {
        if (currentState != STOPPED) {
            return
        }
        FilteredServersLog(proxies)
        // 校验
        val proxy = proxies?.firstOrNull()

        if (proxy == null) {
            val bundle = Bundle().apply {
                putInt(KEY_STOP_REASON, STOP_REASON_INVALID_SERVER)
            }
            currentState = STOPPED
            publishState(bundle)
            return
        }

        // 更新广播
        val data = Bundle().apply {
            // One bundle carries the proxy through the PREPARING, CONNECTED and failure
            // broadcasts; the failure path adds its stop reason to this same bundle.
            putParcelable(EXTRA_PROXY, proxy)
        }
        currentState = PREPARING
        publishState(data)

        try {
            // A null spec throws at spec!!, and the catch below reports it as STOP_REASON_ERROR.
            session = VpnControllerFactory.create(
                this,
                mConfigureIntent,
                qosResults,
                proxy,
                spec!!,
                this
            )

            // A returned port of 0 is treated as failure. The IllegalStateException thrown below
            // is not a BindPortException, so it maps to STOP_REASON_ERROR (3), not 2.
            val gatewayPort = session!!.start()

            if (gatewayPort != 0) {
                notificationDelegate.isFirstUpdate = spec.enableNotification

                // The membership checks stop the notification controller and the service from
                // being added twice to the session's listener list.
                session?.listeners?.let {
                    if (notificationDelegate !in it) {
                        it.add(notificationDelegate)
                    }
                }

                session?.listeners?.let {
                    if (this !in it) {
                        it.add(this)
                    }
                }

                currentState = CONNECTED
                publishState(data)

                notificationDelegate.showNotification(
                    currentState,
                    notificationLevel,
                    mConfigureIntent
                )
            } else {
                throw IllegalStateException("bind port failed")
            }
        } catch (e: Exception) {
            // BindPortException maps to 2 and every other exception maps to 3; the error is logged
            // after the STOPPED broadcast is queued.
            data.putInt(
                KEY_STOP_REASON,
                if (e is BindPortException) STOP_REASON_BIND_PORT_FAILED
                else STOP_REASON_ERROR
            )
            currentState = STOPPED
            publishState(data)
            ConnectErrorLog(e)
        }
    }

    /**
     * Acts only from CONNECTED and otherwise returns with no broadcast. The STOPPING broadcast
     * carries no extras. Traffic, duration and the ad-block count are read after session.stop(),
     * and the final STOPPED bundle merges them with the proxy and the reason.
     */
    suspend fun stopVpn(reason: Int) {
        StopVpnReasonLog(reason)
        if (currentState == CONNECTED) {
            val bundle = Bundle().apply {
                putParcelable(EXTRA_PROXY, session?.proxy)
            }
            currentState = STOPPING
            publishState(null)

            notificationDelegate.showNotification(currentState, notificationLevel, mConfigureIntent)

            session?.stop()

            val traffic = Bundle().apply {
                putParcelable(EXTRA_TRAFFIC, session?.running?.traffic)
                putLong(
                    EXTRA_DURATION,
                    session?.let { System.currentTimeMillis() - it.startTime } ?: 0L
                )
                putInt(KEY_AD_BLOCK, session?.adBlockCount ?: 0)
            }

            bundle.putAll(traffic)
            bundle.putInt(KEY_STOP_REASON, reason)

            currentState = STOPPED
            publishState(bundle)
        }
    }

    /**
     * Does not check currentState; it always publishes STOPPING and then STOPPED. A timeout maps
     * to reason 13, and a user cancel maps to 11.
     */
    fun stopConnecting(timeout: Boolean) {
        StopConnectingLog(timeout, this)
        val bundle = Bundle()
        currentState = STOPPING
        publishState(null)

        // Stops a running QoS test and shuts its socket loop down.
        val task = qosDelegate.dnsSpeedTest
        if (task != null) {
            // The running flags are cleared before the selector is woken, so the woken loop sees
            // the stop instead of waiting again for I/O.
            task.running.getAndSet(false)
            Xvp.speedTestStop()
            task.coroutineContext[Job]?.cancel()
            val socketLoop = task.selector
            val channel = task.dispatcher
            socketLoop.running.set(false)
            socketLoop.selector.wakeup()
            // The channel shutdown runs through the task's own dispatcher rather than on the
            // caller's thread.
            socketLoop.scope.launch(channel) {
                ChannelShutdownTask(socketLoop).run()
            }
        }

        bundle.putInt(
            KEY_STOP_REASON,
            if (timeout) STOP_REASON_ALL_PROXIES_FAILED else STOP_REASON_USER_CANCEL
        )
        currentState = STOPPED
        publishState(bundle)
    }

    private var notificationLevel = NOTIFICATION_LEVEL_IMPORTANT
    private lateinit var mConfigureIntent: PendingIntent
    internal lateinit var notificationDelegate: NotificationController
    internal lateinit var qosDelegate: ProxyQosTester
    /**
     * Having a single thread keeps broadcasts in submission order; onDestroy closes it.
     */
    internal val callbackDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * Callbacks waiting to be unregistered; safeRemoteCallbacks empties it.
     */
    internal val pendingCallbacks = ArrayList<ServiceCallback?>()
    /**
     * startQos resets this from true to false when it cancels an unfinished job.
     */
    internal val connecting = AtomicBoolean(false)
    /**
     * Lets at most ten holders have a permit at the same time.
     */
    internal val semaphore = Semaphore(10)
    internal val pendingPingTests = ArrayList<Triple<String, ServerConfig, Boolean>>()
    internal val syncLogs = ArrayList<String>()

    /**
     * Each call starts its own coroutine that is not stored in connectJob, so startQos never
     * cancels it and only the cancel() in onDestroy does.
     */
    fun getPingSpeedTest(key: String, proxy: ServerConfig, isSpeedTest: Boolean = false) {
        launch(Dispatchers.IO) {
            QosTestCoroutine(this@ProxyVpnService, proxy, key, isSpeedTest).run()
        }
    }

    /**
     * Without a session this returns an empty string. Otherwise entries come out in first-seen
     * order, so logs a, b, a give "[a, b]".
     */
    val adBlockLogs: String
        get() = if (session != null) {
            // Reading drains the session's log list: duplicates are dropped via the set, and a
            // second read before new entries returns "[]".
            val logs = session!!.adBlockLogs.toSet().toList()
            session!!.adBlockLogs.clear()
            logs.toString()
        } else ""

    /**
     * These four local endpoint values are fixed and do not depend on the session.
     */
    val localDnsServerHost: String
        get() = ""

    val localDnsServerPort: Int
        get() = 0

    val localSocks5ServerHost: String
        get() = ""

    val localSocks5ServerPort: Int
        get() = 0

    /**
     * Only sets the flag; no notification is redrawn here.
     */
    fun changeVpnNotification(enable: Boolean) {
        notificationDelegate.isFirstUpdate = enable
    }

    /**
     * A udpError of exactly 1f forces DNS over TCP no matter what enable says: udpError 1f with
     * enable false still sets true. Without a session the call does nothing.
     */
    fun changeVpnDnsOverTcp(enable: Boolean) {
        if (session != null) {
            if (session?.proxy?.udpError == 1f) {
                session?.dnsForwarder?.remoteDns?.overTcp = true
            } else {
                session?.dnsForwarder?.remoteDns?.overTcp = enable
            }
        }
    }

    fun changeProxyApps(apps: List<String>?, individual: List<String>?, isRegex: Boolean) {
        // Intentionally a no-op.
    }

    internal val qosDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    internal val counter = AtomicInteger(0)

    /**
     * Only the third value (5 or 0) and the eighth flag change with isSpeedTest, and no protocol
     * JSON is passed.
     */
    fun getProxyQos(session: String?, proxies: List<ServerConfig>?, isSpeedTest: Boolean) {
        startQos(
            session = session,
            proxies = proxies,
            protocolJson = null,
            plan = ProbePlan("legacy", 5, if (isSpeedTest) 5 else 0, 5, 4000, 4000, 0, isSpeedTest, true)
        )
    }

    // Falls back to the legacy plan when the JSON is blank or cannot be parsed.
    fun getProxyQosWithPlan(session: String?, proxies: List<ServerConfig>?, protocolJson: String?) {
        val plan: ProbePlan = if (protocolJson.isNullOrBlank()) {
            ProbePlan("legacy", 5, 5, 5, 4000, 4000, 0, true, true)
        } else {
            try {
                // Gson gives null for a JSON null literal, and that null also falls back. The
                // fallback equals getProxyQos's plan with isSpeedTest set to true.
                Gson().fromJson(protocolJson, ProbePlan::class.java) ?: ProbePlan("legacy", 5, 5, 5, 4000, 4000, 0, true, true)
            } catch (e: Throwable) {
                ProbePlan("legacy", 5, 5, 5, 4000, 4000, 0, true, true)
            }
        }
        // The raw protocolJson is passed on even when the plan fell back to the default.
        startQos(
            session = session,
            proxies = proxies,
            protocolJson = protocolJson,
            plan = plan
        )
    }

    // Cancels an unfinished QoS run before starting a new one.
    private fun startQos(session: String?, proxies: List<ServerConfig>?, protocolJson: String?, plan: ProbePlan) {
        // cancel() does not wait for the old job to finish, so the old and new jobs can overlap
        // briefly. A new job is launched and stored in every case.
        val job = connectJob
        if (job != null && !job.isCompleted) {
            connectJob?.cancel()
            connectJob = null
            connecting.compareAndSet(true, false)
        }
        connectJob = launch(Dispatchers.IO) {
            QosProbeJob(this@ProxyVpnService, proxies, plan, session, protocolJson)(this)
        }
    }

    /**
     * The state constants are the values of currentState, and the STOP_REASON values are stored
     * under KEY_STOP_REASON in broadcast bundles.
     */
    companion object {
        const val STOPPED = 0
        const val PREPARING = 1
        const val CONNECTED = 2
        const val STOPPING = 3

        const val SERVICE_BIND_ACTION = "com.qolma.shigatse.service.bind"
        const val INTENT_KEY_NOTIFICATION_LEVEL = "com.qolma.shigatse.INTENT_KEY_NOTIFICATION_LEVEL"
        const val NOTIFICATION_LEVEL_IMPORTANT = 2

        const val EXTRA_PROXY = "com.qolma.shigatse.BUNDLE_KEY_PROXY"
        const val EXTRA_TRAFFIC = "com.qolma.shigatse.BUNDLE_KEY_TRAFFIC"
        const val EXTRA_DURATION = "com.qolma.shigatse.BUNDLE_KEY_DURATION"
        const val KEY_AD_BLOCK = "com.qolma.shigatse.BUNDLE_KEY_AD_BLOCK"
        const val KEY_STOP_REASON = "com.qolma.shigatse.BUNDLE_KEY_STOP_REASON"

        const val STOP_REASON_INVALID_SERVER = 1
        const val STOP_REASON_BIND_PORT_FAILED = 2
        const val STOP_REASON_ERROR = 3
        const val STOP_REASON_USER_CANCEL = 11
        const val STOP_REASON_ALL_PROXIES_FAILED = 13
    }
}
