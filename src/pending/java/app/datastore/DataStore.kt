package app.datastore

import android.content.Context
import corruption.CorruptionHandler
import coroutines.AppDispatchers
import coroutines.CoroutineScope
import coroutines.CoroutineScopeFactory
import coroutines.Jobs
import datastore.ConnectionInfo
import datastore.DataMigration
import datastore.DataStore
import kotlin.properties.ReadOnlyProperty

/**
 * Delegate for creating a datastore in a Context.
 */
fun <T> dataStore(
    fileName: String,
    serializer: ConnectionInfo<T>,
    corruptionHandler: CorruptionHandler<T>? = null,
    produceMigrations: (Context) -> List<DataMigration<T>> = { listOf() },
    scope: CoroutineScope = CoroutineScopeFactory.create(AppDispatchers.default() + Jobs.create())
): ReadOnlyProperty<Context, DataStore<T>> =
    DataStoreDelegate(
        fileName = fileName,
        serializer = SerializerAdapter(serializer),
        corruptionHandler = corruptionHandler,
        produceMigrations = produceMigrations,
        scope = scope
    )
