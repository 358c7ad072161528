/*
 * A delegate that always returns the same ObservableArrayList and, when constructed, sets an
 * anonymous listener on that list, replacing any earlier one. Each reported mutation becomes a
 * dialog call run through runOnUiThread. Bulk changes and removal by element call update(3).
 * Single adds, inserts, sets and index removals call notifyChange with a numeric code and the
 * affected index or index pair.
 */
package app.observable

import app.dialog.BaseDialog
import kotlin.reflect.KProperty

class ObservableListDelegate<T>(
    initialValue: ObservableArrayList<T>,
    builder: BaseDialog,
) {
    private val value: ObservableArrayList<T> = initialValue.also {


        val listener = object : ListChangeListener<T> {

            override fun addAll(elements: Collection<T>) {
                runOnUiThread { builder.update(3) }
            }

            override fun insert(index: Int, element: T) {
                runOnUiThread { builder.notifyChange(1, index) }
            }

            override fun remove(element: T) {
                runOnUiThread { builder.update(3) }
            }

            override fun add(element: T) {
                // When called on the main thread, the size is read right after the append, so a
                // list that grows from 3 to 4 reports index 3.
                runOnUiThread { builder.notifyChange(1, initialValue.size - 1) }
            }

            override fun removeAll(elements: Collection<T>) {
                runOnUiThread { builder.update(3) }
            }

            override fun removeRange(fromIndex: Int, toIndex: Int) {
                runOnUiThread { builder.notifyChange(2, Pair(fromIndex, toIndex)) }
            }

            override fun removeAt(index: Int) {
                runOnUiThread { builder.notifyChange(2, Pair(index, index)) }
            }

            override fun set(index: Int, element: T) {
                runOnUiThread { builder.notifyChange(3, index) }
            }

        }

        initialValue.listener = listener

    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): ObservableArrayList<T> = value

}
