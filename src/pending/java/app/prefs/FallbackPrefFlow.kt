/*
 * Turns a preferences flow into a String flow: each snapshot yields exactly one String from
 * FallbackPrefCollector, using the fallback when the key is missing or unreadable.
 */
package app.prefs

import app.attributes.Attributes
import app.flow.Flow
import app.flow.FlowCollector

/**
 * Tercih akışını [FallbackPrefCollector] üzerinden String değer
 * akışına dönüştürür.
 */
class FallbackPrefFlow(
    val flow: Flow<Attributes>,
    val usesHash: Boolean,
    val key: String,
    val fallback: String
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(FallbackPrefCollector(collector, usesHash, key, fallback))
    }
}
