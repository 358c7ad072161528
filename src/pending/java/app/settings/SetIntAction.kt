/*
 * Suspending action that passes its stored key and Int value to SettingsStore.putSyncInt.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope

class SetIntAction(private val key: String, private val value: Int) {
    suspend operator fun invoke(scope: CoroutineScope) {
        SettingsStore.putSyncInt(key, value)
    }
}
