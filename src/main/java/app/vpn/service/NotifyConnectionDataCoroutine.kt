package app.vpn.service

import android.os.Bundle
import app.controller.TunnelController

/**
 * Every pending listener receives the same Bundle instance, which the poller clears on its next
 * pass.
 */
suspend fun notifyConnectionDataCoroutine(controller: TunnelController, bundle: Bundle) {
    controller.pending.forEach {
        it.onConnectionDataUpdate(bundle)
    }
}
