/*
 * Turns a Preferences flow into a flow of one string set by giving each downstream collector its
 * own StringSetCollector, so every upstream snapshot yields one set.
 */
package app.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

internal class StringSetFlow(
    private val upstream: Flow<Preferences>,
    private val key: String,
    private val defaultValue: Set<String>,
) : Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        upstream.collect(StringSetCollector(collector, key, defaultValue))
    }
}
