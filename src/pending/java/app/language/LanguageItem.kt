package app.language

import android.widget.ImageView
import android.widget.TextView
import app.expandable.ItemBinder
import app.expandable.ItemPosition
import recycler.RecyclerSetup
import xyz.security.vpn.android.metro.R

/**
 * Row in the language list, bound by onBind.
 */
class LanguageItem(var name: String, var language: String, override var itemPosition: Int) :
    ItemPosition, ItemBinder {

    override fun onBind(holder: RecyclerSetup.ViewHolder) {
        val tvName = holder.findView<TextView>(R.id.tv_language)
        val ivCheck = holder.findView<ImageView>(R.id.iv_check)
        // Case-sensitive match against the saved or fallback code, re-read on every bind.
        ivCheck.isSelected = LanguageManager.getAppCurrentUsedLanguageStr() == language
        tvName.text = name
    }


}
