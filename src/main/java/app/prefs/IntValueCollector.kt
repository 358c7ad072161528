/*
 * Maps a stream of Preferences snapshots to Int values by reading the int stored under the given
 * key and emitting it downstream.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class IntValueCollector(
    private val collector: FlowCollector<Int>,
    private val key: String,
    private val defaultValue: Int
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val int = value[intPreferencesKey(key)]
        // A missing key emits the default, so each snapshot yields exactly one value.
        collector.emit(int ?: defaultValue)
    }
}
