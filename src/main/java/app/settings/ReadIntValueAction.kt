/*
 * Copies the stored int for key into ref; an absent key leaves ref unchanged.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlin.jvm.internal.Ref

fun readIntValueAction(prefs: Preferences, key: String, ref: Ref.IntRef): Boolean {
    ref.element = prefs[intPreferencesKey(key)] ?: ref.element
    // Always true, so Flow.first accepts the first snapshot.
    return true
}
