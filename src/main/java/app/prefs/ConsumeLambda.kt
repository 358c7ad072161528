/*
 * Removes every entry from the given mutable preferences when it is invoked.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

class ConsumeLambda {

    suspend operator fun invoke(value: MutablePreferences) {
        value.clear()
    }
}
