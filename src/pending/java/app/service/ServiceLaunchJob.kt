/*
 * Runs the nested ServiceRefreshJob on the AppDispatchers dispatcher; that job passes enable to
 * setDebug on the fetched remote service, doing nothing when none is returned.
 */
package app.service

import app.coroutines.AppDispatchers
import app.coroutines.CoroutineLauncher

class ServiceLaunchJob(
    val service: VpnClient,
    val enable: Boolean
) {

    class ServiceRefreshJob(
        val service: VpnClient,
        val enable: Boolean
    ) {

        suspend operator fun invoke() {
            service.fetchRemoteService()?.setDebug(enable)
        }

    }

    suspend operator fun invoke() {
        CoroutineLauncher.runInContext(AppDispatchers.dispatcher()) { ServiceRefreshJob(service, enable)() }
    }

}
