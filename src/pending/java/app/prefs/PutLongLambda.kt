/*
 * Holds a key and long and passes both to SettingsStore.forwardPutLong when invoked.
 */
package app.prefs

import kotlinx.coroutines.CoroutineScope

class PutLongLambda(private val key: String, private val value: Long) {

    suspend operator fun invoke(scope: CoroutineScope) {
        SettingsStore.forwardPutLong(key, value)
    }
}
