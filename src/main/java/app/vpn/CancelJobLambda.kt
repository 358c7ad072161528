/*
 * Cancels the manager's job when one exists and is unfinished, then clears the field; a completed
 * job stays set.
 */
package app.vpn

import vpn.VpnManager

class CancelJobLambda(private val manager: VpnManager) : Function0<Unit> {

    override fun invoke() {
        if (manager.job != null && !manager.job!!.isCompleted) {
            if (manager.job != null) {
                manager.job!!.cancel()
            }
            manager.job = null
        }
    }
}
