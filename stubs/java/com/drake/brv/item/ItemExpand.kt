// Stand-in for BRV's com.drake.brv.item.ItemExpand: a group model that may expand its sub-list.
package com.drake.brv.item

interface ItemExpand {
    var itemGroupPosition: Int
    var itemExpand: Boolean
    fun getItemSublist(): List<Any?>? = null
}
