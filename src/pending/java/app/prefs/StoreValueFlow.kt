/*
 * Turns an upstream Preferences flow into typed setting values, converting each stored entry to
 * the type of the default value.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoreValueFlow(
    private val upstream: Flow<Preferences>,
    private val key: String,
    private val defaultValue: Any?
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call starts its own upstream collection.
        upstream.collect(StoreValueCollector(collector, key, defaultValue))
    }
}
