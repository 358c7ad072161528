/*
 * Reads the float for key from the first DataStore snapshot into ref and returns that snapshot.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

suspend fun CoroutineScope.readFloatOrDefaultAction(key: String, ref: Ref.FloatRef): Any = try {
    DataStoreUtil.dataFlow.first { prefs ->
        readFloatValueAction(prefs, key, ref)
    }
} catch (e: Exception) {
    // On an exception the result of handleReadFailure is returned instead of the snapshot.
    DataStoreUtil.handleReadFailure(key, "float")
}
