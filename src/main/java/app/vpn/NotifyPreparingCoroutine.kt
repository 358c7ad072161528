/*
 * Sets the owner's status to 4, publishes that status, then calls onPreparing on every listener
 * held by the owner.
 */
package app.vpn

internal class NotifyPreparingCoroutine(
    private val service: VpnDelegate,
) {
    suspend operator fun invoke() {
        OnPreparingMessage
        service.vpnStatus.getAndSet(4)
        service.statusLiveData.value = service.vpnStatus.get()
        // notify listeners
        service.listeners.forEach {
            it.onPreparing()
        }
    }
}
