/*
 * Binds a FilterItem into its ServerListPage, passing the holder's position from the last layout.
 */
package app.filter

import androidx.recyclerview.widget.RecyclerView

class FilterViewHolder(
    private val viewPageItem: ServerListPage
) : RecyclerView.ViewHolder(viewPageItem.getRootView()) {

    internal fun bind(filterItem: FilterItem) {
        viewPageItem.bindFilterItem(filterItem,layoutPosition)
    }

}
