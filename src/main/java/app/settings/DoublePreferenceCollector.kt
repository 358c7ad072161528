/*
 * Forwards each Preferences snapshot to the wrapped collector as the Double stored under the key
 * name.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.doublePreferencesKey
import kotlinx.coroutines.flow.FlowCollector

internal class DoublePreferenceCollector(
    private val collector: FlowCollector<Double>,
    private val key: String,
    private val defaultValue: Double
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // When the key is absent, defaultValue is emitted, so downstream never receives null.
        collector.emit(value[doublePreferencesKey(key)] ?: defaultValue)
    }
}
