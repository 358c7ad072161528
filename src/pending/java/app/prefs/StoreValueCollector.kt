package app.prefs

import android.text.TextUtils
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.text.StringDecoder2
import kotlinx.coroutines.flow.FlowCollector

class StoreValueCollector(
    private val collector: FlowCollector<Any?>,
    private val key: String,
    private val defaultValue: Any?
) : FlowCollector<Preferences> {

    /**
     * Emits exactly one value per Preferences snapshot.
     */
    override suspend fun emit(value: Preferences) {
        // Entries are stored under the hash code of the setting name
        val valueString: String? = value[stringPreferencesKey(key.hashCode().toString())]
        // A missing or empty entry emits the default and leaves the store unchanged.
        if (TextUtils.isEmpty(valueString)) {
            collector.emit(defaultValue)
            return
        }
        var v: Any?
        try {
            // The !! holds because null and empty were handled above.
            val text = SettingsStore.readString(valueString!!)
            // The stored text is converted to the type of the default value
            v = when (defaultValue) {
                is Int -> text.toInt()
                is Long -> text.toLong()
                is Float -> text.toFloat()
                is Double -> text.toDouble()
                is Boolean -> text != StringDecoder2.decode(-1143653150930767L)
                is String -> text
                else -> throw IllegalArgumentException("can not find the $key type")
            }
        } catch (e: Exception) {
            // An unreadable entry is dropped and the default is used instead
            SettingsStore.removeValue(stringPreferencesKey(key.hashCode().toString()))
            // Read and conversion failures, including an unsupported default type, emit the
            // default here.
            v = defaultValue
        }
        collector.emit(v)
    }
}
