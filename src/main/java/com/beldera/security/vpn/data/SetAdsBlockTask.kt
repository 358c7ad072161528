/*
 * Stores the ads-block on/off flag in AppSettings from a coroutine.
 */
package com.beldera.security.vpn.data

import app.settings.AppSettings

suspend fun setAdsBlockTask(enabled: Boolean) {
    AppSettings.setAdsBlock(enabled)
}
