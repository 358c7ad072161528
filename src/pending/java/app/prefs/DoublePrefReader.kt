package app.prefs

import app.attributes.Attributes
import app.attributes.doubleKey
import kotlin.jvm.internal.Ref

/**
 * Tercihlerdeki Double değeri [ref]'e yazar; değer yoksa [ref] değişmez.
 */
class DoublePrefReader(val ref: Ref.DoubleRef, val key: String) : suspend (Attributes) -> Boolean {

    override suspend fun invoke(attributes: Attributes): Boolean {
        // A missing key keeps the previous element, so a preset default survives.
        ref.element = attributes.get(doubleKey(key)) ?: ref.element
        return true
    }
}
