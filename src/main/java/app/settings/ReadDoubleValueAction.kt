/*
 * Copies the stored double for key into ref; an absent key leaves ref's current value as the
 * default.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.doublePreferencesKey
import kotlin.jvm.internal.Ref

fun readDoubleValueAction(prefs: Preferences, key: String, ref: Ref.DoubleRef): Boolean {
    ref.element = prefs[doublePreferencesKey(key)] ?: ref.element
    // Always true, so Flow.first accepts the first snapshot.
    return true
}
