/*
 * Stores the last request timestamp, a Long, in AppSettings.
 */
package com.beldera.security.vpn.data

import app.settings.AppSettings

suspend fun saveRequestInfoDateTask(lastRequestDate: Long) {
    AppSettings.saveRequestInfoDate(lastRequestDate)
}
