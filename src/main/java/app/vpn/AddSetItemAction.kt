/*
 * Adds a listener to the delegate's listeners only when no equal listener is already there.
 */
package app.vpn

import vpn.VpnListener

internal class AddSetItemAction(
    private val manager: VpnDelegate,
    private val item: VpnListener
) {
    suspend operator fun invoke() {
        if (!manager.listeners.contains(item)) {
            manager.listeners.add(item)
        }
    }
}
