/*
 * Forwards a double write for key s from inside a coroutine scope.
 */
package app.prefs

import coroutines.CoroutineScope

internal suspend fun CoroutineScope.putDoubleBlock(s: String, double: Double) {
	forwardPutDouble(s, double)
}
