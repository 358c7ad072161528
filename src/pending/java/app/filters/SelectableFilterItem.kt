/*
 * Pairs a FilterItem with a selection flag that is applied to a row's LinearLayout when the row is
 * bound.
 */
package app.filters

import android.widget.LinearLayout
import adapter.BindingAdapter
import app.filter.FilterItem
import app.list.RecyclerBinder
import xyz.security.vpn.android.metro.R

/**
 * A FilterItem that can be selected.
 */
class SelectableFilterItem(
    val filterItem: FilterItem,
    var selected: Boolean
) : androidx.databinding.u2cf_2(), RecyclerBinder {

    val name = filterItem.tabText

    /**
     * Later changes to the flag show only after the row is bound again.
     */
    override fun bindViewHolder(holder: BindingAdapter.ViewHolder) {
        (holder.getView(R.id.q8) as LinearLayout).isSelected = selected
    }
}
