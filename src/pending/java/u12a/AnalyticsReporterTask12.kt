/*
 * Records a failed attempt: sets the action code, increments the counter, marks failure, stamps
 * elapsed time and proxy-all, then adds the profile timestamp and finishes.
 */
package u12a

import com.beldera.security.vpn.data.VpnRepository
import app.billing2.ProxyAppListManager
import logging.Logger

suspend fun task12(action: Int) {
    Logger.instance.debug(("fail analysis thread id=" + Thread.currentThread().id))

    val log = trackerOf(instance).currentLog()
        ?.setActionCode(action)
        ?.incrementCounter()
        ?.setSuccess(false)
        ?.setElapsedTime()
        ?.setProxyAll(ProxyAppListManager.instance.settings().isProxyAll())
        ?: return

    val userProfile = VpnRepository.instance.getUserProfile()

    // A missing profile gives a timestamp of 0.
    log.setTimestamp(userProfile?.time2 ?: 0L)
        ?.finish()
}
