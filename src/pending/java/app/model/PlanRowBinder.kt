/*
 * Binds one plan row in a list. bindViewHolder reads the OrderInfo in plan and picks a logo and
 * divider style from its product id and offer type. It then sets the price text colour from the
 * offer type alone. onPageSelected only records the page index in position. plan is lateinit, so
 * it must be assigned before the first bind, or reading it throws
 * UninitializedPropertyAccessException.
 */
package app.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BaseObservable

import adapter.BindingAdapter
import app.billing.OrderInfo
import app.list.PageSelectListener
import app.list.RecyclerBinder
import app.text.StringDecoder2

import xyz.security.vpn.android.metro.R

// List row for a plan; logo, divider and price colour follow the plan's product and offer type.
class PlanRowBinder : BaseObservable(), RecyclerBinder, PageSelectListener {

    /**
     * Page index last passed to onPageSelected; it stays 0 until that callback runs.
     */
    var position = 0

    var productId = ""
    var title = ""
    var period = ""
    var badge = ""
    var price = ""
    var note = ""
    var freeTrial = ""
    var state = 0
    lateinit var plan: OrderInfo

    override fun onPageSelected(position: Int) {
        this.position = position
    }

    override fun bindViewHolder(holder: BindingAdapter.ViewHolder) {
        // Views are looked up by id on every bind, so each call restyles whatever recycled row the
        // holder brings.
        val ivLogo: ImageView = holder.getView(R.id.o2) as ImageView
        val tvDesPrice: TextView = holder.getView(R.id.a8i) as TextView
        val divLeft: View = holder.getView(R.id.a94)

        // All four product branches have the same shape. Offer type 2 shows the divider and tints
        // it, and any other offer type hides it. Each branch also picks its own pair of logos.
        if (plan.productId.equals(StringDecoder2.decode(-206087560017743))) {
            if (plan.offerType == 2) {
                ivLogo.setImageResource(R.mipmap.c3)
                divLeft.visibility = View.VISIBLE
                divLeft.setBackgroundColor(holder.context.resources.getColor(R.color.te))
                tvDesPrice.setTextColor(holder.context.resources.getColor(R.color.te))
            } else {
                // Hiding the divider matters on recycled rows, where an earlier offer-type-2 plan
                // may have left it visible.
                divLeft.visibility = View.GONE
                ivLogo.setImageResource(R.mipmap.c2)
            }
        } else if (plan.productId.equals(StringDecoder2.decode(-206177754330959))) {
            if (plan.offerType == 2) {
                ivLogo.setImageResource(R.mipmap.c5)
                divLeft.visibility = View.VISIBLE
                divLeft.setBackgroundColor(holder.context.resources.getColor(R.color.tf))
                tvDesPrice.setTextColor(holder.context.resources.getColor(R.color.tf))
            } else {
                divLeft.visibility = View.GONE
                ivLogo.setImageResource(R.mipmap.c4)
            }
        } else if (!plan.productId.equals(StringDecoder2.decode(-206276538578767))) {
            if (plan.offerType == 2) {
                ivLogo.setImageResource(R.mipmap.c7)
                tvDesPrice.setTextColor(holder.context.resources.getColor(R.color.tj))
                divLeft.visibility = View.VISIBLE
                divLeft.setBackgroundColor(holder.context.resources.getColor(R.color.tj))
            } else {
                divLeft.visibility = View.GONE
                ivLogo.setImageResource(R.mipmap.c6)
            }
        } else {
            if (plan.offerType == 2) {
                ivLogo.setImageResource(R.mipmap.c1)
                divLeft.visibility = View.VISIBLE
                divLeft.setBackgroundColor(holder.context.resources.getColor(R.color.td))
                tvDesPrice.setTextColor(holder.context.resources.getColor(R.color.td))
            } else {
                divLeft.visibility = View.GONE
                ivLogo.setImageResource(R.mipmap.c0)
            }
        }

        // Any other offer type leaves the price colour as set above.
        val color = when {
            plan.offerType == 0 -> holder.context.resources.getColor(R.color.tg)
            plan.offerType == 1 -> holder.context.resources.getColor(R.color.ti)
            plan.offerType == 2 -> holder.context.resources.getColor(R.color.th)
            else -> {
                // Returning here leaves bindViewHolder before the final setTextColor call.
                return
            }

        }

        tvDesPrice.setTextColor(color)
    }

}
