/*
 * Contract for a list with a toggleable selection mode and its selected items.
 */
package app.list

interface SelectableList {
    var isSelectionMode: Boolean
    val selectedItems: List<Any>
    fun setSelectedPosition(position: Int)
}
