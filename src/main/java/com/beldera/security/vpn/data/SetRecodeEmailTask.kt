/*
 * Stores the given email string in AppSettings via setRecodeEmail.
 */
package com.beldera.security.vpn.data

import app.settings.AppSettings

suspend fun setRecodeEmailTask(email: String) {
    AppSettings.setRecodeEmail(email)
}
