/*
 * Models one row of a language list: it holds a display name, a language code and a page position,
 * and when bound it shows the name and marks its icon selected only when LocaleManager's current
 * choice equals its code.
 */
package app.locale

import android.widget.ImageView
import android.widget.TextView
import adapter.BindingAdapter
import app.list.PageSelectListener
import app.list.RecyclerBinder
import xyz.security.vpn.android.metro.R

class LanguageItem(var name: String, val language: String, var itemPosition: Int): PageSelectListener, RecyclerBinder {
    override fun onPageSelected(position: Int) {
        itemPosition = position
    }

    override fun bindViewHolder(holder: BindingAdapter.ViewHolder) {
        // The choice is read again on every bind, so rebinding rows is enough to move the selected
        // mark after the stored language changes.
        val isSelected = LocaleManager.getSelectedLanguage() == language
        (holder.getView(R.id.li) as ImageView).isSelected = isSelected
        (holder.getView(R.id.a5i) as TextView).text = name
    }
}
