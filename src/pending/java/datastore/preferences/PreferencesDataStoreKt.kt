package datastore.preferences

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.properties.ReadOnlyProperty

/**
 * Use as a top-level delegate, e.g. `val Context.settings by preferencesDataStore("settings")`, so
 * every read goes through one delegate and gets one store per file.
 */
fun preferencesDataStore(
    /**
     * The name of the preferences.
     */
    name: String,
    /**
     * Optional corruption handler passed on to the DataStore.
     */
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
    /**
     * The callback to produce migrations.
     */
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = { listOf() },
    /**
     * The scope the DataStore is created with.
     */
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
): ReadOnlyProperty<Context, DataStore<Preferences>> {
    // With the default scope, SupervisorJob keeps one failing child from cancelling the scope, and
    // the work runs on the IO dispatcher.
    return PreferencesDataStoreDelegate(name, corruptionHandler, produceMigrations, scope)
}
