/*
 * Forwards a boolean write for key s from inside a coroutine scope.
 */
package app.prefs

import coroutines.CoroutineScope

internal suspend fun CoroutineScope.putBooleanBlock(s: String, boolean: Boolean) {
	forwardPutBoolean(s, boolean)
}
