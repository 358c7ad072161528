/*
 * Tracks the device's default network through ConnectivityManager callbacks and publishes
 * availability and the current network through two LiveData values, while keeping
 * VpnDataStore.netChangeAvailable in step. onAvailable adds networks to a set and posts a
 * preferred one, and onLost prunes the set and reports disconnection once nothing usable remains.
 * onCapabilitiesChanged reposts the network and recomputes the flag from validation and transport.
 * The callbacks only fire between register and unregister, which both use the same
 * ConnectivityManager lookup.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.MutableLiveData
import logging.Logger
import app.servers.ConnectivityMonitor
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnDataStore

/**
 * The system calls these overrides once this object is registered; connected and disconnected are
 * the ConnectivityWatcher entry points that write to the two LiveData values.
 */
class DefaultNetworkMonitor(
    private val available: MutableLiveData<Boolean>,
    private val networkType: MutableLiveData<Network?>
) : ConnectivityManager.NetworkCallback(), ConnectivityWatcher {
    /**
     * Holds networks reported by onAvailable and not yet removed by onLost; because it is a set, a
     * repeated onAvailable for the same network adds nothing.
     */
    private var availableNetworks: MutableSet<Network> = mutableSetOf<Network>()
    override fun connected(network: Network?) {
        // postValue may be called from any thread; if several posts happen before the main thread
        // dispatches, observers see only the last value.
        available.postValue(true)
        networkType.postValue(network)
    }

    override fun disconnected() {
        available.postValue(false)
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        availableNetworks.add(network)
        Logger.e("ABC--onAvailable--new available network=$network, available network is=${availableNetworks.filter { hasUsableTransport(it) }}")
        // Prefer a usable non-VPN network, otherwise fall back to the new one.
        val best = pickNetwork()
        // For example, with a Wi-Fi network and a VPN network in the set, the Wi-Fi one is posted;
        // if pickNetwork returns null, the newly reported network is posted anyway.
        connected(best ?: network)
        VpnDataStore.netChangeAvailable.set(true)
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties)
        Logger.e("ABC-network=$network link properties change")
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // The network is reposted on every capability change, whether or not it is validated.
        networkType.postValue(network)
        Logger.e("ABC-network=$network capabilities change")
        // Validated Wi-Fi or cellular sets the flag to true directly; every other case defers to
        // ConnectivityMonitor.hasOutboundNetwork.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                VpnDataStore.netChangeAvailable.set(true)
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                VpnDataStore.netChangeAvailable.set(true)
            } else {
                //其它类型网络, 再检查一遍是否有可用网络
                VpnDataStore.netChangeAvailable.set(ConnectivityMonitor.hasOutboundNetwork())
            }
        } else {
            VpnDataStore.netChangeAvailable.set(ConnectivityMonitor.hasOutboundNetwork())
        }
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
        Logger.e("ABC--onLosing--network=$network is losing, available network is=${availableNetworks.filter { hasUsableTransport(it) }}")
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        availableNetworks.removeAll { it == network }
        // Also drops any remaining network whose capabilities are unreadable or have no usable
        // transport, so a set left holding only a VPN network ends up empty.
        availableNetworks.removeAll { !hasUsableTransport(it) }
        Logger.e("ABC--onLost--network=$network has lost, available network is=$availableNetworks")
        // Disconnection is reported only when nothing usable is left, so losing one of two Wi-Fi
        // and cellular networks leaves availability true; networkType keeps its last value here.
        if (availableNetworks.isEmpty()) {
            disconnected()
            VpnDataStore.netChangeAvailable.set(false)
        }
    }


    override fun register(context: Context) {
        // If getConnectivityManager returns null, nothing is registered and no callbacks arrive.
        ItsApp.getConnectivityManager()?.registerDefaultNetworkCallback(this)
    }

    override fun unregister(context: Context) {
        ItsApp.getConnectivityManager()?.unregisterNetworkCallback(this)
    }

    /**
     * Picks the first usable non-VPN network; if there is none, the first VPN network
     * among all known networks.
     *
     * @return the chosen network, or null if neither exists.
     */
    fun pickNetwork(): Network? {
        // Only networks that still have a usable transport.
        val candidateNetworks = availableNetworks.filter { hasUsableTransport(it) }
        
        // Fall back to a VPN network when no non-VPN network is usable.
        val picked = candidateNetworks.firstOrNull {
            !hasTransportOf(it, NetworkCapabilities.TRANSPORT_VPN)
        } ?: availableNetworks.firstOrNull {
            hasTransportOf(it, NetworkCapabilities.TRANSPORT_VPN)
        }
        
        return picked
    }

    fun hasTransportOf(network: Network, transportType: Int): Boolean {
        val caps = ItsApp.getConnectivityManager()?.getNetworkCapabilities(network)
        // Comparing with true turns missing capabilities into false instead of null.
        return caps?.hasTransport(transportType) == true
    }

    // A network is "usable" if it has at least one non-VPN transport.
    // Wi-Fi Aware and LoWPAN are only checked on API levels that define them.
    fun hasUsableTransport(network: Network): Boolean {
        val caps = ItsApp.getConnectivityManager()?.getNetworkCapabilities(network)
        val isCellular = caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        val isWifi = caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        val isEthernet = caps?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        val isWifiAware = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) == true
        val isBluetooth = caps?.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) == true
        val isLowpan = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && caps?.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) == true
        return isCellular || isWifi || isEthernet || isWifiAware || isBluetooth || isLowpan
    }
}
