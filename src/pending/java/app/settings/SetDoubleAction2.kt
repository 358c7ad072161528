/*
 * Suspending action that passes its stored key and Double value to SettingsStore.putSyncDouble.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope

class SetDoubleAction2(private val key: String, private val value: Double) {
    suspend operator fun invoke(scope: CoroutineScope) {
        SettingsStore.putSyncDouble(key, value)
    }
}
