package app.settings

import android.text.TextUtils
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref
import logging.Logger

object DataStoreUtil {

    //region Long

    @Suppress("DEPRECATION")
    fun flowPrefLong(key: String, defaultValue: Long): Flow<Long> {
        val outerFlow: Flow<Preferences> = app.dataStore.data
        return LongPrefFlow(outerFlow, key, defaultValue)
    }

    // Emits the long stored under [key], or [defaultValue] when it is absent
    @Suppress("PrivatePropertyName")
    private class LongPrefFlow(
        private val flow: Flow<Preferences>,
        private val key: String,
        private val defaultValue: Long
    ) : Flow<Long> {
        override suspend fun collect(collect: FlowCollector<Long>) {
            flow.collect(object : FlowCollector<Preferences> {
                override suspend fun emit(value: Preferences) {
                    // This runs for every change to the store, so the same value can be emitted
                    // again when an unrelated key changes.
                    val k =
                        value[longPreferencesKey(key)] ?: defaultValue
                    collect.emit(k)
                }
            })
        }
    }

    suspend fun putPrefLong(key: String, value: Long) {
        app.dataStore.edit { it[longPreferencesKey(key)] = value }
    }

    /**
     * This stores 0 instead of removing the key, so later reads return 0, not the caller's
     * defaultValue.
     */
    suspend fun deletePrefLong(key: String) = putPrefLong(key, 0L)
    //endregion

    //region Boolean

    @Suppress("DEPRECATION")
    fun flowPrefBoolean(key: String, defaultValue: Boolean): Flow<Boolean> {
        return app.dataStore.data.map { it[booleanPreferencesKey(key)] ?: defaultValue }
    }

    @Suppress("PrivatePropertyName")
    suspend fun putPrefBoolean(key: String, value: Boolean) {
        app.dataStore.edit { it[booleanPreferencesKey(key)] = value }
    }
    //endregion

    //region Set<String>
    suspend fun writeSyncSetString(key: String, set: Set<String>) {
        val k = stringSetPreferencesKey(key)
        app.dataStore.edit { it[k] = set }
    }

    fun writeAsyncSetString(key: String, value: Set<String>) {
        // The write runs on scopeNet and this returns at once, so an immediate read may still see
        // the old set.
        scopeNet.launch { writeSyncSetString(key, value) }
    }

    fun readSetString(key: String, default: Set<String>): Set<String> {
        val result = Ref.ObjectRef<Set<String>>()
        runBlocking {
            try {
                app.dataStore.data.first {
                    result.element = it[stringSetPreferencesKey(key)] ?: default
                    true
                }
            } catch (e: Exception) {
                reportTypeMismatch(key, "stringset")
            }
        }
        // Falls back to default when reading failed and result.element was never set.
        return result.element ?: default
    }

    //endregion

    //region String

    suspend fun writeSyncString(key: String, value: String, isUsingHash: Boolean = false) {
        app.dataStore.edit {
            if (TextUtils.isEmpty(value)) {
                // an empty value removes the entry
                try {
                    // The removed key must match how it was written: with hashing, the key "a" is
                    // stored as "97", the hash code of "a".
                    val k = stringPreferencesKey(if (isUsingHash) key.hashCode().toString() else key)
                    if (it.contains(k)) it.remove(k)
                } catch (e: Exception) {
                    // Removal errors are only logged, so the edit still completes.
                    Logger.e("remove error:$e")
                }
            } else if (!isUsingHash) {
                it[stringPreferencesKey(key)] = value
            } else {
                // hashed keys hold the encrypted value
                val k = stringPreferencesKey(key.hashCode().toString())
                it[k] = encryptString(value)
            }
        }
    }

    suspend fun putPrefText(key: String, value: String, isUsingHash: Boolean = false) =
        writeSyncString(key, value, isUsingHash)

    /**
     * Reads a string synchronously; with [isUsingHash] the value is stored encrypted
     * under the hash of [key].
     */
    @Suppress("UNCHECKED_CAST")
    fun readString(key: String, defaultValue: String, isUsingHash: Boolean = false): String {
        val result = Ref.ObjectRef<String>()
        // runBlocking holds the calling thread until DataStore emits its first snapshot.
        runBlocking {
            try {
                app.dataStore.data.first {
                    if (!isUsingHash) {
                        result.element = it[stringPreferencesKey(key)] ?: defaultValue
                    } else {
                        val raw = it[stringPreferencesKey(key.hashCode().toString())]
                        // A missing or empty stored string yields defaultValue without trying to
                        // decrypt it.
                        result.element = if (TextUtils.isEmpty(raw)) {
                            defaultValue
                        } else {
                            aesDecodeString(raw!!)
                        }
                    }
                    true // stop at the first emitted value
                }
            } catch (e: Exception) { // stored value of another type
                reportTypeMismatch(key, "string", isUsingHash)
            }
        }
        // When reading fails, result.element is never set, so the caller gets defaultValue instead
        // of an exception.
        return result.element ?: defaultValue
    }
    //endregion
}
