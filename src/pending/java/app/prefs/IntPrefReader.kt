package app.prefs

import app.attributes.Attributes
import app.attributes.intKey
import kotlin.jvm.internal.Ref

/**
 * Tercihlerdeki Int değeri [ref]'e yazar; değer yoksa [ref] değişmez.
 */
class IntPrefReader(val ref: Ref.IntRef, val key: String) : suspend (Attributes) -> Boolean {

    override suspend fun invoke(attributes: Attributes): Boolean {
        // A missing key keeps the current element, which then serves as the default.
        ref.element = attributes.get(intKey(key)) ?: ref.element
        return true
    }
}
