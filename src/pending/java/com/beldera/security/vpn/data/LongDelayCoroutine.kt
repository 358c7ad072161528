/*
 * Stores the given time as the last update time in VpnSettings, which DailyResetCoroutine reads
 * back.
 */
package com.beldera.security.vpn.data

import app.prefs.VpnSettings

suspend fun LongDelayCoroutine(time: Long) {
    VpnSettings.setLastUpdateTime(time)
    }
