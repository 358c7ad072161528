package app.prefs

import app.attributes.Attributes
import app.attributes.CacheEditor
import app.attributes.booleanKey
import app.attributes.doubleKey
import app.attributes.floatKey
import app.attributes.intKey
import app.attributes.longKey
import app.attributes.stringKey
import app.flow.Flow
import app.flow.first
import app.flow.map
import kotlinx.coroutines.runBlocking

object SettingsStore {
    /**
     * Opened on first use, so loading the object alone does no storage work.
     */
    private val instance by lazy { Infra.persistence.preferences("reader_settings") }

    private val preferencesFlow by lazy { instance.attributes }

    suspend fun writeBoolean(key: String, value: Boolean) {
        preferencesFlow.edit { put(booleanKey(key), value) }
    }

    suspend fun writeLong(key: String, value: Long) {
        preferencesFlow.edit { put(longKey(key), value) }
    }

    suspend fun writeInt(key: String, value: Int) {
        preferencesFlow.edit { put(intKey(key), value) }
    }

    suspend fun writeFloat(key: String, value: Float) {
        preferencesFlow.edit { put(floatKey(key), value) }
    }

    suspend fun writeDouble(key: String, value: Double) {
        preferencesFlow.edit { put(doubleKey(key), value) }
    }

    // Keeps the fallback when the entry is missing; a failing read hands the key to migrateBoolean.
    fun readBoolean(key: String, fallback: Boolean): Boolean {
        var result = fallback
        // Blocks the caller until the first snapshot is read or the read fails.
        runBlocking {
            try {
                // The predicate always returns true, so only the first emitted snapshot is read
                // and collection stops there.
                preferencesFlow.first { attrs ->
                    result = attrs[booleanKey(key)] ?: result
                    true
                }
            } catch (e: Exception) {
                migrateBoolean(booleanKey(key))
            }
        }
        return result
    }

    private suspend fun migrateBoolean(entryKey: Attributes.Key<Boolean>) {
        return
    }

    fun Flow<Attributes>.flowLong(key: String, default: Long): Flow<Long> {
        // Emits default whenever the entry is absent from a snapshot.
        return map { it[longKey(key)] ?: default }
    }

    fun putString(
        key: String,
        value: String?,
        commit: Boolean,
    ) {
        // Blocks the calling thread until the edit has finished.
        runBlocking { postString(key, value, commit) }
    }

    private suspend fun postString(
        key: String,
        value: String?,
        commit: Boolean,
    ) {
        preferencesFlow.edit {
            putOrRemove(stringKey(key), value)
        }
    }

    fun <T> CacheEditor.putOrRemove(
        key: Attributes.Key<T>,
        value: T?,
    ) {
        // A null value deletes the entry rather than storing null, so later reads get their
        // default or fallback.
        if (value == null) remove(key) else put(key, value)
    }
}
