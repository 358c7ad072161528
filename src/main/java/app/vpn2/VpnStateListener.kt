package app.vpn2

import android.os.Bundle
import android.widget.RemoteViews

/** What the VPN notification asks of the service: its views, icon and state. */
interface VpnStateListener {
    fun getCustomBigRemoteViews(state: Int): RemoteViews

    fun getCustomRemoteViews(state: Int): RemoteViews

    fun getSmallIcon(): Int

    fun onUpdateRemoteViews(state: Int, small: RemoteViews?, big: RemoteViews?, bundle: Bundle)

    val currentState: Int
        get() = 0
}
