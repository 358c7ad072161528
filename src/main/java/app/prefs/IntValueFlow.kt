/*
 * Exposes an upstream Preferences flow as an Int flow; each snapshot becomes the int under key, or
 * the default.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntValueFlow(
    private val upstream: Flow<Preferences>,
    private val key: String,
    private val defaultValue: Int
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collect call starts its own upstream collection.
        upstream.collect(IntValueCollector(collector, key, defaultValue))
    }
}
