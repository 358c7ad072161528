/*
 * Edit callback that removes every entry from the given MutablePreferences when invoked.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences

class ClearPreferencesEdit() {
    operator fun invoke(scope: MutablePreferences) {
        scope.clear()
    }
}
