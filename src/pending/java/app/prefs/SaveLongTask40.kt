/*
 * Suspend task that, when invoked, saves its constructor Long through VpnSettings.saveLongSetting
 * under a key from StringDecoder2; the scope is unused.
 */
package app.prefs

import app.text.StringDecoder2
import kotlinx.coroutines.CoroutineScope

class SaveLongTask40(private val value:Long): suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		VpnSettings.saveLongSetting(StringDecoder2.decode(-1147192203982671L), value)
	}
}
