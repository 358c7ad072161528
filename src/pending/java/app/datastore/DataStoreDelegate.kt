/*
 * Lazily builds one DataStore per delegate on the first property read from a Context, then returns
 * that same instance on every later read. Double-checked locking guards the build: the volatile
 * cache is read without the lock and checked again inside it, so only one thread creates the
 * store. The file path and the migrations come from the first caller's application context.
 */
package app.datastore

import android.content.Context
import corruption.CorruptionHandler
import coroutines.CoroutineScope
import datastore.DataMigration
import datastore.DataStore
import datastore.DataStoreFactory
import fileio.FileStorage
import fileio.IoDispatcher
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import serialization.DataSerializer
import serialization.DataStoreConfig

/**
 * Property delegate for DataStore construction.
 */
internal class DataStoreDelegate<T>(
    private val fileName: String,
    private val serializer: DataSerializer<T>,
    private val corruptionHandler: CorruptionHandler<T>?,
    private val produceMigrations: (Context) -> List<DataMigration<T>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<T>> {

    /**
     * Volatile so that a thread skipping the lock still sees the instance another thread
     * published.
     */
    @Volatile
    private var cached: DataStore<T>? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<T> {
        val current = cached
        if (current != null) return current

        synchronized(lock) {
            // Checked again under the lock because another thread may have built the store after
            // the unlocked read.
            val existing = cached
            if (existing == null) {
                // The storage lambda and the migrations use the application context, not thisRef.
                val applicationContext = thisRef.applicationContext
                val newInstance = DataStoreFactory.create(
                    DataStoreConfig(
                        IoDispatcher.current,
                        serializer,
                        storage = {
                            FileStorage.create(
                                applicationContext.getDataStoreFile(fileName).absolutePath
                            )
                        }
                    ),
                    corruptionHandler,
                    produceMigrations(applicationContext),
                    scope
                )
                cached = newInstance
                return newInstance
            }
            return existing
        }
    }
}
