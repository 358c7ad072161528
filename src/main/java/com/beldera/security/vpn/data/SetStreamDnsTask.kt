/*
 * Stores the stream DNS on/off flag in AppSettings via setStreamDNS.
 */
package com.beldera.security.vpn.data

import app.settings.AppSettings

suspend fun setStreamDnsTask(enable: Boolean) {
    AppSettings.setStreamDNS(enable)
}
