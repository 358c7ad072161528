/*
 * Saves the given VIP info, then either refreshes the servers on request or clears the selection
 * state, and in both cases posts true to connectedLiveData.
 */
package com.beldera.security.vpn.data

import app.account.VipInfo
import app.billing2.ServerRepository
import app.coroutines.CoroutineScope
import app.prefs.VpnSettings

internal class ReconnectProfileLambda(
    private val vipInfo: VipInfo,
    private val shouldReconnect: Boolean
) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        VpnSettings.saveVipInfo(vipInfo)

        // A null subStatus counts as 100 and takes the reset path; a status of 99 fetches servers
        // only when shouldReconnect is set, then returns early.
        if ((vipInfo.subStatus ?: 100) < 100) {
            if (shouldReconnect) {
                ServerRepository.getInstance().fetchAllServers()
            }
            VpnRepository.getInstance().connectedLiveData.postValue(true)
            return
        }

        val vpn = VpnRepository.getInstance()

        // Status 100 or above: drop a real selected city and reset the mode to 0
        if (vpn.cachedServer?.isPlaceholder == false) {
            vpn.selectedCity = null
            VpnSettings.saveSelectedCity(null)
        }

        if (vpn.minVersion != 0) {
            vpn.selectedOption = 0
            VpnSettings.setMode(0)
        }
        VpnRepository.getInstance().connectedLiveData.postValue(true)
    }

}
