/*
 * Copies the stored float for key into ref; an absent key leaves ref unchanged.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import kotlin.jvm.internal.Ref

fun readFloatValueAction(prefs: Preferences, key: String, ref: Ref.FloatRef): Boolean {
    ref.element = prefs[floatPreferencesKey(key)] ?: ref.element
    // Always true, so Flow.first accepts the first snapshot.
    return true
}
