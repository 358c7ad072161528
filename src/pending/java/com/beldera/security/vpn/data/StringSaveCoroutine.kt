/*
 * Passes the given string to VpnSettings.setStringValue, inside a suspending function.
 */
package com.beldera.security.vpn.data

import app.prefs.VpnSettings

suspend fun StringSaveCoroutine(value: String) {
            VpnSettings.setStringValue(value)
        }
