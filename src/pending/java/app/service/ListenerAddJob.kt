/*
 * Adds the listener to service.listeners unless it is already there, avoiding duplicates.
 */
package app.service

class ListenerAddJob(
    val service: VpnClient,
    val listener: SessionListener
) {

    suspend operator fun invoke() {
        if (!service.listeners.contains(listener)) {
            service.listeners.add(listener)
        }
    }

}
