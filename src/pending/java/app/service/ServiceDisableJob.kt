/*
 * Passes enable to setPrefetch on the fetched remote service, skipping when null.
 */
package app.service

class ServiceDisableJob(
    val service: VpnClient,
    val enable: Boolean
) {

    suspend operator fun invoke() {
        service.fetchRemoteService()?.setPrefetch(enable)
    }

}
