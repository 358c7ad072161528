/*
 * Keeps app settings in a preferences DataStore whose name comes from the package name's hash,
 * behind typed read and write helpers. Each typed writer has a suspending form and a blocking form
 * that runs the same edit under runBlocking. Reads go through preferencesFlow; if reading fails
 * with an IO or parse error, its catch step clears the store through migrate and emits empty
 * preferences, so getters fall back to their defaults. The generic put, putSuspend, get and
 * preferenceOf pick a branch by the runtime type of the value or default. When encrypt is set,
 * numbers and booleans are stored as strings passed through SignatureGuard and parsed back on
 * read.
 */
package app.prefs

import app.attributes.Attributes
import app.attributes.Attributes.CacheEditor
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
import android.content.Context
import androidx.datastore.preferences.protobuf.u559_2
import app.attributes.edit
import app.attributes.emptyPreferences
import app.coroutines.AppDispatchers
import app.coroutines.AppScopes
import app.coroutines.CoroutineLauncher
import app.crypto.SignatureGuard
import app.datastore.preferencesDataStore
import app.flow.FlowCollector
import app.flow.catch
import logging.Logger
import app.text.StringDecoder2
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnRepository
import java.io.IOException
import kotlin.math.abs

object SettingsStore {
    private val instance by lazy { Infra.persistence.preferences("reader_settings") }

    /**
     * Built from instance on first use, so nothing is loaded until a writer or readBoolean touches
     * it.
     */
    private val preferencesFlow by lazy { instance.attributes }

    /**
     * Each write helper wraps one typed put in a single edit, so every call changes exactly one
     * entry.
     */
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
        // Starts at the fallback and is replaced only inside the first predicate, so a missing key
        // or a failed read both return the fallback.
        var result = fallback
        runBlocking {
            try {
                // The predicate always returns true, so first stops after the first emission. For
                // example, readBoolean("x", true) on attributes without "x" returns true.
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

    /**
     * Emits once per upstream emission, giving the stored long or the default when the key is
     * absent.
     */
    fun Flow<Attributes>.flowLong(key: String, default: Long): Flow<Long> {
        return map { it[longKey(key)] ?: default }
    }

    fun putString(
        key: String,
        value: String?,
        commit: Boolean,
    ) {
        // Blocks the calling thread until postString's edit has finished.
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

    /**
     * A null value deletes the entry instead of storing anything, so putString("k", null, false)
     * removes "k".
     */
    fun <T> CacheEditor.putOrRemove(
        key: Attributes.Key<T>,
        value: T?,
    ) {
        if (value == null) remove(key) else put(key, value)
    }


    /**
     * The file name is "settings_" plus the absolute hash of the package name; a hash of -42 gives
     * "settings_42".
     */
    val Context.dataStore by preferencesDataStore("settings_" + abs(VpnRepository.getAppContext().packageName.hashCode()))

    /**
     * Only IOException and u559_2 are handled here; any other error is rethrown to the collector.
     */
    val preferencesFlow: Flow<Attributes> =
        VpnRepository.getAppContext().dataStore.data.catch { e ->
            if (e is IOException || e is u559_2) {
                Logger.warn("DataStore 解析异常: ${e.message}")
                // Wipes every entry before emitting, so later reads see defaults rather than the
                // unreadable data.
                migrate()
                emit(emptyPreferences()) // 返回空 Preferences
            } else {
                throw e
            }
        }

    /**
     * Clears all keys in one edit.
     */
    suspend fun migrate() {
        edit(VpnRepository.getAppContext().dataStore, { prefs ->
            prefs.clear()
        })
    }

    /**
     * preferenceOf is reached only when encrypt is false, so its String branch is then given false
     * and does not decrypt.
     */
    fun <Value> preferenceFor(key: String, default: Value, encrypt: Boolean): Flow<Value> {
        return if (encrypt)
            preference(key, default)
        else preferenceOf(default, key, encrypt)
    }

    fun <Value> preference(key: String, default: Value): Flow<Value> = preferencesFlow.let {
            prefs ->  StoreValueFlow(prefs, key, default)
    }

    /**
     * Chooses the typed flow by the runtime class of default: 0L selects longPreference, ""
     * selects stringPreference. Any other type throws IllegalArgumentException. The cast is
     * unchecked.
     */
    fun <Value> preferenceOf(default: Value, key: String, encrypt: Boolean): Flow<Value> = when (default) {

        is Int -> intPreference(key, default)
        is Long -> longPreference(key, default)
        is Float -> floatPreference(key, default)
        is Double -> doublePreference(key, default)
        is Boolean -> booleanPreference(key, default)
        is String -> stringPreference(key, default, encrypt)
        else -> throw IllegalArgumentException("can Not find the $key type")
    } as Flow<Value>

    /**
     * With encrypt set, every value is stored as an encrypted string; a Boolean becomes one of two
     * decoded constants rather than "true" or "false".
     */
    suspend fun <Value> putSuspend(key: String, value: Value, encrypt: Boolean) {

        if (encrypt) {

            if (value is Boolean) {

                putStringSuspend(key, StringDecoder2.decode(if (value) -1148476399204175L else -1148484989138767L), true)
            } else putStringSuspend(key, value.toString(), true)
        } else {

            when (value) {

                is Int -> putIntSuspend(key, value)
                is Long -> putLongSuspend(key, value)
                is Float -> putFloatSuspend(key, value)
                is Double -> putDoubleSuspend(key, value)
                is Boolean -> putBooleanSuspend(key, value)
                is String -> putStringSuspend(key, value, false)
                else -> throw IllegalArgumentException("unSupport $value type !!!")
            }
        }
    }

    /**
     * Blocking counterpart of putSuspend. Any exception, including the unsupported-type one thrown
     * below, is caught and logged, never passed to the caller.
     */
    fun <Value> put(key: String, value: Value, encrypt: Boolean) {

        try {

            when (value) {

                is Int -> {

                    if (!encrypt) putInt(key, value)
                    else putString(key, value.toString(), true)
                }

                is Long -> {

                    if (!encrypt) putLong(key, value)
                    else putString(key, value.toString(), true)
                }

                is Float -> {

                    if (!encrypt) putFloat(key, value)
                    else putString(key, value.toString(), true)
                }

                is Double -> {

                    if (!encrypt) putDouble(key, value)
                    else putString(key, value.toString(), true)
                }

                is Boolean -> {
                    if (!encrypt) putBoolean(key, value)
                    else
                        putString(
                            key,
                            if (value) StringDecoder2.decode(-1148442039465807L) else StringDecoder2.decode(-1148450629400399L),
                            true
                        )
                }
                is String -> putString(key, value, encrypt)
                else -> throw IllegalArgumentException("Unsupported $value type !!!")
            }
        } catch (e: Exception) {
            // The value is masked when encrypt is set, so the plain value does not reach the log.
            Logger.error(e, "Error putting data for key=$key with value=${if (encrypt) "***" else value}")
        }
    }

    /**
     * Blocking generic getter. Encrypted numbers are read as strings and parsed, and an encrypted
     * Boolean is true unless the stored string equals a decoded constant.
     */
    fun <Value> get(key: String, default: Value, encrypt: Boolean): Value {
        var vAlue: Value = default
        try {
            // If parsing fails (for example "abc".toInt()) or the type is unsupported, vAlue keeps
            // the default.
            vAlue = when (default) {

                is Int -> (if (!encrypt) getInt(key, default) else getString(
                    key,
                    default.toString(),
                    true
                ).toInt()) as Value

                is Long -> (if (!encrypt) getLong(key, default) else getString(
                    key,
                    default.toString(),
                    true
                ).toLong()) as Value

                is Float -> (if (!encrypt) getFloat(key, default) else getString(
                    key,
                    default.toString(),
                    true
                ).toFloat()) as Value

                is Double -> (if (!encrypt) getDouble(key, default) else getString(
                    key,
                    default.toString(),
                    true
                ).toDouble()) as Value

                is Boolean -> (if (!encrypt) getBoolean(key, default) else getString(
                    key,
                    StringDecoder2.decode(if (default) -1148399089792847L else -1148407679727439L),
                    true
                ) != StringDecoder2.decode(-1148416269662031L)) as Value

                is String -> (getString(key, default, encrypt)) as Value
                else -> throw IllegalArgumentException("can not find the $key type")
            }
        } catch (e: Exception) {
            // Starts ReadFailureJob on a background dispatcher without waiting, so the default is
            // returned at once.
            CoroutineLauncher.launch(AppScopes, AppDispatchers.background, block = ReadFailureJob(key))
        }
        return vAlue
    }

    /**
     * Each typed preference flow hands preferencesFlow, the key and the default to its own wrapper
     * flow.
     */
    fun booleanPreference(key: String, default: Boolean): Flow<Boolean> =
        preferencesFlow.let { prefs -> BooleanValueFlow(prefs, key, default) }

    fun doublePreference(key: String, default: Double): Flow<Double> =
        preferencesFlow.let { prefs -> DoubleValueFlow(prefs, key, default) }

    fun intPreference(key: String, default: Int): Flow<Int> =
        preferencesFlow.let { prefs -> IntValueFlow(prefs, key, default) }

    fun floatPreference(key: String, default: Float): Flow<Float> =
        preferencesFlow.let { prefs -> FloatValueFlow(prefs, key, default) }

    fun longPreference(key: String, default: Long): Flow<Long> =
        preferencesFlow.let { prefs -> PrefsLongFlow(prefs, key, default) }

    /**
     * Adds a second catch with ErrorRecoverLambda before wrapping, and passes the decrypt flag to
     * FallbackPrefFlow.
     */
    fun stringPreference(key: String, default: String, decrypt: Boolean): Flow<String> =

    preferencesFlow.catch(ErrorRecoverLambda())
        .let { prefs -> FallbackPrefFlow(prefs, decrypt, key, default) }

    /**
     * The encrypt flag goes to PutStringEdit along with the value and key.
     */
    suspend fun putStringSuspend(key: String, value: String, encrypt: Boolean = false) {
        edit(
            VpnRepository.getAppContext().dataStore,
            PutStringEdit(value, encrypt, key)
        )
    }

    /**
     * The suspending typed writers each run a single edit on the shared dataStore.
     */
    suspend fun putIntSuspend(key: String, int: Int) {
        edit(VpnRepository.getAppContext().dataStore, PrefsWriteIntJob(key, int))
    }

    suspend fun putFloatSuspend(key: String, float: Float) {
        edit(
            VpnRepository.getAppContext().dataStore, PrefsWriteFloatJob(key, float)
        )
    }

    suspend fun putLongSuspend(key: String, long: Long) {
        edit(VpnRepository.getAppContext().dataStore, PrefsWriteLongJob(key, long))
    }

    suspend fun putDoubleSuspend(key: String, double: Double) {
        edit(
            VpnRepository.getAppContext().dataStore, PrefsWriteDoubleJob(key, double)
        )
    }

    suspend fun putBooleanSuspend(key: String, boolean: Boolean) {
        edit(
            VpnRepository.getAppContext().dataStore, PrefsWriteBooleanJob(key, boolean)
        )
    }

    // The non-suspending writers block the calling thread until the edit is done
    fun putString(key: String, value: String, encrypt: Boolean) {
        // With encrypt, the value first goes through readStringDecrypted, which calls
        // SignatureGuard.encrypt; the result is what PutStringEdit1 stores.
        CoroutineLauncher.runBlocking {

            val isEncrypt = if (encrypt) readStringDecrypted(
                value
            ) else value

            edit(VpnRepository.getAppContext().dataStore, PutStringEdit1(isEncrypt, key))
        }
    }

    /**
     * The blocking typed writers run the same edit objects as their suspending forms.
     */
    fun putInt(key: String, value: Int) {
        CoroutineLauncher.runBlocking {
            edit(VpnRepository.getAppContext().dataStore, PrefsWriteIntJob(key, value))
        }
    }

    fun putFloat(key: String, value: Float) {
        CoroutineLauncher.runBlocking {
            edit(
                VpnRepository.getAppContext().dataStore, PrefsWriteFloatJob(key, value)
            )
        }
    }

    fun putLong(key: String, value: Long) {
        CoroutineLauncher.runBlocking {
            edit(VpnRepository.getAppContext().dataStore, PrefsWriteLongJob(key, value))
        }
    }

    fun putDouble(key: String, value: Double) {
        CoroutineLauncher.runBlocking {
            edit(
                VpnRepository.getAppContext().dataStore, PrefsWriteDoubleJob(key, value)
            )
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        CoroutineLauncher.runBlocking {
            edit(
                VpnRepository.getAppContext().dataStore, PrefsWriteBooleanJob(key, value)
            )
        }
    }

    // The getters block the calling thread and keep the default when nothing can be read
    fun getString(key: String, default: String, decrypt: Boolean): String {
        // Reads the first emission of preference(key, default). When decrypt is set the value
        // passes through readString, and any failure returns the default.
        var value = default
        CoroutineLauncher.runBlocking {
            value = runCatching {
                preference(key, default).first().let { pref -> if (decrypt) readString(pref) else pref }
            }.getOrDefault(default)
        }
        return value
    }

    fun getInt(key: String, default: Int): Int {
        var value = default
        CoroutineLauncher.runBlocking {
            // value starts as the default, so both the read's fallback and the error fallback are
            // the default.
            value = runCatching { preference(key, value).first() }.getOrDefault(value)
        }
        return value
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        var value = default
        CoroutineLauncher.runBlocking {
            value = runCatching { preference(key, value).first() }.getOrDefault(value)
        }
        return value
    }

    fun getFloat(key: String, default: Float): Float {
        var value = default
        CoroutineLauncher.runBlocking {
            value = runCatching { preference(key, value).first() }.getOrDefault(value)
        }
        return value
    }

    fun getLong(key: String, default: Long): Long {
        var value = default
        CoroutineLauncher.runBlocking {
            value = runCatching { preference(key, value).first() }.getOrDefault(value)
        }
        return value
    }

    fun getDouble(key: String, default: Double): Double {
        var value = default
        CoroutineLauncher.runBlocking {
            value = runCatching { preference(key, value).first() }.getOrDefault(value)
        }
        return value
    }


    /**
     * A failing edit is logged as a warning and not rethrown.
     */
    suspend fun clearKey(key: Attributes.Key<*>) {
        try {
            edit(VpnRepository.getAppContext().dataStore, PrefKeyEditBlock(key))
        } catch (e: Exception) {
            Logger.warn("clear key error:$e")
        }
    }

    /**
     * Waits for decryptAsync; a null result is replaced by a decoded constant.
     */
    suspend fun readString(string: String): String =
        SignatureGuard.decryptAsync(ItsApp.getInstance(), string, null).await() ?: StringDecoder2.decode(-1148935960704847L)

    /**
     * Calls SignatureGuard.encrypt with a decoded constant and true.
     */
    suspend fun readStringDecrypted(string: String): String = SignatureGuard.encrypt(
        ItsApp.getInstance(), string, StringDecoder2.decode(-1148905895933775L), true
    
    )

    /**
     * Recovers only from IOException, by emitting empty preferences so the flow keeps going;
     * unlike the preferencesFlow catch, nothing is cleared.
     */
    suspend fun recoverOnError(e: Throwable, collector: FlowCollector<Attributes>) {
        if (e is IOException) collector.emit(emptyPreferences()) else throw e
    }
}
