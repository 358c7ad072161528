/*
 * When invoked on editable preferences, stores the held string set under key, replacing any set
 * saved there before.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringSetPreferencesKey

internal class StringSetWriteLambda(
    private val key: String,
    private val values: Set<String>
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[stringSetPreferencesKey(key)] = values
    }
}
