/*
 * Maps each Preferences snapshot to the string set saved under key, or defaultValue when none is
 * saved, and passes it on to the wrapped collector.
 */
package app.settings

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey

internal class StringSetCollector(
    private val collector: FlowCollector<Set<String>>,
    private val key: String,
    private val defaultValue: Set<String>,
) : FlowCollector<Preferences> {
    override suspend fun emit(preferences: Preferences) {
        val saved = preferences[stringSetPreferencesKey(key)]
        // A saved empty set is passed on unchanged; only a missing entry falls back.
        val result = saved ?: defaultValue
        collector.emit(result)
    }

}
