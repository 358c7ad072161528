/*
 * Stores the flag in AppSettings. Unlike the other tasks, it is not suspend.
 */
package com.beldera.security.vpn.data

import app.settings.AppSettings

fun setSyncFirstInFilterTask(syncFirstInFilter: Boolean) {
    AppSettings.setSyncFirstInFilter(syncFirstInFilter)
}
