/*
 * Reads a string setting into holder from the first preferences snapshot; if that throws, it
 * removes the entry under stringKey(key) and returns Unit.
 */
package app.prefs

import app.attributes.stringKey
import app.flow.collectFirst
import kotlin.jvm.internal.Ref
import coroutines.CoroutineScope

internal suspend fun CoroutineScope.readOrRemove(key: String, holder: Ref.ObjectRef<String?>, bHash: Boolean, def: String?): Any? {
	return try {
		preferencesFlow.collectFirst { oldPreferences -> oldPreferences.readValueInto(holder, bHash, key, def) }
	} catch (e: Exception) {
		// A failed read drops the stored entry.
		removeString(stringKey(key))
		Unit
	}
}
