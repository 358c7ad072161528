/*
 * Suspending action that passes its stored key and Float value to SettingsStore.putSyncFloat.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope

class SetFloatAction(private val key: String, private val value: Float) {
    suspend operator fun invoke(scope: CoroutineScope) {
        SettingsStore.putSyncFloat(key, value)
    }
}
