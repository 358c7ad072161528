package app.settings

import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * DataStoreUtil - 데이터스토어 유틸리티
 *
 * 데이터스토어 유틸리티를 제공하는 유틸리티 클래스입니다.
 * 데이터스토어 유틸리티 관련 기능을 제공합니다.
 */
object DataStoreUtil {

    private const val TAG = "DataStoreUtil"

    /**
     * Every method needs init to run first; otherwise this lateinit access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataStore: DataStore<Preferences>

    // 읽기에 사용하는 Preferences 흐름
    private lateinit var data: Flow<Preferences>

    /**
     * 초기화
     *
     * 사용할 데이터스토어를 설정합니다.
     */
    fun init(dataStore: DataStore<Preferences>) {
        this.dataStore = dataStore
        data = dataStore.data
    }

    /**
     * Int 값 읽기
     * 
     * 동기식으로 데이터스토어에서 Int 값을 읽습니다.
     * 읽기에 실패하면 기본값을 반환합니다.
     */
    fun readIntSync(key: String, defaultValue: Int): Int {
        // A mutable holder lets the lambda set a result that is still there when the catch block
        // runs.
        val result = Ref.IntRef()
        result.element = defaultValue
        
        // Blocks the calling thread until the read finishes.
        runBlocking {
            try {
                // The predicate returns true on the first snapshot, so this reads one value and
                // stops. It records the value as a side effect, and the holder keeps the default
                // if the read throws.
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
        // Emits on every change to the store, including changes to other keys, so the same value
        // can repeat.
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
        runBlocking {
            // There is no catch here, so a failed edit throws to the caller.
            dataStore.edit { preferences ->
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
            dataStore.edit { preferences ->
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
        // A null value leaves any stored value unchanged instead of removing the key.
        if (value == null) {
            return
        }
        
        runBlocking {
            writeString(key, value, reportFailure)
        }
    }

    private suspend fun writeString(key: String, value: String, reportFailure: Boolean) {
        try {
            dataStore.edit { preferences ->
                preferences[stringPreferencesKey(key)] = value
            }
        } catch (e: Exception) {
            // Failures are always swallowed; reportFailure only controls whether a warning is
            // logged.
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
        dataStore.edit { preferences ->
            preferences.remove(key)
        }
    }

    // 읽기/쓰기 실패 기록
    private fun onFailure(key: String, type: String, isWrite: Boolean = false) {
        // Logs, for example, "Failed to write string value for name".
        Log.w(TAG, "Failed to ${if (isWrite) "write" else "read"} $type value for $key")
    }
}
