/*
 * Writes or removes one string entry, keyed by the key or, when hashKey is set, by its hash code
 * in decimal.
 */
package app.prefs

import android.text.TextUtils
import app.attributes.Attributes.CacheEditor
import app.attributes.stringKey
import logging.Logger

internal suspend fun CacheEditor.editStringEntry(value: String?, hashKey: Boolean, key: String) {
	// A null value also counts as empty, so value!! below never throws.
	if (TextUtils.isEmpty(value)) {
		try {
			// An empty value removes the entry.
			val k = stringKey(if (hashKey) key.hashCode().toString() else key)
			if (contains(k)) remove(k)
		} catch (e: Exception) {
			Logger.log("remove error:$e")
		}
	} else {
		if (!hashKey) {
			put(stringKey(key), value!!)
		} else {
			put(stringKey(key.hashCode().toString()), forwardReadString(value!!))
		}
	}
}
