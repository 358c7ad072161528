/*
 * Float counterpart of DoublePrefLoader: snapshots go to FloatPrefReader, which fills the shared
 * FloatRef, and a thrown exception sends the Float key to SettingsStore.forwardRead.
 */
package app.prefs

import app.attributes.floatKey
import app.coroutines.CoroutineScope
import app.flow.collectWhile
import kotlin.jvm.internal.Ref

/**
 * Tercih akışından Float değeri [ref]'e okur; hata olursa
 * [SettingsStore.forwardRead] çağrılır.
 */
class FloatPrefLoader(val key: String, val ref: Ref.FloatRef) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(coroutineScope: CoroutineScope): Any? =
        try {
            SettingsStore.preferencesFlow.collectWhile(FloatPrefReader(ref, key))
        } catch (unused: Exception) {
            SettingsStore.forwardRead(floatKey(key))
            // The failure branch yields Unit, so invoke still returns a value.
            Unit
        }
}
