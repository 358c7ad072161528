package com.beldera.security.vpn.data

import app.settings.AppSettings
import kotlin.jvm.internal.Ref

class VpnDataStore {

    suspend fun saveConnectCount() {
        instance.getConnectCount()
        connectCount += 1
        AppSettings.Companion.instance.saveConnectTimes(connectCount)
    }

    suspend fun savePurchaseInfo() {
        AppSettings.Companion.instance.savePurchaseInfo(null)
    }

    suspend fun saveUserError(isError: Boolean) {
        AppSettings.Companion.instance.saveGetUserError(isError)
    }

    suspend fun saveSelectedServer() {
        AppSettings.Companion.instance.saveUserSelectServer(instance.currentRealUserSelectedServer)
    }

    /**
     * The selected server is always cleared; the server type returns to 0 only when the flag is
     * set.
     */
    suspend fun resetServer(resetType: Ref.BooleanRef) {
        AppSettings.Companion.instance.saveUserSelectServer(null)
        if (resetType.element) {
            AppSettings.Companion.instance.setCurrentServerType(0)
        }
    }

    /**
     * Each flag clears only its own stored value; the server list timestamp is reset regardless of
     * the flags.
     */
    suspend fun resetCache(
        clearServer: Ref.BooleanRef,
        resetType: Ref.BooleanRef,
        clearVip: Ref.BooleanRef,
        clearUser: Ref.BooleanRef
    ) {
        if (clearServer.element) {
            AppSettings.Companion.instance.saveUserSelectServer(null)
        }
        if (resetType.element) {
            AppSettings.Companion.instance.setCurrentServerType(0)
        }
        if (clearVip.element) {
            AppSettings.Companion.instance.saveVipInfo(null)
        }
        if (clearUser.element) {
            AppSettings.Companion.instance.saveUserInfo(null)
        }

        // Reset the stored server list timestamp so the list is refreshed next time
        val last = instance.getLastUpdateAllServersTime()
        // Skips the write when the stored time is already 0, so an untouched cache causes no extra
        // save.
        if (last != 0L) {
            AppSettings.Companion.instance.saveSyncLong("cache_all_servers_update_time", 0, true)
        }
    }
}
