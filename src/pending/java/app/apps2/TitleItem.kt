/*
 * Observable list row holding an optional title; binding it does no work on the view.
 */
package app.apps2

import androidx.databinding.BaseObservable
import adapter.BindingAdapter
import app.list.RecyclerBinder

class TitleItem : BaseObservable(), RecyclerBinder {
    var title: String? = null
    override fun bindViewHolder(holder: BindingAdapter.ViewHolder) {
    }
}
