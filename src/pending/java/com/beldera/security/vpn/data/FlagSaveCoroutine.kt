/*
 * Writes the given boolean to VpnSettings through setFlag, inside a suspending function.
 */
package com.beldera.security.vpn.data

import app.prefs.VpnSettings

suspend fun FlagSaveCoroutine(flag: Boolean) {
    VpnSettings.setFlag(flag)
    }
