/*
 * Pairs a FilterItem with a selection flag for a BRV list row; when the row binds, its layout_item
 * view takes the flag as its selected state.
 */
package app.data

import android.widget.LinearLayout
import androidx.databinding.BaseObservable
import com.drake.brv.item.ItemBind
import app.filter.FilterItem
import com.drake.brv.BindingAdapter
import xyz.security.vpn.android.metro.R

class FilterSelectModel(var filterItem: FilterItem, var select: Boolean) :
    BaseObservable(), ItemBind {

    val name = filterItem.tabTx

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        (holder.findView<LinearLayout>(R.id.layout_item)).isSelected = select
    }

}
