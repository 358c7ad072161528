/*
 * Shows a connection status card in its default state: every bind makes the default layout visible
 * and hides the good and bad layouts, so a recycled view never keeps an earlier state.
 */
package app.model

import android.view.View
import androidx.databinding.BaseObservable
import com.drake.brv.item.ItemBind
import com.drake.brv.BindingAdapter
import xyz.security.vpn.android.metro.R

class ConnectionStatusCard : BaseObservable(), ItemBind {

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {


        val layoutDefault = holder.itemView.findViewById<View>(R.id.layout_default)
        layoutDefault.visibility = View.VISIBLE

        val layoutGood = holder.itemView.findViewById<View>(R.id.layout_good)
        layoutGood.visibility = View.GONE

        val layoutBad = holder.itemView.findViewById<View>(R.id.layout_bad)
        layoutBad.visibility = View.GONE
    }
}
