package app.filter

import androidx.recyclerview.widget.RecyclerView

class FilterViewHolder(
    private val viewPageItem: ServerListPage
) : RecyclerView.ViewHolder(viewPageItem.view) {

    internal fun bind(filterItem: FilterItem) {
        // layoutPosition is the position from the last layout pass, which can lag while updates
        // are pending.
        viewPageItem.bind(filterItem,layoutPosition)
    }

}
