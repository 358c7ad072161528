/*
 * Passes enable to setVerbose on the fetched remote service, skipping when null.
 */
package app.service

class ServiceEnableJob(
    val service: VpnClient,
    val enable: Boolean
) {

    suspend operator fun invoke() {
        service.fetchRemoteService()?.setVerbose(enable)
    }

}
