/*
 * Forwards each Preferences snapshot to the wrapped collector as the Boolean stored under the key
 * name.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanPreferenceCollector(
    private val collector: FlowCollector<Boolean>,
    private val key: String,
    private val defaultValue: Boolean
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // When the key is absent, defaultValue is emitted, so downstream never receives null.
        collector.emit(value[booleanPreferencesKey(key)] ?: defaultValue)
    }
}
