package app.data

import android.widget.LinearLayout
import androidx.databinding.u2cf_2
import app.expandable.ItemBinder
import app.filter.FilterItem
import recycler.RecyclerSetup
import xyz.security.vpn.android.metro.R

class FilterSelectModel(var filterItem: FilterItem, var select: Boolean) :
    u2cf_2(), ItemBinder {

    val name = filterItem.tabTx

    /**
     * Setting the state on every bind makes recycled views show this item's selection.
     */
    override fun onBind(holder: RecyclerSetup.ViewHolder) {
        (holder.findView<LinearLayout>(R.id.layout_item)).isSelected = select
    }

}
