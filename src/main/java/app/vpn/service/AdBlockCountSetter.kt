/*
 * Callback that writes each received count to the controller, replacing the previous value.
 */
package app.vpn.service

import app.controller.TunnelController

class AdBlockCountSetter(private val controller: TunnelController) : (Int) -> Unit {
    override fun invoke(count: Int) {
        controller.adBlockCount = count
    }
}
