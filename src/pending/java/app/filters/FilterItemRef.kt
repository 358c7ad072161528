/*
 * Keeps a FilterItem and captures its tabText as name when constructed.
 */
package app.filters

import app.filter.FilterItem

// a model
class FilterItemRef(val filterItem: FilterItem) {

    val name = filterItem.tabText

}
