/*
 * Callbacks that receive a BindingAdapter view holder on attach and on detach.
 */
package app.list

import adapter.BindingAdapter

interface ViewHolderListener {
    fun onViewAttached(holder: BindingAdapter.ViewHolder)
    fun onViewDetached(holder: BindingAdapter.ViewHolder)
}
