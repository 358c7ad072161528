package binding

import base.BaseBottomDialogFragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Properties of a bottom-sheet section whose every change is passed to its updateContent(type, value). */
object PropertyBinder {
    fun <T> listenToUpdate(initial: T, owner: BaseBottomDialogFragment, type: Int): ReadWriteProperty<Any?, T> =
        object : ReadWriteProperty<Any?, T> {
            private var value = initial

            init {
                owner.bind(type) { value }
            }

            override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
                this.value = value
                owner.update(type, value)
            }
        }
}
