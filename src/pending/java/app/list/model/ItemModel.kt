/*
 * Binds a name into a row and styles it by the model's current position, which onPageSelected
 * overwrites. Equality and hashing use both name and position, so a model's hash changes whenever
 * a page selection updates it.
 */
package app.list.model

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.list.PageSelectListener
import app.list.RecyclerBinder
import adapter.BindingAdapter
import xyz.security.vpn.android.metro.R

class ItemModel(val name: String, var itemPosition: Int) : PageSelectListener, RecyclerBinder {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemModel) return false
    
        if (name != other.name) return false
        if (itemPosition != other.itemPosition) return false
    
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + itemPosition.hashCode()
        return result
    }

    override fun toString(): String {
        return "ItemModel(name=$name, itemPosition=$itemPosition)"
    }

    override fun onPageSelected(position: Int) {
        itemPosition = position
    }

    override fun bindViewHolder(holder: BindingAdapter.ViewHolder) {
        val tv = holder.findView(R.id.a34) as TextView
        val view: View = holder.findView(R.id.rt)
        tv.text = name
        // Saves the first bound text size, in pixels, in the view's tag, so that later non-zero
        // positions can restore it after position 0 has set the size to 12sp.
        if (tv.getTag(R.id.a34) == null) tv.setTag(R.id.a34, tv.textSize)
        if (itemPosition == 0) {
            tv.textSize = 12f
            tv.paint.isFakeBoldText = true
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTag(R.id.a34) as Float)
            tv.paint.isFakeBoldText = false
        }
        // The second view is visible only at position 1.
        view.visibility = if (itemPosition == 1) View.VISIBLE else View.GONE
    }
}
