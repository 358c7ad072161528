/*
 * Puts a Double into the mutable preferences under a double-typed key, overwriting any earlier
 * value.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.doublePreferencesKey

suspend fun MutablePreferences.setDoubleAction(key: String, value: Double) {
    this[doublePreferencesKey(key)] = value
}
