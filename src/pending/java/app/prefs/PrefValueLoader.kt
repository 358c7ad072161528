/*
 * Coroutine block that wraps key as a String preference key and passes it to
 * SettingsStore.forwardRead.
 */
package app.prefs

import app.attributes.stringKey
import app.coroutines.CoroutineScope

/**
 * String [key] anahtarı için [SettingsStore.forwardRead] çağırır.
 */
class PrefValueLoader(val key: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        SettingsStore.forwardRead(stringKey(key))
    }
}
