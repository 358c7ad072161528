/*
 * Runs in a coroutine to copy a stored Double into a caller-held DoubleRef, feeding each
 * preferences snapshot to DoublePrefReader; any exception hands the Double key to
 * SettingsStore.forwardRead.
 */
package app.prefs

import app.attributes.doubleKey
import app.coroutines.CoroutineScope
import app.flow.collectWhile
import kotlin.jvm.internal.Ref

/**
 * Tercih akışından Double değeri [ref]'e okur; hata olursa
 * [SettingsStore.forwardRead] çağrılır.
 */
class DoublePrefLoader(val key: String, val ref: Ref.DoubleRef) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(coroutineScope: CoroutineScope): Any? =
        try {
            SettingsStore.preferencesFlow.collectWhile(DoublePrefReader(ref, key))
        } catch (unused: Exception) {
            SettingsStore.forwardRead(doubleKey(key))
            // Unit gives the failure branch a value, since invoke returns Any?.
            Unit
        }
}
