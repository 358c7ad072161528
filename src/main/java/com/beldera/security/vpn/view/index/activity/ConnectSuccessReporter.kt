/*
 * Sends a connect-success tracking event with the activity's server type and the last connected
 * country name from app settings.
 */
package com.beldera.security.vpn.view.index.activity

import app.settings.AppSettings
import tracking.EventTracker

class ConnectSuccessReporter(private val activity: MainActivity) {
    suspend fun report() {
        EventTracker.onConnectSuccessEvent(activity.svrType, AppSettings.instance.getLastConnectCountryName())
    }
}
