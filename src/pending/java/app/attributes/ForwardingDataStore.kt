/*
 * Passes every read and write to another Attributes DataStore, and seals each transform result
 * before the delegate stores it.
 */
package app.attributes

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow

class ForwardingDataStore(
    private val delegate: DataStore<Attributes>
) : DataStore<Attributes> {

    override val data: Flow<Attributes>
        get() = delegate.data

    override suspend fun updateData(
        transform: suspend (t: Attributes) -> Attributes
    ): Attributes {
        return delegate.updateData { current ->
            val newPrefs = transform(current)
            (newPrefs as Attributes.CacheEditor).seal()
            newPrefs
        }
    }
}
