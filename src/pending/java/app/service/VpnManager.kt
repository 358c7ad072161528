/*
 * Wraps a VpnClient delegate and forwards connect, disconnect, proxy, listener and setting
 * requests to it, mostly as coroutines. setVpnClass must run first, because it creates the
 * delegate that every other method reads; calling anything else before it fails on the
 * uninitialized lateinit field. Connection work runs on Dispatchers.Main.immediate and is tracked
 * in a single job field, which startVpn, disconnect and setAutoRetry share. obtain builds an
 * instance on the application context.
 */
package app.service

import android.content.Context
import androidx.lifecycle.LiveData
import app.proxy.model.ProxyConfig2
import candidate.select.ConnectSpec
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import vpn.ProxyVpnService

class VpnManager(private val context: Context) : CoroutineScope {
    private lateinit var delegate: VpnClient

    /**
     * A single-thread executor backs this scope's default dispatcher; launches here that pass
     * Dispatchers.Main.immediate run on that dispatcher instead.
     */
    private val mainScope = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    override val coroutineContext: CoroutineContext
        get() = mainScope

    private var job: Job? = null

    fun startVpn(spec: ConnectSpec, isAuto: Boolean) {

        // If a connect job is still running, this call cancels it and starts nothing, so
        // connecting again takes a further call.
        if (job?.isCompleted == false) {
            job?.cancel()
            return
        }
        job = launch(Dispatchers.Main.immediate) {
            delegate.connect(context, spec, isAuto)
        }
    }

    fun disconnect() {

        launch(Dispatchers.Main.immediate) {
            // The callback passed to startService cancels and clears any connect job that has not
            // finished.
            delegate.startService(13, true) {
                if (job?.isCompleted == false) {
                    job?.cancel()
                    job = null
                }
            }
        }
    }

    fun reconnect(isAuto: Boolean) {

        delegate.launch(block = ServiceDisableJob(delegate, isAuto))
    }

    fun getServerInfo(): String {
        val value: Ref.ObjectRef<String> = Ref.ObjectRef<String>()
        value.element = ""

        launch(Dispatchers.Main.immediate) {
            value.element = delegate.getServiceName()
        }


        return value.element as String
    }

    fun getConnectionState(): Int {
        return delegate.status.get()
    }

    val stateLiveData: LiveData<Int>
        get() {
            // Seeds the LiveData with 0 when it has no value yet, so observers first see state 0
            // instead of null.
            if (delegate.stateLive.value == null) {
                delegate.stateLive.value = 0
            }

            return delegate.stateLive
        }

    fun connectProxy(proxy: ProxyConfig2, isAuto: Boolean) {

        // Runs on a fresh IO scope, so this work is not tied to this manager's scope or to the
        // tracked connect job.
        CoroutineScope(Dispatchers.IO).launch {
            delegate.sendItem(proxy, isAuto)
        }
    }

    fun setVpnClass(vpnClazz: Class<out ProxyVpnService>): VpnManager {

        // The client is built on the application context, and its ServiceSyncJob is launched
        // before it is stored as the delegate.
        val context = context.applicationContext
        val manager = VpnClient(context, vpnClazz)
        manager.launch(Dispatchers.Main.immediate, block = ServiceSyncJob(manager))
        delegate = manager
        return this

    }

    fun setDebug(debug: Boolean) {

        delegate.launch(block = ServiceEnableJob(delegate, debug))
    }

    fun addListener(listener: StatusListener) {

        delegate.launch(block = ListenerAddJob(delegate, listener))
    }

    fun removeListener(listener: StatusListener) {

        delegate.launch(block = ListenerRemoveJob(delegate, listener))
    }

    fun setAutoRetry(isAuto: Boolean) {

        launch(Dispatchers.Main.immediate) {
            delegate.startService(-1, isAuto) {
                if (job?.isCompleted == false) {
                    job?.cancel()
                    job = null
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun obtain(context: Context): VpnManager {
            val context = context.applicationContext
            return VpnManager(context)
        }
    }
}
