/*
 * Holds a height and item position, with the position updated by page-selection callbacks, and
 * compares both by value.
 */
package app.filters

import app.list.PageSelectListener

class DividerModel(
    var height: Int = 600,
    var itemPosition: Int = 0
) : PageSelectListener {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DividerModel) return false

        if (height != other.height) return false
        if (itemPosition != other.itemPosition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = height
        // This combines both fields with the multiplier 31; for example, height 600 and position 2
        // give 18602.
        result = 31 * result + itemPosition
        return result
    }

    override fun toString(): String {
        return "DividerModel(height=$height, itemPosition=$itemPosition)"
    }

    override fun onPageSelected(position: Int) {
        // This changes hashCode, because equality covers both mutable fields.
        itemPosition = position
    }
}
