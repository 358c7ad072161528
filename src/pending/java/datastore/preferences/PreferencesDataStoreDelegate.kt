/*
 * Builds one preferences DataStore for each delegate instance on first property access and returns
 * that instance afterwards. A volatile field gives a fast path without the lock, and the
 * synchronized block checks it again so concurrent first reads create only one store.
 */
package datastore.preferences

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class PreferencesDataStoreDelegate(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    /**
     * Volatile so a thread reading outside the lock sees a fully built store.
     */
    @Volatile
    private var cachedDataStore: DataStore<Preferences>? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        return cachedDataStore ?: synchronized(lock) {
            if (cachedDataStore == null) {
                // Keeps the store from holding the Context it was first read through.
                val applicationContext = thisRef.applicationContext
                cachedDataStore = PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(applicationContext),
                    scope = scope
                ) {
                    applicationContext.preferencesDataStoreFile(name)
                }
            }
            cachedDataStore!!
        }
    }
}
