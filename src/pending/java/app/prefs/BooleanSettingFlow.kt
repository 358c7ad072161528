/*
 * Exposes one boolean setting as a flow by collecting the attribute source through a
 * BooleanSettingCollector for the key.
 */
package app.prefs

import app.attributes.Attributes
import app.flow.Flow
import app.flow.FlowCollector

class BooleanSettingFlow(private val data: Flow<Attributes>, private val key: String, private val defaultValue: Boolean) : Flow<Boolean> {
	override suspend fun collect(collector: FlowCollector<Boolean>) {
		data.collect(BooleanSettingCollector(collector, key, defaultValue))
	}
}
