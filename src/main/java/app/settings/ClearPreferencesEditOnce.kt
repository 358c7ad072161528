/*
 * Operator-invoked edit that empties the given MutablePreferences of all its entries.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences

class ClearPreferencesEditOnce {
    operator fun invoke(scope: MutablePreferences) {
        scope.clear()
    }
}
