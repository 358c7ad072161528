/*
 * One language-list row bound through BRV: it shows its display name, and its check icon is
 * selected only when its code matches the app's current language.
 */
package app.language

import android.widget.ImageView
import android.widget.TextView
import com.drake.brv.item.ItemBind
import com.drake.brv.item.ItemPosition
import com.drake.brv.BindingAdapter
import xyz.security.vpn.android.metro.R

class LanguageItem(var name: String, var language: String, override var itemPosition: Int) :
    ItemPosition, ItemBind {

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        val tvName = holder.findView<TextView>(R.id.tv_language)
        val ivCheck = holder.findView<ImageView>(R.id.iv_check)
        // The current language is resolved again on every bind, so rebinding the list after a
        // change moves the check to the new row.
        ivCheck.isSelected = LanguageManager.getAppCurrentUsedLanguageStr() == language
        tvName.text = name
    }


}
