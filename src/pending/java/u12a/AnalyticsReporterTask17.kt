/*
 * Records a failure with no server chosen: increments the counter, sets city id, VPS id and delay
 * to -1 and action code 1, then adds timestamp and proxy-all and finishes.
 */
package u12a

import com.beldera.security.vpn.data.VpnRepository
import app.billing2.ProxyAppListManager

suspend fun task17() {
    val log = trackerOf(instance)
        .currentLog()
        ?.incrementCounter()
        ?.setCityId(-1)
        ?.setVpsId(-1)
        ?.setActionCode(1)
        ?.setSuccess(false)
        ?.setDelay(-1L)
        ?.setElapsedTime()
        ?: return

    val userProfile = VpnRepository.instance.getUserProfile()

    // The timestamp falls back to 0 when there is no profile.
    log.setTimestamp(userProfile?.time2 ?: 0L)
        ?.setProxyAll(ProxyAppListManager.instance.settings().isProxyAll())
        ?.finish()
}
