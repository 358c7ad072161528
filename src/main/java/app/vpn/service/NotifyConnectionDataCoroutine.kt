package app.vpn.service

import android.os.Bundle
import app.controller.TunnelController

/**
 * Every listener receives the same Bundle instance, which the poller clears on its next
 * pass.
 */
suspend fun notifyConnectionDataCoroutine(controller: TunnelController, bundle: Bundle) {
    controller.listeners.forEach {
        it.onConnectionDataUpdate(bundle)
    }
}
