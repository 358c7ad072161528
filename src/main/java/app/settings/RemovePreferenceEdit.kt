/*
 * Edit callback that deletes only the entry under the key given at construction, leaving other
 * entries in place.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class RemovePreferenceEdit(private val key: Preferences.Key<*>) {
    operator fun invoke(scope: MutablePreferences) {
        scope.remove(key)
    }
}
