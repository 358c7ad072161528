/*
 * Turns a Preferences flow into a flow of one string setting, read plainly or decrypted as
 * encrypted says, by running upstream through a fresh StringPrefCollector for each downstream
 * collector.
 */
package app.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

internal class StringPrefFlow(
    private val upstream: Flow<Preferences>,
    private val encrypted: Boolean,
    private val key: String,
    private val defaultValue: String?
) : Flow<String?> {
    override suspend fun collect(flow: FlowCollector<String?>) {
        upstream.collect(StringPrefCollector(flow, encrypted, key, defaultValue))
    }
}
