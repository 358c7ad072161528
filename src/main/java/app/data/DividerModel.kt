/*
 * A list item for BRV adapters that carries a height (default 600) and its position.
 */
package app.data

import com.drake.brv.item.ItemPosition

data class DividerModel(var height: Int = 600, override var itemPosition: Int = 0): ItemPosition
