package app.servers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.network.DefaultNetworkMonitor
import com.beldera.security.vpn.ItsApp
import com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger
import java.lang.ref.WeakReference

/**
 * Singleton that reads the platform ConnectivityManager and turns connection and transport changes
 * into LiveData streams and listener callbacks. DefaultNetworkMonitor and refreshNetworkState
 * write into two private MutableLiveData sources. Mediators created in init re-emit those values
 * on the main thread. The Glide ConnectivityMonitor lifecycle hooks are empty, so monitoring is
 * not tied to any request lifecycle.
 */
class ConnectivityMonitor(context: Context) : com.bumptech.glide.manager.ConnectivityMonitor {

    companion object {

        var TAG: String = ConnectivityMonitor::class.java.simpleName

        /**
         * Walks allNetworks in the order the manager returns them and labels the first one that
         * has any checked transport. It returns "Unknown" when the manager is null or no network
         * matches.
         */
        fun getNetworkType(): String {

            ItsApp.getConnectivityManager()?.apply {

                allNetworks.forEach { network ->

                    if (hasAnyTransport(network)) {

                        return getNetworkTypeName(network)
                    }
                }
            }

            return "Unknown"
        }


        /**
         * The loop only requires some network to have a transport. The connectivity check itself
         * reads the active network, not the network in the loop.
         */
        fun hasOutboundNetwork(): Boolean {

            ItsApp.getConnectivityManager()?.apply {

                allNetworks.forEach { network ->

                    if (hasAnyTransport(network)) {
                        if (getInstance().isNetworkConnected()) {
                            return true
                        }
                    }
                }
            }

            return false
        }


        /**
         * Turns a getNetworkTransportType code into a label. For example, NETWORK_TYPE_NR gives 5
         * and "5G", while 100 falls to else and gives "Unknown".
         */
        fun getNetworkTypeName(network: Network?): String {

            return when (getInstance().getNetworkTransportType(network)) {

                10 -> "Ethernet"

                1 -> "WiFi"

                0 -> "Network Error"

                2 -> "2G"

                3 -> "3G"

                4 -> "4G"

                5 -> "5G"

                6 -> "?G"

                else -> "Unknown"
            }
        }


        /**
         * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
         * constructed monitor.
         */
        @Volatile
        private var monitor: ConnectivityMonitor? = null

        // The property form most callers use.
        val instance: ConnectivityMonitor @JvmName("instanceValue") get() = getInstance()


        /**
         * Null capabilities make every flag false. Wi-Fi Aware and LoWPAN are checked only on API
         * 26 and 27 or later, where those transport constants exist.
         */
        fun hasAnyTransport(network: Network): Boolean {

            val capabilities =
                ItsApp.getConnectivityManager()?.getNetworkCapabilities(network)

            val hasCellular = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
            val hasWiFi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
            val hasEthernet =
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ?: false
            val hasWifiAware =
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) == true)
            val hasBluetooth =
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ?: false
            val hasLowpan =
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) == true)

            return hasCellular || hasWiFi || hasEthernet || hasWifiAware || hasBluetooth || hasLowpan
        }


        /**
         * Double-checked locking: only the first caller builds the monitor, which runs init and
         * registers DefaultNetworkMonitor. ItsApp.ctx() must be non-null by then, or the !!
         * throws.
         */
        fun getInstance(): ConnectivityMonitor {


            if (monitor == null) {

                synchronized(ConnectivityMonitor::class.java) {

                    if (monitor == null) {

                        monitor = ConnectivityMonitor(ItsApp.ctx()!!)
                    }
                }
            }

            return monitor!!
        }

    }

    /**
     * Left empty, so Glide start, stop and destroy events neither pause nor unregister monitoring.
     */
    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    /**
     * Reads the raw source, so this stays false until the first state is written, because null is
     * not true.
     */
    fun networkAvailable(): Boolean {
        return stateLive.value == true
    }


    /**
     * MediatorLiveData only pulls from its sources while it has an active observer. Without
     * observers, the mediator callbacks below and the listener notifications do not run.
     */
    val mObservableNetworkStateChanged: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>()

    val mObservableNetworkTypeChanged: MediatorLiveData<Int> =
        MediatorLiveData<Int>()

    val mObservableNetwork: MediatorLiveData<Network?> =
        MediatorLiveData<Network?>()

    /**
     * Written by refreshNetworkState and by DefaultNetworkMonitor; read only through the
     * mediators.
     */
    private val stateLive = MutableLiveData<Boolean>()
    private val typeLive = MutableLiveData<Network?>()

    /**
     * Weak references keep registration from holding listeners in memory. Entries whose referent
     * has been collected are pruned on the next setConnectivityListener call.
     */
    var listeners: MutableList<WeakReference<ConnectivityListener>> = mutableListOf()
    var stateJob: Job? = null
    var typeJob: Job? = null
    /**
     * lastState stays null until the first state arrives. networkType holds the last non-zero
     * transport code.
     */
    var lastState: Boolean? = null
    var networkType: Int? = null

    fun setConnectivityListener(listener: ConnectivityListener) {

        Logger.instance.e("setConnectivityListener thread id=" + Thread.currentThread().id)

        // Runs the mutation on the main thread, which is also where stateJob iterates the list.
        // Callers on other threads block until it completes.
        runBlocking(Dispatchers.Main.immediate) {

            // filter builds a separate list first, so removing from listeners does not disturb the
            // iteration.
            listeners.filter { it.get() == null }.forEach {
                Logger.instance.e("listeners remove")
                listeners.remove(it)
            }

            listeners.add(WeakReference(listener))
        }
    }

    init {

        // addSource must run on the main thread, so the wiring is launched there rather than done
        // inline.
        GlobalScope.launch(Dispatchers.Main) {

            // Only a change, or the first value, cancels the pending dispatch and updates
            // lastState. A repeated value still launches another dispatch below.
            mObservableNetworkStateChanged.addSource(stateLive) { connected: Boolean ->

                if (lastState == null || lastState!! != connected) {

                    stateJob?.cancel()

                    lastState = connected
                }

                // The job runs on a later main-loop turn and reads lastState when it runs. For
                // example, a quick true then false cancels the first job, and only false is
                // delivered.
                stateJob = GlobalScope.launch(Dispatchers.Main) {

                    lastState?.let { connected ->

                        mObservableNetworkStateChanged.value = connected

                        // Collected listeners are dropped by mapNotNull, so only live ones are
                        // called.
                        listeners.mapNotNull {

                            it.get()

                        }.let { list ->

                            list.map {

                                it.onConnectivityChanged(connected)
                            }
                        }

                        Logger.instance.e("listeners size:" + listeners.size)
                    }

                    stateJob = null
                }
            }

            mObservableNetworkTypeChanged.addSource(typeLive) { network ->

                when (val transportType = getNetworkTransportType(network)) {

                    // Offline (0) is ignored, so observers keep the last online type instead of
                    // seeing 0.
                    0 -> return@addSource

                    else -> {

                        typeJob?.cancel()

                        networkType = transportType

                        // Cancelling the pending job and reading networkType when the job runs
                        // means a burst of changes delivers the latest type.
                        typeJob = GlobalScope.launch(Dispatchers.Main) {

                            networkType?.let { type ->

                                mObservableNetworkTypeChanged.postValue(type)

                                Logger.instance.e("network type=${type.toString()}")
                            }

                            typeJob = null
                        }
                    }
                }
            }

            // Forwards every network value, including the null set by refreshNetworkState.
            mObservableNetwork.addSource(typeLive) { network ->

                mObservableNetwork.postValue(network)
            }
        }

        // Queued on the main dispatcher after the wiring coroutine above. It seeds a first state
        // before any DefaultNetworkMonitor callback.
        refreshNetworkState()

        // Hands both writable sources to DefaultNetworkMonitor, registered with the constructor's
        // context.
        DefaultNetworkMonitor(
            available = stateLive,
            networkType = typeLive
        ).register(context)
    }


    fun refreshNetworkState() {

        GlobalScope.launch(Dispatchers.Main) {

            val currentState = isNetworkConnected()

            Logger.instance.e("network=${currentState}")

            stateLive.value = currentState
            // Null makes getNetworkTransportType fall back to the active network.
            typeLive.value = null
        }
    }


    /**
     * False when the manager or the active network info is null.
     */
    fun isNetworkConnected(): Boolean {

        val activeNetwork: NetworkInfo? =
            ItsApp.getConnectivityManager()?.activeNetworkInfo

        return activeNetwork?.isConnectedOrConnecting == true
    }

    // Returns 0 when offline, 1 for Wi-Fi, 2..6 for mobile generations, 10 for Ethernet, 100 otherwise.
    fun getNetworkTransportType(network: Network?): Int {

        val conn = ItsApp.getConnectivityManager()

        var cellularTransport = false

        var wifiTransport = false

        var ethTransport = false

        // An explicit network wins; otherwise the active network is used.
        val target = network ?: conn?.activeNetwork

        if (target != null) {

            val capabilities = ItsApp.getConnectivityManager()?.getNetworkCapabilities(target)

            cellularTransport = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
            wifiTransport = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
            ethTransport = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ?: false

        } else {

            // Reached only when both are null, so transports are inferred from the legacy active
            // NetworkInfo type.
            val activeNetwork: NetworkInfo? = conn?.activeNetworkInfo

            cellularTransport = activeNetwork?.type == ConnectivityManager.TYPE_MOBILE
            wifiTransport = activeNetwork?.type == ConnectivityManager.TYPE_WIFI
            ethTransport = activeNetwork?.type == ConnectivityManager.TYPE_ETHERNET
        }

        // Runs after transport detection and checks the active network, so a connected target
        // still yields 0 when the active network is down.
        if (!isNetworkConnected()) {
            return 0
        }

        // Wi-Fi is tested before cellular, so a network reporting both transports yields 1.
        if (wifiTransport) {
            return 1
        }

        if (cellularTransport) {

            var subType: Int? = null

            // The generation comes from the active network's subtype, not from the target network.
            conn?.activeNetworkInfo?.let {

                subType = it.subtype
            }

            return when (subType) {

                TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS,
                TelephonyManager.NETWORK_TYPE_IDEN,
                TelephonyManager.NETWORK_TYPE_GSM -> {
                    2
                }

                TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> {
                    3
                }

                // 19 is LTE carrier aggregation, a hidden platform constant
                TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN,
                19 -> 4

                TelephonyManager.NETWORK_TYPE_NR -> 5

                else -> 6
            }
        }

        // Ethernet is checked last. A network with only Bluetooth, for example, returns 100.
        if (ethTransport) {
            return 10
        }

        return 100
    }
}
