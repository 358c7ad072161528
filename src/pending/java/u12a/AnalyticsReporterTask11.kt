/*
 * Marks the current log successful with its elapsed time, then adds the profile timestamp and
 * proxy-all setting and finishes the log.
 */
package u12a

import com.beldera.security.vpn.data.VpnRepository
import app.billing2.ProxyAppListManager
import logging.Logger

suspend fun task11() {
    Logger.instance.debug(("logConnOverviewBuilder success analysis thread id=" + Thread.currentThread().id))

    // Returns early when there is no current log, so the profile is never fetched.
    val log = trackerOf(instance).currentLog()
        ?.setSuccess(true)
        ?.setElapsedTime()
        ?: return

    val userProfile = VpnRepository.instance.getUserProfile()

    log.setTimestamp(userProfile?.time2 ?: 0L)
        ?.setProxyAll(ProxyAppListManager.instance.settings().isProxyAll())
        ?.finish()
}
