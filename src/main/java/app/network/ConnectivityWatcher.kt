package app.network

import android.content.Context
import android.net.Network

/**
 * What a network monitor tells its owner and how it is attached: connected with the network in
 * use, disconnected when none is left, and register/unregister against the system's callbacks.
 */
interface ConnectivityWatcher {
    fun connected(network: Network?)
    fun disconnected()
    fun register(context: Context)
    fun unregister(context: Context)
}
