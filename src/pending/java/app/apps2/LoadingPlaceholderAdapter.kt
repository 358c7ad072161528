/*
 * Puts a row into its loading state: the loading container is shown and both content rows are
 * hidden.
 */
package app.apps2

import android.view.View
import androidx.databinding.u2cf_2
import app.list.RecyclerBinder
import adapter.BindingAdapter.ViewHolder
import xyz.security.vpn.android.metro.R

class LoadingPlaceholderAdapter : u2cf_2(), RecyclerBinder {
    override fun bindViewHolder(holder: ViewHolder) {
        // All three visibilities are set on every bind, so a recycled view that earlier showed
        // content is reset to the loading look.
        val loadingContainer = holder.itemView.findViewById<View>(R.id.pr)
        loadingContainer.visibility = View.VISIBLE
        val secondaryRow = holder.itemView.findViewById<View>(R.id.q3)
        secondaryRow.visibility = View.GONE
        val primaryRow = holder.itemView.findViewById<View>(R.id.p6)
        primaryRow.visibility = View.GONE
    }
}
