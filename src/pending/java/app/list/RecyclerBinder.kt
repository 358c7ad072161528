/*
 * Single-method callback that is invoked with a BindingAdapter view holder to bind it.
 */
package app.list

import adapter.BindingAdapter

fun interface RecyclerBinder {
    fun bindViewHolder(holder: BindingAdapter.ViewHolder)
}
