/*
 * Entry point to the VPN. create builds an instance on the application context, and init must
 * follow to build the VpnDelegate; the other methods then forward to action objects. Connect,
 * disconnect and timeout are launched on the main dispatcher in this scope. Listener,
 * notification, casting and DNS calls are launched through the delegate. Ping tests and the
 * future-based log read run in a new IO scope, while getAdBlockLogs blocks its caller.
 */
package vpn

import android.content.Context
import androidx.lifecycle.LiveData

import app.tunnel.ProxyVpnService
import app.vpn.VpnDelegate
import app.vpn.AddSetItemAction
import app.vpn.ChangeDnsOverTcpAction
import app.vpn.AwaitDelegateSuspend
import app.vpn.CancelJobSuspend
import app.vpn.ConnectWithConfigAction
import app.vpn.ForwardFlagToBinder
import app.vpn.RemoveListenerSuspend
import app.vpn.DisconnectVpnLambda
import app.vpn.SmoothCastingAction
import app.vpn.TryConnectSuspend

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.future.future
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import app.config2.ServerConfig

import app.connect.ConnectSpec

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors

import kotlin.jvm.JvmStatic

class VpnManager private constructor(internal val context: Context) : CoroutineScope {

    override val coroutineContext =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * Set only by init. Any method that touches it before init throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var delegate: VpnDelegate

    /**
     * Keeps the latest connect launch so that a later connect call can check whether it is still
     * running.
     */
    internal var job: Job? = null

    fun init(vpnClazz: Class<out ProxyVpnService>): VpnManager {
        val appContext = context.applicationContext
        delegate = VpnDelegate(appContext, vpnClazz).apply {
            // Resets the status to disconnected on the main thread each time a delegate is created.
            launch(Dispatchers.Main.immediate) {
                statusLiveData.value = vpnStatus.get()
            }
        }
        return this
    }

    fun getConnectionStatus(): Int = delegate.vpnStatus.get()

    fun getConnectionStatusLiveData(): LiveData<Int> = delegate.statusLiveData

    /**
     * With a connect in flight, a first call only cancels it, and a second call is needed to start
     * a new attempt.
     */
    fun connect(spec: ConnectSpec, isQuickMode: Boolean = false) {
        // A running connect attempt is cancelled instead of starting another one
        if (job != null && job?.isCompleted == false) {
            job?.cancel()
            return
        }
        // Main.immediate starts the action within the current call when the caller is already on
        // the main thread.
        job = launch(Dispatchers.Main.immediate) {
            ConnectWithConfigAction(this@VpnManager, spec, isQuickMode)()
        }
    }

    fun disconnect(isForced: Boolean = false) {
        launch(Dispatchers.Main.immediate) {
            DisconnectVpnLambda(this@VpnManager, isForced)(this)
        }
    }

    fun disconnectTimeout() {
        launch(Dispatchers.Main.immediate) {
            // Stops the connect under way with reason 13 (all proxies failed).
            CancelJobSuspend(this@VpnManager)(this)
        }
    }

    /**
     * The test runs in a throwaway IO scope, so it is not cancelled with this manager's scope and
     * its job is not kept.
     */
    fun getTestPing(proxy: ServerConfig, shouldStopServer: Boolean = false) {
        CoroutineScope(Dispatchers.IO).launch {
            TryConnectSuspend(this@VpnManager, proxy, shouldStopServer)(this)
        }
    }

    fun register(listener: VpnListener) {
        delegate.launch {
            AddSetItemAction(delegate, listener)()
        }
    }

    fun unregister(listener: VpnListener) {
        delegate.launch {
            RemoveListenerSuspend(delegate, listener)(this)
        }
    }

    fun notification(isShow: Boolean) {
        delegate.launch {
            ForwardFlagToBinder(delegate, isShow).run()
        }
    }

    fun smoothCasting(isShow: Boolean) {
        delegate.launch {
            SmoothCastingAction(delegate, isShow)()
        }
    }

    fun dnsOverTcp(enableTcp: Boolean) {
        delegate.launch {
            ChangeDnsOverTcpAction(delegate, enableTcp)()
        }
    }

    /**
     * runBlocking stalls the calling thread until the read finishes; a null result becomes an
     * empty string.
     */
    fun getAdBlockLogs(): String {
        return runBlocking {
            AwaitDelegateSuspend(this@VpnManager)(this) ?: ""
        }
    }

    /**
     * The non-blocking variant runs the same read in an IO coroutine and completes with an empty
     * string when the read yields null.
     */
    fun getAdBlockLogsFuture(): CompletableFuture<String> {
        return CoroutineScope(Dispatchers.IO).future {
            AwaitDelegateSuspend(this@VpnManager)(this) ?: ""
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context): VpnManager {
            return VpnManager(context.applicationContext)
        }
    }
}
