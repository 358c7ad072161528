/*
 * Turns a Preferences flow into a flow of one typed, decrypted value by running upstream through a
 * new PrefValueCollector for each downstream collector.
 */
package app.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

internal class PrefValueFlow(
    private val upstream: Flow<Preferences>,
    private val key: String,
    private val defaultValue: Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(PrefValueCollector(collector, key, defaultValue))
    }
}
