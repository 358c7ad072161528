/*
 * Keeps one private preferences file for reading and writing Long and Boolean values by key. init
 * must run before any other call, because every get and put first calls checkInitialized, which
 * throws IllegalStateException until sharedPreferences is assigned.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

object SharedPreferencesHelper {
	lateinit var sharedPreferences: SharedPreferences

	fun init(context: Context
		) {
		// Taking the application context means the stored preferences object does not keep an
		// Activity alive.
		sharedPreferences =
			context.applicationContext.getSharedPreferences("metro_prefs", Context.MODE_PRIVATE)
	}

	fun putLong(key: String, value: Long) {
		checkInitialized()
		// apply() updates memory at once and writes to disk in the background, so no write failure
		// comes back here.
		sharedPreferences.edit().putLong(key, value).apply()
	}

	fun getLong(key: String, defaultValue: Long): Long {
		checkInitialized()
		return sharedPreferences.getLong(key, defaultValue)
	}

	fun putBoolean(key: String, value: Boolean) {
		checkInitialized()
		sharedPreferences.edit().putBoolean(key, value).apply()
	}

	fun getBoolean(key: String, defaultValue: Boolean): Boolean {
		checkInitialized()
		return sharedPreferences.getBoolean(key, defaultValue)
	}

	fun checkInitialized() {
			// isInitialized on the lateinit property lets this throw a clear message instead of
			// UninitializedPropertyAccessException.
			if(!this::sharedPreferences.isInitialized){run{
				throw IllegalStateException("SharedPreferencesHelper is not initialized. Call SharedPreferencesHelper.init(context) in Application class.")
			}
			}
		}
}
