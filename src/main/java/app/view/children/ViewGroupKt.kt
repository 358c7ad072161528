/*
 * Exposes a ViewGroup's children as a lazy Sequence, with each iteration starting a fresh
 * index-based iterator.
 */
package app.view.children

import android.view.View
import android.view.ViewGroup

val ViewGroup.children: Sequence<View> get() = object : Sequence<View> {
    override fun iterator(): Iterator<View> = childIterator
}

val ViewGroup.childIterator: Iterator<View>
    get() = object : MutableIterator<View> {
        var index = 0
        override fun hasNext(): Boolean = index < childCount
        // Decrements before removing so the child that shifts into the freed slot is returned
        // next.
        override fun remove() = removeViewAt(--index)
        override fun next(): View = (getChildAt(index++) ?: throw IndexOutOfBoundsException())
    }
