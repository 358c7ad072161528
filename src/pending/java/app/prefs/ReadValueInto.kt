package app.prefs

import android.text.TextUtils
import app.attributes.Attributes
import app.attributes.stringKey
import kotlin.jvm.internal.Ref

internal suspend fun Attributes.readValueInto(
	holder: Ref.ObjectRef<String?>, bHash: Boolean, key: String, def: String?
): Boolean {
	if (!bHash) {
		holder.element = get(stringKey(key)) ?: def
	} else {
		val value = get(stringKey(key.hashCode().toString()))
		// An empty or missing hashed value yields def instead of being passed to readString.
		holder.element = if (!TextUtils.isEmpty(value)) readString(value!!) else def
	}
	// Always matches, so the first emitted value is the one read.
	return true
}
