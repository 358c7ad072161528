/*
 * For each Preferences snapshot, emits the string for key, either read as stored or read under the
 * key's hash and decrypted, with defaultValue in place of missing or unreadable entries.
 */
package app.settings

import android.text.TextUtils
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal class StringPrefCollector(
    private val collector: FlowCollector<String?>,
    private val encrypted: Boolean,
    private val key: String,
    private val defaultValue: String?
) : FlowCollector<Preferences> {
    override suspend fun emit(preferences: Preferences) {
        var result: String?
        if (!encrypted) {
            // 没有加密使用原来的
            val stringKey = stringPreferencesKey(key)
            // Here only a missing key gives defaultValue; a saved empty string is emitted as is.
            result = preferences[stringKey] ?: defaultValue
        } else {
            // Encrypted values are stored under the hash of the key
            val hash = key.hashCode().toString()
            val saved = preferences[stringPreferencesKey(hash)]
            // In encrypted mode an empty saved value counts the same as a missing one.
            if (TextUtils.isEmpty(saved)) {
                result = defaultValue
            } else {
                try {
                    val decrypt = DataStoreUtil.instance.aesDecodeString(saved!!)
                    result = decrypt
                } catch (e: Exception) {
                    // A failed decryption emits defaultValue and reports the key, so collection
                    // goes on instead of throwing.
                    result = defaultValue
                    DataStoreUtil.instance.reportTypeMismatch(
                        key,
                        "string",
                        true
                    )
                }
            }
        }
        collector.emit(result)
    }
}
