package app.vpn

import vpn.VpnListener as PingListener

internal class AddSetItemAction(
    private val manager: VpnDelegate,
    private val item: PingListener
) {
    suspend operator fun invoke() {
        // Check-then-add keeps each listener registered once; repeat adds are ignored.
        if (!manager.listeners.contains(item)) {
            manager.listeners.add(item)
        }
    }
}
