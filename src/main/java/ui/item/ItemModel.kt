/*
 * List item bound through a BRV BindingAdapter that shows a name and styles the row by its
 * position. Row 0 gets 12sp bold text. Every other row goes back to the size the view first had.
 * Only row 1 shows the divider line.
 */
package ui.item

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.drake.brv.item.ItemBind
import com.drake.brv.item.ItemPosition
import com.drake.brv.BindingAdapter
import xyz.security.vpn.android.metro.R

data class ItemModel(val name: String, override var itemPosition: Int) : ItemPosition, ItemBind {

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        val tv = holder.findView<TextView>(R.id.tv)
        val line = holder.findView<View>(R.id.line)
        tv.text = name
        // Views are recycled, so the size from the first bind is cached in the view's tag. Without
        // this, a view reused after row 0 would keep 12sp.
        val normalSize = tv.getTag(R.id.tv) as? Float ?: tv.textSize.also { tv.setTag(R.id.tv, it) }
        if (itemPosition == 0) {
            tv.textSize = 12f
            tv.paint.isFakeBoldText = true//字体加粗
        } else {
            // The cached value is the size in pixels from textSize, so it is set back in PX units
            // rather than SP.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize)
            tv.paint.isFakeBoldText = false
        }
        line.visibility = if (itemPosition == 1) View.VISIBLE else View.GONE
    }

}
