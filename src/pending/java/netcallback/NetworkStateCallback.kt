/*
 * Turns ConnectivityManager callbacks into LiveData updates and a shared VpnRepository polling
 * flag. After register, onAvailable adds networks to availableNetworks and publishes the preferred
 * one. onLost prunes the set and reports unavailability once it is empty, and
 * onCapabilitiesChanged recomputes the flag. Transport checks query live capabilities, so a
 * torn-down network counts as having no transport.
 */
package netcallback

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.billing2.NetworkMonitor
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnRepository
import logging.Logger

class NetworkStateCallback(val available: MutableLiveData<Boolean>,
                           val networkType: MutableLiveData<Network>)
    : ConnectivityManager.NetworkCallback(), NetworkRegistrar {

    /**
     * Networks reported available and not yet removed; onLost also evicts entries without a usable
     * transport, so the set can shrink by more than the lost network.
     */
    var availableNetworks: MutableSet<Network> = mutableSetOf()

    override fun onAvailable(network: Network){
        super.onAvailable(network)

        availableNetworks.add(network)
        val filtered = availableNetworks.filter { hasUsableTransport(it) }
        Logger.log("ABC--onAvailable--new available network=" + network + ", available network is=" + filtered)

        // If the set holds Wi-Fi W and a VPN V then arrives, W is published, not V; the new
        // network is used only when findBestNetwork returns null.
        publishAvailable(findBestNetwork() ?: network)
        VpnRepository.pollingFlag.set(true)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities){
        super.onCapabilitiesChanged(network, networkCapabilities)

        // Posted on every capability change, so networkType follows the most recently changed
        // network rather than the preferred one.
        this.networkType.postValue(network)

        Logger.log("ABC-network=" + network + " capabilities change")

        val isValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val hasTransport = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

        // A validated Wi-Fi or cellular network enables polling outright; otherwise
        // NetworkMonitor.isConnected() decides.
        if (isValidated && hasTransport){
            VpnRepository.pollingFlag.set(true)
        }
        else{
            VpnRepository.pollingFlag.set(NetworkMonitor.isConnected())
        }
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties){
        super.onLinkPropertiesChanged(network, linkProperties)
        Logger.log("ABC-network=" + network + " link properties change")
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
        val filterAvailable = availableNetworks.filter { hasUsableTransport(it) }
        Logger.log("ABC--onLosing--network=" + network + " is losing, available network is=" + filterAvailable)
    }

    override fun onLost(network: Network){
        super.onLost(network)

        availableNetworks.removeAll { it == network }
        // remove all these network who don't have internet transport
        availableNetworks.removeAll { !hasUsableTransport(it) }
        Logger.log("ABC--onLost--network=" + network + " has lost, available network is=" + availableNetworks)

        // Only an empty set posts false; networkType keeps its last value.
        if (availableNetworks.size == 0) {
            publishUnavailable()
        }

        // Polling stops on any loss, even with networks left, until a later onAvailable or
        // onCapabilitiesChanged sets it again.
        VpnRepository.pollingFlag.set(false)
    }

    fun publishAvailable(network: Network) {
        available.postValue(true)
        this.networkType.postValue(network)
    }

    fun publishUnavailable() {
        available.postValue(false)
    }

    // Prefers a usable non-VPN network, otherwise falls back to any VPN network.
    fun findBestNetwork(): Network? {
        val filtered = availableNetworks.filter { hasUsableTransport(it) }
        // The VPN fallback scans the unfiltered set, so a VPN without a listed transport can still
        // be returned; null when neither kind exists.
        return filtered.firstOrNull { !hasTransportType(it, NetworkCapabilities.TRANSPORT_VPN) }
            ?: availableNetworks.firstOrNull { hasTransportType(it, NetworkCapabilities.TRANSPORT_VPN) }
    }

    override fun register(context: Context) {
        val connectivityManager = ItsApp.accessors.messageLiveData
        // Default-network callbacks track only the system default network; a null accessor
        // silently skips registration.
        connectivityManager?.registerDefaultNetworkCallback(this)
    }

    fun hasTransportType(nwk: Network, transType: Int): Boolean {
        val connectivityManager = ItsApp.accessors.messageLiveData
        val networks = connectivityManager?.getNetworkCapabilities(nwk)
        // False when capabilities are unavailable, e.g. for a network already torn down.
        return networks?.hasTransport(transType) ?: false
    }

    // just focus on the internet transport, not the VPN transport.
    fun hasUsableTransport(nwk: Network): Boolean {
        val connectivityManager = ItsApp.accessors.messageLiveData
        val networks = connectivityManager?.getNetworkCapabilities(nwk)
        // Wi-Fi Aware and LoWPAN are tested only on API 26 and 27 and above, where those constants
        // exist.
        return (networks?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false) ||
                (networks?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false) ||
                (networks?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ?: false) ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (networks?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) ?: false)) ||
                (networks?.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ?: false) ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && (networks?.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) ?: false))
    }
}
