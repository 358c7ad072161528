/*
 * Wraps a FilterItem; name copies tabTx once at construction and does not follow later filterItem
 * reassignments.
 */
package app.data

import app.filter.FilterItem

class FilterItemWrapper(var filterItem: FilterItem) {
    val name = filterItem.tabTx
}
