/*
 * Removes the listener from service.listeners only if present; otherwise it does nothing.
 */
package app.service

class ListenerRemoveJob(
    val service: VpnClient,
    val listener: SessionListener
) {

    suspend operator fun invoke() {
        if (service.listeners.contains(listener)) {
            service.listeners.remove(listener)
        }
    }

}
