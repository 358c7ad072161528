/*
 * Sets the shared status to 3, publishes that value to the live data, then calls onDisconnecting
 * on every listener.
 */
package app.vpn

internal class NotifyDisconnectingListeners(private val owner: VpnDelegate) {
    suspend fun run() {
        owner.vpnStatus.getAndSet(3)
        owner.statusLiveData.value = owner.vpnStatus.get()
        owner.listeners.forEach {
            it.onDisconnecting()
        }
    }
}
