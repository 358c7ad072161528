/*
 * For each Preferences snapshot, decrypts the string saved for key and converts it to
 * defaultValue's type before emitting; missing or unusable entries emit defaultValue.
 */
package app.settings

import android.text.TextUtils
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal class PrefValueCollector(
    private val collector: FlowCollector<Any?>,
    private val key: String,
    private val defaultValue: Any?
) : FlowCollector<Preferences> {
    override suspend fun emit(preferences: Preferences) {
        // Encrypted values are stored under the hash of the key
        val hash = key.hashCode().toString()
        val saved = preferences[stringPreferencesKey(hash)]
        // A missing or empty saved string counts as nothing saved, so nothing is decrypted.
        if (TextUtils.isEmpty(saved)) {
            collector.emit(defaultValue)
            return
        }
        var result: Any?
        try {
            val decrypt = DataStoreUtil.instance.aesDecodeString(saved!!)
            // The runtime type of defaultValue picks the conversion: a default of 5 with "12"
            // decrypted gives 12, and for Boolean only "0" means false.
            result = when (defaultValue) {
                is Int -> decrypt.toInt()
                is Long -> decrypt.toLong()
                is Float -> decrypt.toFloat()
                is Double -> decrypt.toDouble()
                is Boolean -> (decrypt != "0")
                is String -> decrypt
                else -> throw IllegalArgumentException("can not find the $key type")
            }
        } catch (e: Exception) {
            // Failures in decryption or parsing, and an unsupported or null default, all end here
            // and give defaultValue.
            result = defaultValue
            DataStoreUtil.instance.reportTypeMismatch(key, "string", true)
        }
        collector.emit(result)
    }
}
