/*
 * Holds a key and int and passes both to SettingsStore.forwardPutInt when invoked.
 */
package app.prefs

import kotlinx.coroutines.CoroutineScope

class PutIntLambda(private val key: String, private val value: Int) {

    suspend operator fun invoke(scope: CoroutineScope) {
        SettingsStore.forwardPutInt(key, value)
    }
}
