/*
 * Maps a stream of Preferences snapshots to Float values by reading the float stored under the
 * given key and emitting it downstream.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class FloatValueCollector(
    private val collector: FlowCollector<Float>,
    private val key: String,
    private val defaultValue: Float
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val float = value[floatPreferencesKey(key)]
        // A missing key emits the default, so each snapshot yields exactly one value.
        collector.emit(float ?: defaultValue)
    }
}
