package app.prefs

import android.text.TextUtils
import app.attributes.Attributes
import app.attributes.stringKey
import app.flow.FlowCollector

/**
 * Tercihlerden [key] değerini okuyup [collector]'a yayar; değer yoksa
 * ya da okunamazsa [fallback] yayılır. [usesHash] açıksa değer,
 * anahtarın hash'i altında aranır ve [SettingsStore.readString] ile okunur.
 */
class FallbackPrefCollector(
    val collector: FlowCollector<String>,
    val usesHash: Boolean,
    val key: String,
    val fallback: String
) : FlowCollector<Attributes> {

    override suspend fun emit(attributes: Attributes) {
        val value: String
        if (!usesHash) {
            value = attributes.get(stringKey(key)) ?: fallback
        } else {
            // Under hashing, the stored entry is a key for readString, not the value itself.
            val hash = attributes.get(stringKey(key.hashCode().toString()))
            // Null or empty both count as missing, so hash!! below never sees null.
            if (TextUtils.isEmpty(hash)) {
                value = fallback
            } else {
                value = try {
                    SettingsStore.readString(hash!!)
                } catch (unused: Exception) {
                    // A failed read forwards the hashed key, then still emits fallback.
                    SettingsStore.forwardRead(stringKey(key.hashCode().toString()))
                    fallback
                }
            }
        }
        collector.emit(value)
    }
}
