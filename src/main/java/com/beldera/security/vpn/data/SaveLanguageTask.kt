/*
 * Stores the given language string in AppSettings from a coroutine.
 */
package com.beldera.security.vpn.data

import app.settings.AppSettings

suspend fun saveLanguageTask(language: String) {
    AppSettings.saveLanguage(language)
}
