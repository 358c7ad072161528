/*
 * Suspending action that hands off to SettingsStore.clear each time it is invoked.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope

class ClearAllPreferences() {
    suspend operator fun invoke(scope: CoroutineScope) {
        SettingsStore.clear()
    }
}
