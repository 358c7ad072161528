/*
 * Saves the value from PendingResult.getCachedServer to VpnSettings through setCityAndServers.
 */
package com.beldera.security.vpn.data

import app.prefs.VpnSettings

suspend fun SettingsSaveCoroutine() {
            VpnSettings.setCityAndServers(PendingResult.getCachedServer())
        }
