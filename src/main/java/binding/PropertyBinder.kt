package binding

import base.BaseBottomDialogFragment
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import util.BlockInfoList
import kotlin.reflect.KProperty

/** Properties of a bottom-sheet section whose every change is passed to its updateContent(type, value). */
object PropertyBinder {
    fun <R, T> listenToUpdate(initial: T, owner: BaseBottomDialogFragment, type: Int): ReadWriteProperty<R, T> =
        object : ReadWriteProperty<R, T> {
            private var value = initial

            init {
                owner.bind(type) { value }
            }

            override fun getValue(thisRef: R, property: KProperty<*>): T = value

            override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
                this.value = value
                owner.update(type, value)
            }
        }

    /** A list property: each change the list reports reaches the owner's updateContent(code, payload). */
    fun <R> listenListToUpdate(list: BlockInfoList, owner: BaseBottomDialogFragment): ReadOnlyProperty<R, BlockInfoList> {
        list.onChange = { code, payload -> owner.update(code, payload) }
        return ReadOnlyProperty { _, _ -> list }
    }
}
