/*
 * Sends this activity's server name, with the session token loaded from VpnSettings, to the shared
 * analytics reporter.
 */
package com.beldera.security.vpn.view.index.activity

import app.analytics.AnalyticsReporter
import app.prefs.VpnSettings

suspend fun MainActivity.reportServerName() {
    AnalyticsReporter.instance.logServer(this.serverName, VpnSettings.loadSessionToken())
}
