/*
 * Maps each attribute snapshot to the double stored under s, or to the default when no value
 * exists.
 */
package app.prefs

import app.attributes.Attributes
import app.attributes.doubleKey
import app.flow.FlowCollector

class DoubleSettingCollector(private val collector: FlowCollector<Double>, private val s: String, private val defaultValue: Double) : FlowCollector<Attributes> {
	override suspend fun emit(value: Attributes) {
		collector.emit(value[doubleKey(s)] ?: defaultValue)
	}
}
