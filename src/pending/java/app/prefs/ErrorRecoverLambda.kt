/*
 * When invoked, passes an upstream error and the flow's collector on to
 * SettingsStore.recoverError.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ErrorRecoverLambda {

    suspend operator fun invoke(collector: FlowCollector<Preferences>, error: Throwable) {
        SettingsStore.recoverError(error, collector)
    }
}
