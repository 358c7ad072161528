/*
 * Runs a caller's edits on the CacheEditor from toMutable inside updateData and returns the stored
 * Attributes.
 */
package app.attributes

import androidx.datastore.core.DataStore

suspend fun DataStore<Attributes>.edit(
    transform: suspend (Attributes.CacheEditor) -> Unit
): Attributes {
    return this.updateData { prefs ->
        val mutable = (prefs.toMutable()).also {
            transform(it)
        }
        mutable
    }
}
