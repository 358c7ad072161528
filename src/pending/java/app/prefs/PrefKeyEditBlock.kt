/*
 * Edit block for a CacheEditor that deletes one preference entry by key, whatever its value type.
 */
package app.prefs

import app.attributes.Attributes
import app.attributes.Attributes.CacheEditor

/**
 * Düzenleme bloğu — [key] anahtarını tercihlerden siler.
 */
class PrefKeyEditBlock(val key: Attributes.Key<*>) : suspend (CacheEditor) -> Unit {

    override suspend fun invoke(editor: CacheEditor) {
        editor.remove(key)
    }
}
