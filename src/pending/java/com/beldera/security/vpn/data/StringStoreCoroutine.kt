/*
 * Passes the given string to VpnSettings.setUserProfile, inside a suspending function.
 */
package com.beldera.security.vpn.data

import app.prefs.VpnSettings

suspend fun StringStoreCoroutine(value: String) {
            VpnSettings.setUserProfile(value)
        }
