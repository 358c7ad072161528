/*
 * Wraps one Preferences DataStore behind typed helpers for app settings, most of which block the
 * calling thread. Every path goes through the store getter, which uses the instance passed to init
 * when set and otherwise a file-backed store on the application context. Plain values live under
 * their own key with their native type. Encrypted values are turned into strings and stored under
 * an AES-encrypted key name, while the hash-keyed text helpers store encrypted text under the
 * key's hashCode. Reads either take one Preferences snapshot or return a Flow, and dataFlow
 * replaces IO and corruption errors with empty preferences so readers fall back to their defaults.
 */
package app.settings

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.common.AesCrypto
import com.beldera.security.vpn.data.VpnDataStore
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger

/**
 * DataStoreUtil - 데이터스토어 유틸리티
 *
 * 데이터스토어 유틸리티를 제공하는 유틸리티 클래스입니다.
 * 데이터스토어 유틸리티 관련 기능을 제공합니다.
 */
object DataStoreUtil {

    private const val TAG = "DataStoreUtil"

    /**
     * Null until init is called; while null, store falls back to the context-backed delegate, so
     * init must run before first use for the injected store to be the one read and written.
     */
    private var dataStore: DataStore<Preferences>? = null

    // 읽기에 사용하는 Preferences 흐름
    private val data: Flow<Preferences> get() = store.data

    /**
     * 초기화
     *
     * 사용할 데이터스토어를 설정합니다.
     */
    fun init(dataStore: DataStore<Preferences>) {
        // Only the reference is swapped; nothing is copied from the fallback store.
        this.dataStore = dataStore
    }

    /**
     * Int 값 읽기
     * 
     * 동기식으로 데이터스토어에서 Int 값을 읽습니다.
     * 읽기에 실패하면 기본값을 반환합니다.
     */
    fun readIntSync(key: String, defaultValue: Int): Int {
        // Ref.IntRef lets the lambda inside runBlocking hand back a result; it starts at the
        // default so a failed read or a missing entry returns it.
        val result = Ref.IntRef()
        result.element = defaultValue
        
        runBlocking {
            try {
                // first with a predicate that returns true stops after the first Preferences
                // snapshot, so this reads the current value once instead of observing. Any
                // exception thrown while reading is caught and only logged, leaving the default.
                data.first { preferences ->
                    result.element = (preferences[intPreferencesKey(key)] ?: result.element)
                    true
                }
            } catch (e: Exception) {
                onFailure(key, "int")
            }
        }
        
        return result.element
    }
    
    /**
     * Long 값 읽기
     * 
     * 동기식으로 데이터스토어에서 Long 값을 읽습니다.
     * 읽기에 실패하면 기본값을 반환합니다.
     */
    fun readLongSync(key: String, defaultValue: Long): Long {
        val result = Ref.LongRef()
        result.element = defaultValue

        runBlocking {
            try {
                // Same single-snapshot read as readIntSync, for Long keys.
                data.first { preferences ->
                    result.element = (preferences[longPreferencesKey(key)] ?: result.element)
                    true
                }
            } catch (e: Exception) {
                onFailure(key, "long")
            }
        }

        return result.element
    }

    /**
     * Float 값 흐름
     *
     * 키의 Float 값을 흐름으로 제공합니다. 값이 없으면 기본값을 내보냅니다.
     */
    fun floatFlow(key: String, defaultValue: Float): Flow<Float> {
        // Unlike the blocking readers, this emits on every store change, and it is built on data,
        // which has no error handler, so an IOException reaches the collector.
        return data.map { preferences ->
            preferences[floatPreferencesKey(key)] ?: defaultValue
        }
    }

    /**
     * Int 값 흐름
     *
     * 키의 Int 값을 흐름으로 제공합니다. 값이 없으면 기본값을 내보냅니다.
     */
    fun intFlow(key: String, defaultValue: Int): Flow<Int> {
        // Same as floatFlow for Int keys; a key with no entry emits defaultValue on each change.
        return data.map { preferences ->
            preferences[intPreferencesKey(key)] ?: defaultValue
        }
    }

    /**
     * Float 값 쓰기
     *
     * 동기식으로 데이터스토어에 Float 값을 씁니다.
     */
    fun writeFloatSync(key: String, value: Float) {
        // runBlocking waits until edit has committed, so a read right after sees the new value, at
        // the cost of blocking the caller meanwhile.
        runBlocking {
            store.edit { preferences ->
                preferences[floatPreferencesKey(key)] = value
            }
        }
    }
    
    /**
     * Int 값 쓰기
     * 
     * 동기식으로 데이터스토어에 Int 값을 씁니다.
     */
    fun writeIntSync(key: String, value: Int) {
        runBlocking {
            store.edit { preferences ->
                preferences[intPreferencesKey(key)] = value
            }
        }
    }
    
    /**
     * String 값 쓰기
     * 
     * 동기식으로 데이터스토어에 String 값을 씁니다.
     * null 값은 무시됩니다.
     */
    fun writeStringSync(key: String, value: String?, reportFailure: Boolean) {
        // A null value returns before touching the store, so an existing entry is kept rather than
        // removed.
        if (value == null) {
            return
        }
        
        runBlocking {
            // Errors are swallowed inside writeString; reportFailure only decides whether they are
            // logged.
            writeString(key, value, reportFailure)
        }
    }

    private suspend fun writeString(key: String, value: String, reportFailure: Boolean) {
        try {
            // Stored as plain text under the plain key, not in the encrypted layout that
            // putStringBlocking uses.
            store.edit { preferences ->
                preferences[stringPreferencesKey(key)] = value
            }
        } catch (e: Exception) {
            if (reportFailure) {
                onFailure(key, "string", true)
            }
        }
    }
    
    /**
     * 키 삭제
     * 
     * 동기식으로 데이터스토어에서 키를 삭제합니다.
     */
    fun deleteKeySync(key: Preferences.Key<*>) {
        runBlocking {
            removeKey(key)
        }
    }

    private suspend fun removeKey(key: Preferences.Key<*>) {
        store.edit { preferences ->
            preferences.remove(key)
        }
    }

    // 읽기/쓰기 실패 기록
    private fun onFailure(key: String, type: String, isWrite: Boolean = false) {
        // Logs a warning only; no exception reaches the caller, who keeps its default.
        Log.w(TAG, "Failed to ${if (isWrite) "write" else "read"} $type value for $key")
    }

    /** The one DataStore on the settings file: the one init handed in, else the delegate's. */
    private val store: DataStore<Preferences>
        get() = dataStore ?: VpnDataStore.instance.context.dataStore

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later
     * writeAsyncSetString calls still run on Dispatchers.IO.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Used by writeSyncString for hash-keyed values.
     */
    private suspend fun encryptString(value: String): String = aesEncodeString(value)

    /**
     * One AesCrypto serves every encrypted read and write; encrypted entries are found by
     * encrypting the plain key again, so lookups succeed only when encrypt gives the same output
     * for the same input.
     */
    private val aesCrypto = AesCrypto()
    /**
     * preferencesDataStore yields one DataStore per file name; the name is "settings_" plus the
     * absolute hashCode of the package name, so a hashCode of -42 gives settings_42.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "settings_" + abs(VpnDataStore.instance.context.packageName.hashCode())
    )

    /**
     * Rebuilt from store.data on each access. IOException and CorruptionException are logged and
     * replaced by one empty Preferences before the flow completes, so collectors emit their
     * defaults; any other error propagates.
     */
    private val dataFlow: Flow<Preferences> get() = store.data
        .catch { error ->
            when (error) {
                is IOException, is CorruptionException -> {
                    Logger.e("DataStore 解析异常: ${error.message}")
                    GlobalScope.launch(Dispatchers.IO) {
                    }
                    // 暂时返回空数据
                    emit(emptyPreferences())
                }
                else -> throw error // 其他异常不处理
            }
        }

    /**
     * Inverse of aesEncodeString; readString uses it on hash-keyed entries.
     */
    suspend fun aesDecodeString(value: String): String {
        return aesCrypto.decrypt(value)
    }

    private suspend fun aesEncodeString(value: String): String {
        return aesCrypto.encrypt(value)
    }

    suspend fun clear() {
        // Removes every key, including encrypted and hash-keyed entries.
        store.edit { it.clear() }
    }

    fun clearSync() {
        // Blocking form of clear for callers outside a coroutine.
        runBlocking {
            store.edit { it.clear() }
        }
    }

    fun clearSyncValueForKey(key: Preferences.Key<*>) {
        runBlocking {
            // Same effect as deleteKeySync.
            store.edit { it.remove(key) }
        }
    }

    private fun getStringFlow(
        key: String,
        value: String,
        isEncrypt: Boolean = false
    ): Flow<String> {
        return dataFlow
            .catch { error ->
                when (error) {
                    is IOException, is CorruptionException -> {
                        emit(emptyPreferences())
                    }

                    else -> throw error // 其他异常不处理
                }
            }
            .map {
                // Encrypted lookups use the encrypted key name. When the entry is absent, the
                // default itself is passed to decrypt; if that throws, runCatching yields null and
                // the default is emitted. A stored value that fails to decrypt also yields the
                // default.
                if (isEncrypt) (
                        kotlin.runCatching {
                            aesCrypto.decrypt(it[stringPreferencesKey(aesCrypto.encrypt(key))] ?: value)
                        }.getOrNull() ?: value
                        )
                else it[stringPreferencesKey(key)] ?: value
            }

    }

    /**
     * Exposes the shared AesCrypto, so other code can build the same encrypted key names.
     */
    fun getAesEncrypt() = aesCrypto

    /**
     * The runtime class of value serves both as the default and as the type marker. With
     * isEncrypt, every type is read as a string under the encrypted key and parsed back: an Int
     * default of 5 becomes the fallback text "5", and toInt turns it into 5 again. Any exception,
     * including a parse failure or an unlisted type, ends in the catch below.
     */
    fun <Value> getData(
        key: String,
        value: Value,
        isEncrypt: Boolean = false
    ): Value {
        try {
            when (value) {
                is Int -> {
                    return if (isEncrypt) {
                        readStringBlocking(
                            key, value.toString(), true
                        ).toInt() as Value
                    } else {
                        readIntBlocking(key, value) as Value
                    }
                }

                is Float -> {
                    return if (isEncrypt) {
                        readStringBlocking(
                            key, value.toString(), true,
                        ).toFloat() as Value
                    } else {
                        readFloatBlocking(key, value) as Value
                    }
                }

                is Double -> {
                    return if (isEncrypt) {
                        readStringBlocking(
                            key, value.toString(), true,
                        ).toDouble() as Value
                    } else {
                        readDoubleBlocking(key, value) as Value
                    }
                }

                is Boolean -> {
                    // Encrypted booleans are stored as "1" or "0", and anything other than "0"
                    // reads as true; a missing entry falls back to the default's own digit.
                    return if (isEncrypt) {
                        (readStringBlocking(
                            key, if (value) "1" else "0", true
                        ) != "0") as Value
                    } else {
                        readBooleanBlocking(key, value) as Value
                    }
                }

                is String -> return readStringBlocking(
                    key, value, isEncrypt,
                ) as Value

                is Long -> {
                    return if (isEncrypt) {
                        readStringBlocking(
                            key, value.toString(), true,
                        ).toLong() as Value
                    } else {
                        readLongBlocking(key, value) as Value
                    }
                }

                else -> throw  IllegalArgumentException("can not find the $key type")
            }
        } catch (e: Exception) {
            // For each known type, reportTypeMismatch removes the entry in the background so a
            // later read sees the default; only the String branch passes isEncrypt, so the other
            // types target the plain key name.
            when (value) {
                is String -> {
                    reportTypeMismatch(key, "string", isEncrypt, )
                }

                is Int -> {
                    reportTypeMismatch(key, "int", )
                }

                is Long -> {
                    reportTypeMismatch(key, "long", )
                }

                is Float -> {
                    reportTypeMismatch(key, "float", )
                }

                is Double -> {
                    reportTypeMismatch(key, "double", )
                }

                is Boolean -> {
                    reportTypeMismatch(key, "boolean", )
                }
            }
            // Every failure returns the default, so callers cannot tell a stored value from a
            // fallback.
            return value
        }
    }


    fun <Value> getSyncData(
        key: String,
        value: Value,
        isEncrypt: Boolean = false
    ):
            Flow<*> {
        // The encrypted path ignores the type of value: getAnyFlow emits the decrypted String when
        // an entry exists and value otherwise.
        return if (isEncrypt) {
            getAnyFlow(key, value)
        } else {
            // Plain reads dispatch on the runtime type through toSyncFlow; an unsupported type
            // throws here, before any collection.
            value.toSyncFlow(
                key, isEncrypt
            )
        }
    }


    /**
     * Mirrors getData: the runtime type of value selects the Preferences key type, and isEncrypt
     * turns any value into a string whose key and value are both encrypted. Failures, including
     * unsupported types, are logged and dropped, so the caller gets no sign that nothing was
     * written.
     */
    fun <Value> putData(
        key: String,
        value: Value,
        isEncrypt: Boolean = false
    ) {
        try {
            when (value) {
                is Int -> {
                    if (isEncrypt) {
                        putStringBlocking(
                            key, value.toString(), true,
                        )
                    } else {
                        putIntBlocking(key, value)
                    }
                }

                is Long -> {
                    if (isEncrypt) {
                        putStringBlocking(
                            key, value.toString(), true
                        )
                    } else {
                        putLongBlocking(key, value)
                    }
                }

                is Float -> {
                    if (isEncrypt) {
                        putStringBlocking(
                            key, value.toString(), true,
                        )
                    } else {
                        putFloatBlocking(key, value)
                    }
                }

                is Double -> {
                    if (isEncrypt) {
                        putStringBlocking(
                            key, value.toString(), true,
                        )
                    } else {
                        putDoubleBlocking(key, value)
                    }
                }

                is Boolean -> {
                    // Booleans become "1" or "0" so getData can read them back with its != "0"
                    // check.
                    if (isEncrypt) {
                        putStringBlocking(
                            key, if (value) "1" else "0", true,
                        )
                    } else {
                        putBooleanBlocking(key, value)
                    }
                }

                is String -> {
                    putStringBlocking(
                        key, value, isEncrypt
                    )
                }

                else -> throw IllegalArgumentException("Unsupported $value type !!!")
            }
        } catch (e: Exception) {
            Logger.e(e, "Error putting data for key=$key with value=$value")
        }
    }

    /**
     * Suspending counterpart of putData, but with no catch: store errors and unsupported plain
     * types propagate to the caller. Encrypted values use toString, except booleans, which use "1"
     * and "0" as in putData.
     */
    suspend fun <Value> putSyncData(key: String, value: Value, isEncrypt: Boolean) {
        if (isEncrypt) {
            when (value) {
                is Boolean -> putSyncString(key, if (value) "1" else "0", true)
                else -> putSyncString(key, value.toString(), true)
            }
        } else when (value) {
            is Int -> {
                putSyncInt(key, value)
            }

            is Long -> {
                putSyncLong(key, value)
            }

            is Float -> {
                putSyncFloat(key, value)
            }

            is Double -> {
                putSyncDouble(key, value)
            }

            is Boolean -> {
                putSyncBoolean(key, value)
            }

            is String -> {
                putSyncString(key, value)
            }

            else -> throw IllegalArgumentException("unSupport $value type !!!")
        }
    }

    /**
     * Emits the set stored under key on every change, or a copy of defaultValue made by toSet when
     * the key is absent.
     */
    fun readSyncSetString(
        key: String,
        defaultValue: Set<String> = hashSetOf(),
    ): Flow<Set<String>> {
        return dataFlow
            .catch { error ->
                when (error) {
                    is IOException, is CorruptionException -> {
                        emit(emptyPreferences())
                    }

                    else -> throw error // 其他异常不处理
                }
            }
            .map { it[stringSetPreferencesKey(key)] ?: defaultValue.toSet() }
    }


    /**
     * Blocks until the set is written; writeAsyncSetString is the form that returns at once.
     */
    fun writeSetString(key: String, value: Set<String>) {
        runBlocking {
            store.edit {
                it[stringSetPreferencesKey(key)] = value
            }
        }
    }

    private suspend fun putSyncInt(key: String, value: Int) {
        store.edit {
            it[intPreferencesKey(key)] = value
        }
    }

    suspend fun putSyncLong(key: String, value: Long) {
        store.edit {
            it[longPreferencesKey(key)] = value
        }
    }


    /**
     * Used by toSyncFlow; like the other get*Flow helpers it inherits dataFlow's fallback, so read
     * errors show up as the default.
     */
    private fun getIntFlow(key: String, value: Int): Flow<Int> {
        return dataFlow
            .map {
                return@map it[intPreferencesKey(key)] ?: value
            }
    }

    /**
     * Reads one snapshot through dataFlow, which already turns IO and corruption errors into empty
     * preferences. Anything that still escapes is swallowed, with a warning only for
     * CorruptionException, and nothing in the store is changed.
     */
    suspend fun repairCorruptStore() {
        try {
            dataFlow.first { true }
        } catch (e: Exception) {
            if (e is CorruptionException) {
                Logger.w("DataStore 持续损坏，考虑完全重置")
            }
        }
    }

    private suspend fun clearPreferences() {
        store.edit { it.clear() }
    }

    /**
     * Unlike clearSyncValueForKey, this suspends and logs failures instead of throwing.
     */
    suspend fun clearKey(key: Preferences.Key<*>) {
        try {
            store.edit {
                it.remove(key = key)
            }
        } catch (e: Exception) {
            Logger.e("clear key error:$e")
        }
    }

    /**
     * Launched on GlobalScope and returns at once, so the removal finishes after the caller has
     * already returned its default. The entry name is encrypted when isEncrypt is set, matching
     * how encrypted strings are stored. typeName picks the key type, and a name with no branch
     * below removes nothing.
     */
    private fun reportTypeMismatch(key: String, typeName: String, isEncrypt: Boolean = false,) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                Logger.w("现有缓存类型不匹配")
                Logger.w("开始清理类型不匹配的 key：$key（typeName=$typeName, isEncrypt=$isEncrypt）")
                val entryName = if (isEncrypt) aesCrypto.encrypt(key) else key
                val dataStore = store
                when (typeName) {
                    "int" -> {
                        dataStore.edit { it.remove(intPreferencesKey(entryName)) }
                    }

                    "long" -> {
                        dataStore.edit { it.remove(longPreferencesKey(entryName)) }
                    }

                    "float" -> {
                        dataStore.edit { it.remove(floatPreferencesKey(entryName)) }
                    }

                    "double" -> {
                        dataStore.edit { it.remove(doublePreferencesKey(entryName)) }
                    }

                    "string" -> {
                        if (isEncrypt) {
                            dataStore.edit { it.remove(stringPreferencesKey(entryName)) }
                        } else {
                            dataStore.edit { it.remove(stringPreferencesKey(entryName)) }
                        }
                    }

                    "boolean" -> {
                        dataStore.edit { it.remove(booleanPreferencesKey(entryName)) }
                    }
                }
            } catch (e: Exception) {
                Logger.e("类型不匹配处理失败：$e")
            }
        }
    }

    /**
     * With isEncrypt, both the key name and the value are encrypted, the same layout that
     * putStringBlocking writes and readStringBlocking expects.
     */
    private suspend fun putSyncString(key: String, value: String, isEncrypt: Boolean = false) {
        store.edit {
            if (isEncrypt) {
                it[stringPreferencesKey(aesCrypto.encrypt(key))] =
                    aesCrypto.encrypt(value)
            } else {
                it[stringPreferencesKey(key)] = value
            }
        }
    }

    /**
     * first() takes one snapshot, and toPreferences gives a copy to read from. There is no catch
     * here, so errors reach getData, which logs them and returns the default.
     */
    private fun readBooleanBlocking(key: String, value: Boolean): Boolean {
        var payload = value
        runBlocking {
            payload = store.data.first().toPreferences()[booleanPreferencesKey(
                key
            )] ?: payload
        }
        return payload
    }

    private fun readDoubleBlocking(key: String, value: Double): Double {
        var payload = value
        runBlocking {
            payload = store.data.first().toPreferences()[doublePreferencesKey(
                key
            )] ?: payload
        }
        return payload
    }


    private fun readFloatBlocking(key: String, value: Float): Float {
        var payload = value
        runBlocking {
            payload = store.data.first().toPreferences()[floatPreferencesKey(
                key
            )] ?: payload
        }
        return payload
    }

    private fun readIntBlocking(key: String, value: Int): Int {
        var payload = value
        runBlocking {
            payload = store.data.first().toPreferences()[intPreferencesKey(
                key
            )] ?: payload
        }
        return payload
    }

    private fun readLongBlocking(key: String, value: Long): Long {
        var payload = value
        runBlocking {
            payload = store.data.first().toPreferences()[longPreferencesKey(
                key
            )] ?: payload
        }
        return payload
    }


    /**
     * Reads the entry under the encrypted or plain key, falling back to value. If decrypt throws,
     * only the key is logged and payload keeps the undecrypted text, which for a missing entry is
     * the default itself.
     */
    private fun readStringBlocking(key: String, value: String, isEncrypt: Boolean): String {
        var payload = value
        runBlocking {
            payload = store.data.first().toPreferences()[stringPreferencesKey(
                if (isEncrypt) (aesCrypto.encrypt(key)) else key
            )] ?: value

            if (isEncrypt) {
                try {
                    payload = aesCrypto.decrypt(payload)
                } catch (e: Exception) {
                    Logger.e(key)
                }
            }
        }
        return payload
    }

    private fun putBooleanBlocking(key: String, value: Boolean) {
        runBlocking {
            store.edit { preferences ->
                preferences[booleanPreferencesKey(key)] = value
            }
        }
    }

    private suspend fun emitOnIoError(it: Throwable, collector: FlowCollector<Preferences>) {
        when (it) {
            is IOException -> {
                collector.emit(emptyPreferences())
            }

            else -> throw it
        }
    }

    private fun getBooleanFlow(key: String, value: Boolean): Flow<Boolean> {
        return dataFlow
            .map {
                return@map it[booleanPreferencesKey(key)] ?: value
            }
    }

    private fun getDoubleFlow(key: String, value: Double): Flow<Double> {
        return dataFlow
            .map {
                return@map it[doublePreferencesKey(key)] ?: value
            }
    }

    private fun putDoubleBlocking(key: String, value: Double) {
        runBlocking {
            store.edit { preferences ->
                preferences[doublePreferencesKey(key)] = value
            }
        }
    }

    private fun putFloatBlocking(key: String, value: Float) {
        runBlocking {
            store.edit { preferences ->
                preferences[floatPreferencesKey(key)] = value
            }
        }
    }

    private fun putIntBlocking(key: String, value: Int) {
        runBlocking {
            store.edit { preferences ->
                preferences[intPreferencesKey(key)] = value
            }
        }
    }

    private fun putLongBlocking(key: String, value: Long) {
        runBlocking {
            store.edit { preferences ->
                preferences[longPreferencesKey(key)] = value
            }
        }
    }

    /**
     * Both the key and the value go through encrypt when isEncrypt is set, so getData,
     * getStringFlow and getAnyFlow can find the entry by encrypting the same key again.
     */
    private fun putStringBlocking(key: String, value: String, isEncrypt: Boolean) {
        runBlocking {
            store.edit { preferences ->
                preferences[stringPreferencesKey(
                    if (isEncrypt) (aesCrypto.encrypt(key)) else key
                )] =
                    if (isEncrypt) (aesCrypto.encrypt(value)) else value
            }
        }
    }

    // Encrypted values are stored as strings under the encrypted key
    private fun getAnyFlow(key: String, value: Any?): Flow<*> {
        // Stored entries are emitted as decrypted Strings whatever the type of value; a decrypt
        // failure is not caught here and ends the flow with that exception.
        return dataFlow
            .map {
                return@map it[stringPreferencesKey(aesCrypto.encrypt(key))]
                    ?.let { stored -> aesCrypto.decrypt(stored) } ?: value
            }
    }

    private suspend fun putSyncBoolean(key: String, value: Boolean) {
        store.edit {
            it[booleanPreferencesKey(key)] = value
        }
    }

    private suspend fun putSyncDouble(key: String, value: Double) {
        store.edit {
            it[doublePreferencesKey(key)] = value
        }
    }

    private suspend fun putSyncFloat(key: String, value: Float) {
        store.edit {
            it[floatPreferencesKey(key)] = value
        }
    }


    private fun getFloatFlow(key: String, value: Float): Flow<Float> {
        return dataFlow
            .map {
                return@map it[floatPreferencesKey(key)] ?: value
            }
    }


    private fun getLongFlow(key: String, value: Long): Flow<Long> {
        return dataFlow
            .map {
                return@map it[longPreferencesKey(key)] ?: value
            }
    }

    /**
     * Extension on the default so that its runtime type picks the typed flow; isEncrypt only
     * affects the String branch.
     */
    private fun <Value> Value.toSyncFlow(
        key: String,
        isEncrypt: Boolean = false
    ): Flow<*> {
        return when (this) {
            is Int -> {
                getIntFlow(key, this)
            }

            is Long -> {
                getLongFlow(key, this)
            }

            is Float -> {
                getFloatFlow(key, this)
            }

            is Double -> {
                getDoubleFlow(key, this)
            }

            is Boolean -> {
                getBooleanFlow(key, this)
            }

            is String -> {
                getStringFlow(key, this, isEncrypt)
            }

            else -> throw IllegalArgumentException("can Not find the $key type")
        }
    }


    //region Long

    @Suppress("DEPRECATION")
    fun flowPrefLong(key: String, defaultValue: Long): Flow<Long> {
        // Collects store.data directly, so unlike getLongFlow it bypasses dataFlow's error
        // fallback.
        return LongPrefFlow(store.data, key, defaultValue)
    }

    // Emits the long stored under [key], or [defaultValue] when it is absent
    @Suppress("PrivatePropertyName")
    private class LongPrefFlow(
        private val flow: Flow<Preferences>,
        private val key: String,
        private val defaultValue: Long
    ) : Flow<Long> {
        /**
         * Each Preferences snapshot becomes one emission of the long under key, or defaultValue,
         * in the collector's coroutine.
         */
        override suspend fun collect(collect: FlowCollector<Long>) {
            flow.collect(object : FlowCollector<Preferences> {
                override suspend fun emit(value: Preferences) {
                    collect.emit(value[longPreferencesKey(key)] ?: defaultValue)
                }
            })
        }
    }

    suspend fun putPrefLong(key: String, value: Long) {
        store.edit { it[longPreferencesKey(key)] = value }
    }

    /**
     * Writes 0 instead of removing the entry, so later reads return 0 rather than their own
     * default.
     */
    suspend fun deletePrefLong(key: String) = putPrefLong(key, 0L)
    //endregion

    //region Boolean

    @Suppress("DEPRECATION")
    fun flowPrefBoolean(key: String, defaultValue: Boolean): Flow<Boolean> {
        // Reads store.data without dataFlow's handler, so read errors reach the collector.
        return store.data.map { it[booleanPreferencesKey(key)] ?: defaultValue }
    }

    @Suppress("PrivatePropertyName")
    suspend fun putPrefBoolean(key: String, value: Boolean) {
        store.edit { it[booleanPreferencesKey(key)] = value }
    }
    //endregion

    //region Set<String>
    suspend fun writeSyncSetString(key: String, set: Set<String>) {
        store.edit { it[stringSetPreferencesKey(key)] = set }
    }

    fun writeAsyncSetString(key: String, value: Set<String>) {
        // The write runs on ioScope and this returns at once, so an immediate read may still see
        // the old set.
        ioScope.launch { writeSyncSetString(key, value) }
    }

    /**
     * Blocks for one snapshot. On error it passes "stringset" to reportTypeMismatch, which matches
     * no branch there, so only warnings are logged; result.element stays null and the default is
     * returned.
     */
    fun readSetString(key: String, default: Set<String> = hashSetOf()): Set<String> {
        val result = Ref.ObjectRef<Set<String>>()
        runBlocking {
            try {
                store.data.first {
                    result.element = it[stringSetPreferencesKey(key)] ?: default
                    true
                }
            } catch (e: Exception) {
                reportTypeMismatch(key, "stringset")
            }
        }
        return result.element ?: default
    }

    //endregion

    //region String

    suspend fun writeSyncString(key: String, value: String, isUsingHash: Boolean = false) {
        // Hash-keyed entries are named by key.hashCode(), so a hashCode of 12345 gives the name
        // "12345", and they hold encrypted text; plain entries are stored as given. The
        // empty-value branch handles both naming schemes.
        store.edit {
            if (TextUtils.isEmpty(value)) {
                // an empty value removes the entry
                try {
                    val k = stringPreferencesKey(if (isUsingHash) key.hashCode().toString() else key)
                    if (it.contains(k)) it.remove(k)
                } catch (e: Exception) {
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

    /**
     * Alias of writeSyncString.
     */
    suspend fun putPrefText(key: String, value: String, isUsingHash: Boolean = false) =
        writeSyncString(key, value, isUsingHash)

    /**
     * Reads a string synchronously; with [isUsingHash] the value is stored encrypted
     * under the hash of [key].
     */
    @Suppress("UNCHECKED_CAST")
    fun readString(key: String, defaultValue: String, isUsingHash: Boolean = false): String {
        // Counterpart of writeSyncString: hash-keyed reads decrypt the stored text, and an empty
        // or missing entry gives defaultValue. Any error, including a failed decrypt, starts
        // reportTypeMismatch with isUsingHash as its encrypt flag; result.element stays unset and
        // defaultValue is returned.
        val result = Ref.ObjectRef<String>()
        runBlocking {
            try {
                store.data.first {
                    if (!isUsingHash) {
                        result.element = it[stringPreferencesKey(key)] ?: defaultValue
                    } else {
                        val raw = it[stringPreferencesKey(key.hashCode().toString())]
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
        return result.element ?: defaultValue
    }
    //endregion
}
