/*
 * Calls fetchCachedCount, then increments the shared PendingResult.count and saves the new value
 * to VpnSettings.
 */
package com.beldera.security.vpn.data

import app.prefs.VpnSettings

suspend fun IncrementCounterCoroutine() {
        PendingResult.fetchCachedCount()
        PendingResult.count = PendingResult.count + 1
        VpnSettings.saveCount(PendingResult.count)
    }
