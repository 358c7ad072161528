/*
 * Wraps one private SharedPreferences file behind typed put and get calls. init must be called
 * first. Until then every other method throws IllegalStateException, because each one checks the
 * lateinit field. Writes use apply, so they return before the data reaches disk, while later reads
 * in the same process already see the new value.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences

object SharedPreferencesHelper {
    /**
     * Assigned only in init. Calling init again replaces it with a handle to the same file.
     */
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * 初始化 SharedPreferences（必须在 Application 中调用）
     */
    fun init(context: Context) {
        // Taking applicationContext stops this process-wide object from keeping an Activity alive.
        sharedPreferences = context.applicationContext.getSharedPreferences(
            "metro_prefs",
            Context.MODE_PRIVATE
        )
    }

    /**
     * 保存 String
     */
    fun putString(key: String, value: String) {
        ensureInitialized()
        sharedPreferences.edit().putString(key, value).apply()
    }

    /**
     * 读取 String
     */
    fun getString(key: String, defaultValue: String = ""): String {
        ensureInitialized()
        // The platform getString has a nullable return type, so the elvis falls back to
        // defaultValue if it yields null.
        return sharedPreferences.getString(key, defaultValue) ?: defaultValue
    }

    /**
     * 保存 Boolean
     */
    fun putBoolean(key: String, value: Boolean) {
        ensureInitialized()
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    /**
     * 读取 Boolean
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        ensureInitialized()
        // Reading a key that was stored with a different type throws ClassCastException instead of
        // returning the default.
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    /**
     * 保存 Int
     */
    fun putInt(key: String, value: Int) {
        ensureInitialized()
        sharedPreferences.edit().putInt(key, value).apply()
    }

    /**
     * 读取 Int
     */
    fun getInt(key: String, defaultValue: Int = 0): Int {
        ensureInitialized()
        return sharedPreferences.getInt(key, defaultValue)
    }

    /**
     * 保存 Long
     */
    fun putLong(key: String, value: Long) {
        ensureInitialized()
        sharedPreferences.edit().putLong(key, value).apply()
    }

    /**
     * 读取 Long
     */
    fun getLong(key: String, defaultValue: Long = 0L): Long {
        ensureInitialized()
        return sharedPreferences.getLong(key, defaultValue)
    }

    /**
     * 删除指定 Key 的数据
     */
    fun remove(key: String) {
        ensureInitialized()
        sharedPreferences.edit().remove(key).apply()
    }

    /**
     * 清空所有数据
     */
    fun clear() {
        ensureInitialized()
        sharedPreferences.edit().clear().apply()
    }

    private fun ensureInitialized() {
        // The ::isInitialized check avoids touching the field, which would otherwise throw
        // UninitializedPropertyAccessException.
        if (!::sharedPreferences.isInitialized) {
            throw IllegalStateException("SharedPreferencesHelper is not initialized. Call SharedPreferencesHelper.init(context) in Application class.")
        }
    }
}
