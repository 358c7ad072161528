/*
 * Turns each attribute snapshot into the boolean stored under the key, or the default when that
 * key is absent.
 */
package app.prefs

import app.attributes.Attributes
import app.attributes.booleanKey
import app.flow.FlowCollector

class BooleanSettingCollector(private val collector: FlowCollector<Boolean>, private val key: String, private val defaultValue: Boolean) : FlowCollector<Attributes> {
	override suspend fun emit(value: Attributes) {
		collector.emit(value[booleanKey(key)] ?: defaultValue)
	}
}
