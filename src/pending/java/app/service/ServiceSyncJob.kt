/*
 * Publishes the remote service's pageCount as status, using 0 when no service is available.
 */
package app.service

class ServiceSyncJob(
    val service: VpnClient
) {

    suspend operator fun invoke() {
        VpnClient.publishStatus(service, service.fetchRemoteService()?.pageCount ?: 0)
    }

}
