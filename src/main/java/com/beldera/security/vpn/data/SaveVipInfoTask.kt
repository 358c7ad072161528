/*
 * Stores VIP info, then either refreshes the servers or resets the server choice, depending on
 * subStatus. Both branches post true to deviceActiveShowLiveData.
 */
package com.beldera.security.vpn.data

import app.servers.ServerUpdater
import app.settings.AppSettings
import com.beldera.security.vpn.data.model.user.VipInfo

suspend fun saveVipInfoTask(vipInfoLocalData: VipInfo, requestServersFromNet: Boolean) {
    AppSettings.saveVipInfo(vipInfoLocalData)
    // A null subStatus counts as 100 and so takes the reset branch. For example, subStatus 99
    // keeps the current choice.
    if ((vipInfoLocalData.subStatus ?: 100) < 100) {
        // The network refresh happens only when the caller asks for it, and only for a subStatus
        // below 100.
        if (requestServersFromNet) {
            ServerUpdater.instance.updateAllServers()
        }
        VpnDataStore.deviceActiveShowLiveData.postValue(true)
    } else {
        // 重置为自动选择的服务器和服务器类型 0
        VpnDataStore.let { vpnDataStore ->
            vpnDataStore.currentRealUserSelectedServer?.let { s ->
                if (!s.isAutoSelect()) {
                    vpnDataStore.currentRealUserSelectedServer = null
                    AppSettings.saveUserSelectServer(null)
                }
            }
            if (vpnDataStore.currentServerType != 0) {
                vpnDataStore.currentServerType = 0
                AppSettings.setCurrentServerType(0)
            }
        }
        VpnDataStore.deviceActiveShowLiveData.postValue(true)
    }
}
