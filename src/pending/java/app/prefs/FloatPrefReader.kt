package app.prefs

import app.attributes.Attributes
import app.attributes.floatKey
import kotlin.jvm.internal.Ref

/**
 * Tercihlerdeki Float değeri [ref]'e yazar; değer yoksa [ref] değişmez.
 */
class FloatPrefReader(val ref: Ref.FloatRef, val key: String) : suspend (Attributes) -> Boolean {

    override suspend fun invoke(attributes: Attributes): Boolean {
        // An absent key leaves element unchanged, so a value set beforehand acts as default.
        ref.element = attributes.get(floatKey(key)) ?: ref.element
        return true
    }
}
