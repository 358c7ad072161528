package vpn

import android.content.Context
import androidx.lifecycle.LiveData

import app.tunnel.ProxyVpnService
import app.vpn.VpnDelegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.future.future
import kotlinx.coroutines.launch

import app.config2.ServerConfig

import spec.ConnectSpec

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors

import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref

/**
 * Coroutines launched here without a dispatcher run one at a time on a private single thread. Most
 * methods switch to Main.immediate instead.
 */
class VpnManager private constructor(private val context: Context) : CoroutineScope {

    override val coroutineContext =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    private lateinit var delegate: VpnDelegate

    private var job: Job? = null

    /**
     * Must run before any other method. delegate is lateinit, so earlier calls throw
     * UninitializedPropertyAccessException.
     */
    fun init(vpnClazz: Class<out ProxyVpnService>): VpnManager {
        val appContext = context.applicationContext
        delegate = VpnDelegate(appContext, vpnClazz).apply {
            // Resets VpnQosState to disconnected on the main thread each time a delegate is
            // created.
            launch(Dispatchers.Main.immediate) {
                VpnQosState.disconnect()
            }
        }
        return this
    }

    fun getConnectionStatus(): Int = delegate.vpnStatus.get()

    fun getConnectionStatusLiveData(): LiveData<Int> = delegate.statusLiveData

    fun connect(spec: ConnectSpec, shouldStopServer: Boolean = false) {
        // A running connect attempt is cancelled instead of starting another one
        if (job != null && job?.isCompleted == false) {
            job?.cancel()
            // Returning here means a call during an active attempt never starts a new one. A later
            // call after the job finishes does.
            return
        }
        // Main.immediate runs inline when already on the main thread, otherwise it posts to it.
        job = launch(Dispatchers.Main.immediate) {
            delegate.connect(spec, shouldStopServer)
        }
    }

    fun disconnect(shouldStopServer: Boolean = false) {
        launch(Dispatchers.Main.immediate) {
            // canRestart = false marks this as a user stop rather than one that may reconnect.
            delegate.disconnect(shouldStopServer, canRestart = false)
        }
    }

    fun disconnectTimeout() {
        launch(Dispatchers.Main.immediate) {
            // Only cancels a pending connect job. It does not call delegate.disconnect.
            job?.cancel()
        }
    }

    fun getTestPing(proxy: ServerConfig, shouldStopServer: Boolean = false) {
        // A fresh IO scope is used, so this test is not cancelled with the connect job.
        CoroutineScope(Dispatchers.IO).launch {
            delegate.tryConnect(proxy, shouldStopServer)
        }
    }

    fun register(listener: VpnListener) {
        // Listener changes run in the delegate's scope, so they may apply after this returns.
        delegate.launch {
            delegate.addListener(listener)
        }
    }

    fun unregister(listener: VpnListener) {
        delegate.launch {
            delegate.removeListener(listener)
        }
    }

    fun notification(isShow: Boolean) {
        delegate.launch {
            delegate.notification(isShow)
        }
    }

    fun smoothCasting(isShow: Boolean) {
        delegate.launch {
            delegate.enableSmoothCasting(isShow)
        }
    }

    fun dnsOverTcp(enableTcp: Boolean) {
        delegate.launch {
            delegate.enableDnsOverTcp(enableTcp)
        }
    }

    fun getAdBlockLogs(): String {
        val temp = Ref.ObjectRef<String>()
        temp.element = ""
        launch(Dispatchers.Main.immediate) {
            delegate.getAdBlockLogs().let {
                temp.element = it.await()
            }
        }
        return temp.element
    }

    /**
     * The future completes on the IO dispatcher once the delegate's log result resolves.
     */
    fun getAdBlockLogsFuture(): CompletableFuture<String> {
        return CoroutineScope(Dispatchers.IO).future {
            delegate.getAdBlockLogs().await()
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context): VpnManager {
            // Only the application context is kept, so a passed Activity is not retained.
            return VpnManager(context.applicationContext)
        }
    }
}
