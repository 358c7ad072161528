/*
 * Clears the stored VIP info, then drops any server choice that is not auto-select and resets the
 * server type to 0, both in memory and in settings.
 */
package com.beldera.security.vpn.data

import app.settings.AppSettings

suspend fun clearVipInfoTask() {
    AppSettings.saveVipInfo(null)
    VpnDataStore.let {
        it.currentRealUserSelectedServer?.let { s ->
            if (!s.isAutoSelect()) {
                it.currentRealUserSelectedServer = null
                AppSettings.saveUserSelectServer(null)
            }
        }
        if (it.currentServerType != 0) {
            it.currentServerType = 0
            AppSettings.setCurrentServerType(0)
        }
    }
}
