/*
 * Exposes one double setting as a flow by collecting the attribute source through a
 * DoubleSettingCollector for s.
 */
package app.prefs

import app.attributes.Attributes
import app.flow.Flow
import app.flow.FlowCollector

class DoubleSettingFlow(private val data: Flow<Attributes>, private val s: String, private val defaultValue: Double) : Flow<Double> {
	override suspend fun collect(collector: FlowCollector<Double>) {
		data.collect(DoubleSettingCollector(collector, s, defaultValue))
	}
}
