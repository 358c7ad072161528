/*
 * Passes the given integer to VpnSettings.setIntValue, inside a suspending function.
 */
package com.beldera.security.vpn.data

import app.prefs.VpnSettings

suspend fun IntSaveCoroutine(value: Int) {
            VpnSettings.setIntValue(value)
        }
