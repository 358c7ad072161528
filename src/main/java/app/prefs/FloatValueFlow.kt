/*
 * Exposes an upstream Preferences flow as a Float flow; each snapshot becomes the float under key,
 * or the default when absent.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FloatValueFlow(
    private val upstream: Flow<Preferences>,
    private val key: String,
    private val defaultValue: Float
) : Flow<Float> {

    override suspend fun collect(collector: FlowCollector<Float>) {
        // Each collect call starts its own upstream collection.
        upstream.collect(FloatValueCollector(collector, key, defaultValue))
    }
}
