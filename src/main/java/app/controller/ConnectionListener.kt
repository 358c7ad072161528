package app.controller

import android.os.Bundle

/** Receives the status bundle the tunnel's poller publishes each second. */
interface ConnectionListener {
    fun onConnectionDataUpdate(data: Bundle)
}
