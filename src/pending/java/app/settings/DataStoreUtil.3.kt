package app.settings

import android.content.Context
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger
import java.io.IOException
import kotlin.math.abs

object DataStoreUtil {
    private val aesCrypto = AesCrypto()
    /**
     * The file name is derived from the package name as "settings_" plus abs(hashCode). Changing
     * this formula opens a new empty file and leaves existing settings behind. abs(Int.MIN_VALUE)
     * stays negative, so that one hash yields a name with a minus sign. Declared once in this
     * object because DataStore allows only one active instance per file.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "settings_" + abs(VpnDataStore.instance.context.packageName.hashCode())
    )

    /**
     * On an I/O or corruption error, readers receive a single empty Preferences and so see their
     * defaults. Because catch ends the upstream, collectors get no further updates after that.
     */
    private val dataFlow: Flow<Preferences> = VpnDataStore.instance.context.dataStore.data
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

    suspend fun aesDecodeString(value: String): String {
        return aesCrypto.decrypt(value)
    }

    private suspend fun aesEncodeString(value: String): String {
        return aesCrypto.encrypt(value)
    }

    suspend fun clear() {
        VpnDataStore.instance.context.dataStore.edit { it.clear() }
    }

    fun clearSync() {
        runBlocking {
            VpnDataStore.instance.context.dataStore.edit { it.clear() }
        }
    }

    /**
     * Blocks the calling thread. For encrypted entries the key must carry the encrypted name.
     */
    fun clearSyncValueForKey(key: Preferences.Key<*>) {
        runBlocking {
            VpnDataStore.instance.context.dataStore.edit { it.remove(key) }
        }
    }

    private fun getStringFlow(
        key: String,
        value: String,
        isEncryptBoolean: Boolean = false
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
                if (isEncryptBoolean) (
                        kotlin.runCatching {
                            // Encrypted entries are stored under the encrypted key, so this lookup
                            // only matches if encrypt returns the same text for the same key on
                            // every call. A missing entry sends the default through decrypt, and
                            // if that or anything else fails, the default is emitted.
                            aesCrypto.decrypt(it[stringPreferencesKey(aesCrypto.encrypt(key))] ?: value)
                        }.getOrNull() ?: value
                        )
                else it[stringPreferencesKey(key)] ?: value
            }

    }

    fun getAesEncrypt() = aesCrypto

    /**
     * Blocks the calling thread until DataStore answers. With encryption, numbers and booleans are
     * read back as strings and parsed, so stored text that does not parse (e.g. "abc" for an Int)
     * throws and ends in the catch below.
     */
    fun <Value> getData(
        key: String,
        value: Value,
        isEncryptBoolean: Boolean = false
    ): Value {
        try {
            when (value) {
                is Int -> {
                    return if (isEncryptBoolean) {
                        readStringBlocking(
                            key, value.toString(), true
                        ).toInt() as Value
                    } else {
                        readIntBlocking(key, value) as Value
                    }
                }

                is Float -> {
                    return if (isEncryptBoolean) {
                        readStringBlocking(
                            key, value.toString(), true,
                        ).toFloat() as Value
                    } else {
                        readFloatBlocking(key, value) as Value
                    }
                }

                is Double -> {
                    return if (isEncryptBoolean) {
                        readStringBlocking(
                            key, value.toString(), true,
                        ).toDouble() as Value
                    } else {
                        readDoubleBlocking(key, value) as Value
                    }
                }

                is Boolean -> {
                    // Encrypted booleans are stored as "1" or "0"; any decrypted text other than
                    // "0" reads as true.
                    return if (isEncryptBoolean) {
                        (readStringBlocking(
                            key, if (value as Boolean) "1" else "0", true
                        ) != "0") as Value
                    } else {
                        readBooleanBlocking(key, value) as Value
                    }
                }

                is String -> return readStringBlocking(
                    key, value, isEncryptBoolean,
                ) as Value

                is Long -> {
                    return if (isEncryptBoolean) {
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
            // Any failure returns the caller's default. This includes a read error from the raw
            // data flow and an encrypted string that does not parse. The cleanup is started in the
            // background and does not delay this return.
            when (value) {
                is String -> {
                    reportTypeMismatch(key, "string", isEncryptBoolean, )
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
            return value
        }
    }


    fun <Value> getSyncData(
        key: String,
        value: Value,
        isEncryptBoolean: Boolean = false
    ):
            Flow<*> {
        // With encryption the flow emits the decrypted String, or the default as given, not a
        // value converted to the type of Value.
        return if (isEncryptBoolean) {
            getAnyFlow(key, value)
        } else {
            value.toSyncFlow(
                key, isEncryptBoolean
            )
        }
    }


    /**
     * Blocks the calling thread. Every failure is logged and swallowed, including an unsupported
     * type, so the caller cannot tell that the write did not happen.
     */
    fun <Value> putData(
        key: String,
        value: Value,
        isEncryptBoolean: Boolean = false
    ) {
        try {
            when (value) {
                is Int -> {
                    if (isEncryptBoolean) {
                        putStringBlocking(
                            key, value.toString(), true,
                        )
                    } else {
                        putIntBlocking(key, value)
                    }
                }

                is Long -> {
                    if (isEncryptBoolean) {
                        putStringBlocking(
                            key, value.toString(), true
                        )
                    } else {
                        putLongBlocking(key, value)
                    }
                }

                is Float -> {
                    if (isEncryptBoolean) {
                        putStringBlocking(
                            key, value.toString(), true,
                        )
                    } else {
                        putFloatBlocking(key, value)
                    }
                }

                is Double -> {
                    if (isEncryptBoolean) {
                        putStringBlocking(
                            key, value.toString(), true,
                        )
                    } else {
                        putDoubleBlocking(key, value)
                    }
                }

                is Boolean -> {
                    if (isEncryptBoolean) {
                        putStringBlocking(
                            key, if (value) "1" else "0", true,
                        )
                    } else {
                        putBooleanBlocking(key, value)
                    }
                }

                is String -> {
                    putStringBlocking(
                        key, value, isEncryptBoolean
                    )
                }

                else -> throw IllegalArgumentException("Unsupported $value type !!!")
            }
        } catch (e: Exception) {
            Logger.e(e, "Error putting data for key=$key with value=$value")
        }
    }

    suspend fun <Value> putSyncData(key: String, value: Value, isEncryptBoolean: Boolean) {
        if (isEncryptBoolean) {
            // Encrypted writes accept any type and store its toString text, so a null value is
            // stored as "null". Only the unencrypted branch rejects unsupported types. Unlike
            // putData, errors propagate to the caller.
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
     * Blocks the calling thread. The set is read inside an edit transaction, and the default is
     * returned when the key is absent.
     */
    fun readSetString(
        key: String,
        defaultValue: Set<String> = hashSetOf(),
    ): Set<String> {
        var payload = defaultValue
        runBlocking {
            VpnDataStore.instance.context.dataStore.edit {
                payload = it[stringSetPreferencesKey(key)] ?: defaultValue.toSet()
            }
        }
        return payload
    }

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


    fun writeSetString(key: String, value: Set<String>) {
        runBlocking {
            VpnDataStore.instance.context.dataStore.edit {
                it[stringSetPreferencesKey(key)] = value
            }
        }
    }

    suspend fun writeSyncSetString(key: String, value: Set<String>) {
        VpnDataStore.instance.context.dataStore.edit {
            it[stringSetPreferencesKey(key)] = value
        }
    }

    private suspend fun putSyncInt(key: String, value: Int) {
        VpnDataStore.instance.context.dataStore.edit {
            it[intPreferencesKey(key)] = value
        }
    }

    private suspend fun putSyncLong(key: String, value: Long) {
        VpnDataStore.instance.context.dataStore.edit {
            it[longPreferencesKey(key)] = value
        }
    }


    private fun getIntFlow(key: String, value: Int): Flow<Int> {
        return dataFlow
            .map {
                return@map it[intPreferencesKey(key)] ?: value
            }
    }

    /**
     * Forcing one read runs the handler in dataFlow, which logs and substitutes empty preferences
     * when the file cannot be read. Nothing is reset here.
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
        VpnDataStore.instance.context.dataStore.edit { it.clear() }
    }

    /**
     * For encrypted entries the key passed in must carry the encrypted name, since that is the
     * name they are stored under. Failures are logged, not thrown.
     */
    suspend fun clearKey(key: Preferences.Key<*>) {
        try {
            VpnDataStore.instance.context.dataStore.edit {
                it.remove(key = key)
            }
        } catch (e: Exception) {
            Logger.e("clear key error:$e")
        }
    }

    /**
     * Runs detached on the IO dispatcher, so getData has already returned when the removal
     * happens. The entry removed is the one whose name is the encrypted key, and any failure is
     * only logged.
     */
    private fun reportTypeMismatch(key: String, typeName: String, isEncryptBoolean: Boolean = false,) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                Logger.w("现有缓存类型不匹配")
                Logger.w("开始清理类型不匹配的 key：$key（typeName=$typeName, isEncryptBoolean=$isEncryptBoolean）")
                val paddingString = aesCrypto.encrypt(key)
                val dataStore = VpnDataStore.instance.context.dataStore
                when (typeName) {
                    "int" -> {
                        dataStore.edit { it.remove(intPreferencesKey(paddingString)) }
                    }

                    "long" -> {
                        dataStore.edit { it.remove(longPreferencesKey(paddingString)) }
                    }

                    "float" -> {
                        dataStore.edit { it.remove(floatPreferencesKey(paddingString)) }
                    }

                    "double" -> {
                        dataStore.edit { it.remove(doublePreferencesKey(paddingString)) }
                    }

                    "string" -> {
                        if (isEncryptBoolean) {
                            dataStore.edit { it.remove(stringPreferencesKey(paddingString)) }
                        } else {
                            dataStore.edit { it.remove(stringPreferencesKey(paddingString)) }
                        }
                    }

                    "boolean" -> {
                        dataStore.edit { it.remove(booleanPreferencesKey(paddingString)) }
                    }
                }
            } catch (e: Exception) {
                Logger.e("类型不匹配处理失败：$e")
            }
        }
    }

    private suspend fun putSyncString(key: String, value: String, isEncryptBoolean: Boolean = false) {
        VpnDataStore.instance.context.dataStore.edit {
            if (isEncryptBoolean) {
                // Both the key name and the value are encrypted, so readers must encrypt the key
                // the same way to find the entry.
                it[stringPreferencesKey(aesCrypto.encrypt(key))] =
                    aesCrypto.encrypt(value)
            } else {
                it[stringPreferencesKey(key)] = value
            }
        }
    }

    private fun readBooleanBlocking(key: String, value: Boolean): Boolean {
        var payload = value
        runBlocking {
            payload = VpnDataStore.instance.context.dataStore.data.first().toPreferences()[booleanPreferencesKey(
                key
            )] ?: payload
        }
        return payload
    }

    private fun readDoubleBlocking(key: String, value: Double): Double {
        var payload = value
        runBlocking {
            payload = VpnDataStore.instance.context.dataStore.data.first().toPreferences()[doublePreferencesKey(
                key
            )] ?: payload
        }
        return payload
    }


    private fun readFloatBlocking(key: String, value: Float): Float {
        var payload = value
        runBlocking {
            payload = VpnDataStore.instance.context.dataStore.data.first().toPreferences()[floatPreferencesKey(
                key
            )] ?: payload
        }
        return payload
    }

    private fun readIntBlocking(key: String, value: Int): Int {
        var payload = value
        runBlocking {
            payload = VpnDataStore.instance.context.dataStore.data.first().toPreferences()[intPreferencesKey(
                key
            )] ?: payload
        }
        return payload
    }

    private fun readLongBlocking(key: String, value: Long): Long {
        var payload = value
        runBlocking {
            payload = VpnDataStore.instance.context.dataStore.data.first().toPreferences()[longPreferencesKey(
                key
            )] ?: payload
        }
        return payload
    }


    /**
     * Reads the raw data flow, not dataFlow, so I/O and corruption errors are not turned into
     * defaults here and propagate to the caller.
     */
    private fun readStringBlocking(key: String, value: String, isEncryptBoolean: Boolean): String {
        var payload = value
        runBlocking {
            payload = VpnDataStore.instance.context.dataStore.data.first().toPreferences()[stringPreferencesKey(
                if (isEncryptBoolean) (aesCrypto.encrypt(key)) else key
            )] ?: value

            // When the key is absent, payload holds the plain default and is still passed through
            // decrypt. If decrypt throws, payload keeps what it had, so a stored value that fails
            // to decrypt comes back as its encrypted text.
            if (isEncryptBoolean) {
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
            VpnDataStore.instance.context.dataStore.edit { preferences ->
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
            VpnDataStore.instance.context.dataStore.edit { preferences ->
                preferences[doublePreferencesKey(key)] = value
            }
        }
    }

    private fun putFloatBlocking(key: String, value: Float) {
        runBlocking {
            VpnDataStore.instance.context.dataStore.edit { preferences ->
                preferences[floatPreferencesKey(key)] = value
            }
        }
    }

    private fun putIntBlocking(key: String, value: Int) {
        runBlocking {
            VpnDataStore.instance.context.dataStore.edit { preferences ->
                preferences[intPreferencesKey(key)] = value
            }
        }
    }

    private fun putLongBlocking(key: String, value: Long) {
        runBlocking {
            VpnDataStore.instance.context.dataStore.edit { preferences ->
                preferences[longPreferencesKey(key)] = value
            }
        }
    }

    /**
     * Encrypts both the key name and the value when asked; the matching readers look up the
     * encrypted key name.
     */
    private fun putStringBlocking(key: String, value: String, isEncryptBoolean: Boolean) {
        runBlocking {
            VpnDataStore.instance.context.dataStore.edit { preferences ->
                preferences[stringPreferencesKey(
                    if (isEncryptBoolean) (aesCrypto.encrypt(key)) else key
                )] =
                    if (isEncryptBoolean) (aesCrypto.encrypt(value)) else value
            }
        }
    }

    // Encrypted values are stored as strings under the encrypted key
    private fun getAnyFlow(key: String, value: Any?): Flow<*> {
        return dataFlow
            .map {
                // A decrypt failure is not caught in this map and ends the flow with that
                // exception. The catch in dataFlow only covers errors raised upstream of it.
                return@map it[stringPreferencesKey(aesCrypto.encrypt(key))]
                    ?.let { stored -> aesCrypto.decrypt(stored) } ?: value
            }
    }

    private suspend fun putSyncBoolean(key: String, value: Boolean) {
        VpnDataStore.instance.context.dataStore.edit {
            it[booleanPreferencesKey(key)] = value
        }
    }

    private suspend fun putSyncDouble(key: String, value: Double) {
        VpnDataStore.instance.context.dataStore.edit {
            it[doublePreferencesKey(key)] = value
        }
    }

    private suspend fun putSyncFloat(key: String, value: Float) {
        VpnDataStore.instance.context.dataStore.edit {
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
     * The flow type follows the runtime type of the default, e.g. an Int default gives a
     * Flow<Int>. Any other type throws when this is called, not when the flow is collected.
     */
    private fun <Value> Value.toSyncFlow(
        key: String,
        isEncryptBoolean: Boolean = false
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
                getStringFlow(key, this, isEncryptBoolean)
            }

            else -> throw IllegalArgumentException("can Not find the $key type")
        }
    }
}
