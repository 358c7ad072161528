/*
 * Tracks device connectivity and publishes it through LiveData and weakly held listeners. A single
 * lazily created instance registers a NetworkStateCallback that feeds two private sources,
 * networkAvailable and networkChanges, and the constructor also seeds them once on the main
 * dispatcher. Mediators relay those sources: the connected state goes to connectedLive and to
 * every still-reachable listener, each network change goes to activeNetworkLive, and a resolved
 * type code goes to networkTypeLive. Listener bookkeeping and delivery both run on the main
 * dispatcher.
 */
package app.billing2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.text.StringDecoder2
import com.beldera.security.vpn.ItsApp
import connectivity.ConnectivityObserver
import coroutines.AppDispatchers
import coroutines.AppScopes
import coroutines.CoroutineJob
import coroutines.CoroutineLauncher
import logging.Logger
import netcallback.NetworkStateCallback
import java.lang.ref.WeakReference

class NetworkMonitor private constructor(context: Context) : ConnectivityObserver {
    /**
     * Weak references let listeners be collected without unregistering; cleared entries are pruned
     * only when a new listener is added.
     */
    private val listeners: MutableList<WeakReference<ConnectivityObserver.ConnectivityListener>> = ArrayList()
    val connectedLive: MediatorLiveData<Boolean> = MediatorLiveData()
    val networkTypeLive: MediatorLiveData<Int?> = MediatorLiveData<Int?>()
    val activeNetworkLive: MediatorLiveData<Network?> = MediatorLiveData<Network?>()
    private val networkAvailable: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private val networkChanges: MutableLiveData<Network?> = MutableLiveData<Network?>()
    /**
     * Last connected value seen; it is null until the first emission, so the first value always
     * counts as a change.
     */
    private var lastState: Boolean? = null
    private var networkType: Int? = null
    private var networkJob: CoroutineJob? = null
    private var typeJob: CoroutineJob? = null

    init {
        CoroutineLauncher.launch(AppScopes.GLOBAL, AppDispatchers.main()) {
            // A differing value cancels the pending delivery before the new state is recorded; a
            // new delivery job is launched for every emission, repeated values included.
            connectedLive.addSource(networkAvailable) { isAvailable ->
                if ( lastState==null || (lastState!=isAvailable)){
                    networkJob?.cancel()
                    lastState=isAvailable
                }
                networkJob = CoroutineLauncher.launch(AppScopes.GLOBAL, AppDispatchers.main()) {
                    if (lastState != null) {
                        connectedLive.setValue(lastState)
                    }
                    if (lastState != null) {
                        val state:Boolean=lastState!!
                        // Reachable listeners are copied first, so a callback that adds a listener
                        // does not change the list while it is being iterated.
                        val strongRefs:MutableList<ConnectivityObserver.ConnectivityListener> = ArrayList()
                        for (ref in listeners) {
                            val listener = ref.get()
                            if (listener != null) {
                                strongRefs.add(listener)
                            }
                        }
                        for (listener in strongRefs) {
                            listener.onConnectivityChanged(state)
                        }
                        Logger.log("listeners size:"+listeners.size)
                    }
                    // Clearing the field marks that no delivery is pending.
                    networkJob = null
                }
            }
            networkTypeLive.addSource(networkChanges) { network ->
                val resolved: Int = resolveNetworkType(network)
                if (resolved == 0) {
                    return@addSource
                }
                typeJob?.cancel()
                networkType = Integer.valueOf(resolved)
                typeJob = CoroutineLauncher.launch(AppScopes.GLOBAL, AppDispatchers.main()) {
                    if (networkType != null) {
                        networkTypeLive.postValue(networkType!!)
                        Logger.log("network type=" + networkType)
                    }
                    typeJob = null
                }
            }
            // Every change, including null, is forwarded unchanged.
            activeNetworkLive.addSource(networkChanges) { network -> activeNetworkLive.postValue(network) }
        }

        // Seeds both sources once: the connected state from the current active network, and a null
        // network so the type is resolved from the active network.
        startNetworkCheck()
        NetworkStateCallback(networkAvailable, networkChanges).register(context)
    }

    fun setConnectivityListener(listener: ConnectivityObserver.ConnectivityListener) {
        Logger.log("setConnectivityListener thread id=" + Thread.currentThread().getId())
        // Runs on the main dispatcher and blocks the caller until done; with immediate dispatch, a
        // caller already on the main thread runs inline.
        CoroutineLauncher.runBlocking(AppDispatchers.main().immediate()) {
            val deadRefs:MutableList<WeakReference<ConnectivityObserver.ConnectivityListener>> = ArrayList()
            for (ref in listeners) {
                if (ref.get() == null) {
                    deadRefs.add(ref)
                }
            }
            for (deadRef in deadRefs){
                Logger.log(StringDecoder2.decode(-1167352780470095L))
                listeners.remove(deadRef)
            }
            // The same listener added twice is held twice and is notified twice.
            listeners.add(WeakReference(listener))
        }
    }

    override fun onStart() { }

    override fun onStop() { }

    override fun onDestroy() { }

    private fun startNetworkCheck() {
        CoroutineLauncher.launch(AppScopes.GLOBAL, AppDispatchers.main()) {
            val connected: Boolean = hasActiveConnection()
            Logger.log("network=" + connected)
            networkAvailable.setValue(connected)
            // A null value makes resolveNetworkType fall back to the manager's active network.
            networkChanges.setValue(null)
        }
    }

    /**
     * This is false until a value has been set.
     */
    val isNetworkAvailable: Boolean
        get() = networkAvailable.getValue() == true

    private fun hasActiveConnection(): Boolean {
        val connectivityManager: ConnectivityManager? = ItsApp.getConnectivityManager()
        val networkInfo: NetworkInfo? = connectivityManager?.getActiveNetworkInfo()
        // Connecting counts as connected; the result is false when the manager or the active info
        // is missing.
        return networkInfo != null && networkInfo.isConnectedOrConnecting()
    }

    // Maps the active transport to a type code; 0 means no connection.
    private fun resolveNetworkType(activeNetwork: Network?): Int {
        val connectivityManager: ConnectivityManager? = ItsApp.getConnectivityManager()
        // With a null argument the active network is queried; when that is also null, the flags
        // come from the type of the active NetworkInfo instead of from capabilities.
        val network: Network? = activeNetwork ?: connectivityManager?.getActiveNetwork()
        var cellular = false
        var wifi = false
        var other = false
        if (network != null) {
            val capabilities = ItsApp.getConnectivityManager()?.getNetworkCapabilities(network)
            cellular = capabilities?.hasTransport(0) ?: false
            wifi = capabilities?.hasTransport(1) ?: false
            other = capabilities?.hasTransport(3) ?: false
        } else {
            val type = connectivityManager?.getActiveNetworkInfo()?.getType()
            wifi = type == Integer.valueOf(1)
            cellular = type == Integer.valueOf(0)
            other = type == Integer.valueOf(9)
        }
        // This runs after the flags are computed, so a missing connection returns 0 whatever the
        // transport.
        if (!hasActiveConnection()) {
            return 0
        }
        // wifi takes precedence when both wifi and cellular are set.
        if (wifi) {
            return 1
        }
        if (cellular) {
            val subtype = connectivityManager?.getActiveNetworkInfo()?.getSubtype()
            if (subtype != null) {
                // For example, subtype 13 returns 4 and subtype 20 returns 5; an unlisted subtype
                // or missing info falls through to 6.
                when (subtype) {
                    1, 2, 4, 7, 11, 16 -> return 2
                    3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> return 3
                    13, 18, 19 -> return 4
                    20 -> return 5
                }
            }
            return 6
        }
        // When neither wifi nor cellular is set, the result is 10 if the other flag is set and 100
        // otherwise.
        return if (other) 10 else 100
    }

    companion object {
        private val TAG: String = NetworkMonitor::class.java.getSimpleName()

        /**
         * Holds the single instance that getInstance creates.
         */
        private var instance: NetworkMonitor? = null

        /**
         * True when any network reports one of the checked transports and the active network is
         * connected or connecting. An empty network list gives false, and the singleton is created
         * if needed.
         */
        fun anyConnected(): Boolean {
            val connectivityManager: ConnectivityManager? = ItsApp.getConnectivityManager()
            if (connectivityManager != null) {
                for (network in connectivityManager.getAllNetworks()) {
                    if (hasAnyTransport(network) && getInstance().hasActiveConnection()) {
                        return true
                    }
                }
            }
            return false
        }

        private fun hasAnyTransport(network: Network): Boolean {
            val connectivityManager: ConnectivityManager? = ItsApp.getConnectivityManager()
            val capabilities: NetworkCapabilities? = connectivityManager?.getNetworkCapabilities(network)
            val cellular: Boolean = capabilities?.hasTransport(0) ?: false
            val wifi: Boolean = capabilities?.hasTransport(1) ?: false
            val ethernet: Boolean = capabilities?.hasTransport(3) ?: false
            // wifiAware and lowPan are only queried from API 26 and 27 respectively; on lower
            // levels they count as absent.
            val sdk: Int = Build.VERSION.SDK_INT
            val wifiAware: Boolean =
                if (sdk >= 26) capabilities?.hasTransport(5) ?: false else false
            val bluetooth: Boolean = capabilities?.hasTransport(2) ?: false
            val lowPan: Boolean =
                if (sdk >= 27) capabilities?.hasTransport(6) ?: false else false
            return cellular || wifi || ethernet || wifiAware || bluetooth || lowPan
        }

        /**
         * Creation is double-checked under the class lock. ItsApp must return a non-null context,
         * otherwise the !! throws.
         */
        fun getInstance(): NetworkMonitor {
            if (instance == null) {
                synchronized(NetworkMonitor::class.java) {
                    if (instance == null) {
                        instance = NetworkMonitor(ItsApp.getAppContext()!!)
                    }
                }
            }
            return instance!!
        }
    }
}
