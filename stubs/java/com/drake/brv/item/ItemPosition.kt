// Stand-in for BRV's com.drake.brv.item.ItemPosition: a model told its position when bound.
package com.drake.brv.item

interface ItemPosition {
    var itemPosition: Int
}
