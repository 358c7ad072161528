/*
 * Holds a key and float and passes both to SettingsStore.forwardPutFloat when invoked.
 */
package app.prefs

import kotlinx.coroutines.CoroutineScope

class PutFloatLambda(private val key: String, private val value: Float) {

    suspend operator fun invoke(scope: CoroutineScope) {
        SettingsStore.forwardPutFloat(key, value)
    }
}
