/*
 * Copies the binder's state into the shared status and live data, and uses 0 when there is no
 * binder or no state.
 */
package app.vpn

internal class UpdateQosStateAction(private val owner: VpnDelegate) {
    suspend fun run() {
        val binderObj = owner.getVpnBinder()
        val state = binderObj?.state ?: 0
        owner.vpnStatus.getAndSet(state)
        owner.statusLiveData.value = owner.vpnStatus.get()
    }
}
