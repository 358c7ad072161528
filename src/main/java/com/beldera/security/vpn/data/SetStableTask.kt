/*
 * Stores the stable flag in AppSettings from a suspend function.
 */
package com.beldera.security.vpn.data

import app.settings.AppSettings

suspend fun setStableTask(stable: Boolean) {
    AppSettings.setStable(stable)
}
