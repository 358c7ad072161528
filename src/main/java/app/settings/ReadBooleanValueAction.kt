/*
 * Copies the stored boolean for key into ref; an absent key leaves ref's current value as the
 * default.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlin.jvm.internal.Ref

fun readBooleanValueAction(prefs: Preferences, key: String, ref: Ref.BooleanRef): Boolean {
    ref.element = prefs[booleanPreferencesKey(key)] ?: ref.element
    // Always true, so Flow.first accepts the first snapshot.
    return true
}
