/*
 * Exposes a Preferences flow as a cold Double flow, so each collect subscribes upstream again and
 * sends every snapshot through a DoublePreferenceCollector.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DoublePreferenceFlow(
    private val flow: Flow<Preferences>,
    private val key: String,
    private val defaultValue: Double
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        // Suspends until the upstream flow completes or is cancelled.
        flow.collect(
            DoublePreferenceCollector(
                collector = collector,
                key = key,
                defaultValue = defaultValue
            )
        )
    }
}
