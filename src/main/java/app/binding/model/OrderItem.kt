/*
 * OrderItem turns one OrderInfo into a row for the BRV binding adapter. Its display strings are
 * computed once, at construction: the price is the currency code, a space, then the amount, and
 * the purchase and expiry times go through SignUtil.instance.unix2Date. The getTv getters expose
 * those fixed values. onBind then styles the recycled row, choosing the plan icon, the colour
 * strip and the status text colour from productId and offerType. Because orderInfo is a var but
 * the derived fields are vals, assigning a new orderInfo later changes what onBind draws but not
 * what the getters return.
 */
package app.binding.model

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BaseObservable
import com.drake.brv.BindingAdapter
import app.common.SignUtil
import com.drake.brv.item.ItemBind
import com.drake.brv.item.ItemPosition
import com.beldera.security.vpn.data.model.sub.OrderInfo
import xyz.security.vpn.android.metro.R

/**
 * itemPosition defaults to 0 and is kept for the ItemPosition contract. Nothing in this class
 * reads it.
 */
class OrderItem(var orderInfo: OrderInfo, override var itemPosition: Int = 0) : BaseObservable(), ItemPosition,
    ItemBind {
    val title: String? = orderInfo.desc
    private val price: String = orderInfo.priceCurrencyCode + " " + orderInfo.priceAmount
    val orderId: String? = orderInfo.orderId
    private val start: String = SignUtil.instance.unix2Date(orderInfo.purchaseDate)
    private val expires: String = SignUtil.instance.unix2Date(orderInfo.expiresDate)
    private val orderStatus: String? = orderInfo.offerTypeDesc
    private val subChannel: String? = orderInfo.subPlatform

    // icon of the payment platform, PayPal's icon is the fallback
    private val subChannelIcon: Int = when (orderInfo.subPlatform) {
        "App Store" -> R.drawable.sub_payment_detail_icon_apple
        "PayPal" -> R.drawable.sub_payment_detail_icon_paypal
        "Google Play" -> R.drawable.sub_payment_detail_icon_google
        "wechatpayments" -> R.mipmap.sub_payment_detail_icon_wechat
        "alipay" -> R.drawable.sub_payment_detail_icon_alipay
        "gopay" -> R.drawable.sub_payment_detail_icon_gopay
        "qiwiwallet" -> R.drawable.sub_payment_detail_icon_qiwi
        "test" -> R.drawable.sub_payment_detail_icon_paymentwall
        else -> R.drawable.sub_payment_detail_icon_paypal
    }

    /**
     * These getters only return values fixed in the constructor. Data binding resolves a
     * get-prefixed method as a property, so a layout can refer to this one as tvExp.
     */
    fun getTvExp(): String {
        return expires
    }

    fun getTvOrderStatus(): String? {
        return orderStatus
    }

    fun getTvPrice(): String {
        return price
    }

    fun getTvStart(): String {
        return start
    }

    fun getTvSubChannel(): String? {
        return subChannel
    }

    fun getTvSubChannelIcon(): Int {
        return subChannelIcon
    }

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        val ivSubIcon = holder.findView(R.id.iv_sub_icon) as ImageView
        val tvVipOrderStatus = holder.findView(R.id.tv_vip_order_status) as TextView
        // Rows are recycled. On the first bind the view's original ColorStateList is stored in its
        // tag, and every later bind restores it before any override. Without this, a row that once
        // showed an offer colour would keep that colour for an item that has no offer.
        val defaultStatusColors = (tvVipOrderStatus.tag as? ColorStateList)
            ?: tvVipOrderStatus.textColors.also { tvVipOrderStatus.tag = it }
        tvVipOrderStatus.setTextColor(defaultStatusColors)
        val viewColor: View = holder.findView(R.id.view_color)
        // productId is matched exactly against three plan ids. Any other value, including an
        // unknown id, falls through to the yearly styling at the final else.
        if (orderInfo.productId.equals("xyz.metrovpn.monthly")){
            // The null check adds nothing to `!= 2` on a nullable value, so null, 0 and 1 all take
            // the plain branch: plain plan icon and hidden strip. Only 2 selects the pass icon and
            // a visible strip in the plan colour.
            if(orderInfo.offerType == null || orderInfo.offerType != 2){
                viewColor.visibility = View.GONE
                ivSubIcon.setImageResource(R.mipmap.ic_metro_billing_month)
            }else{
                ivSubIcon.setImageResource(R.mipmap.ic_metro_billing_month_pass)
                viewColor.visibility = View.VISIBLE
                viewColor.setBackgroundColor(holder.context.resources.getColor(R.color.tv_sub_detail_offer_month))
                // This plan-coloured status text is temporary for offerType 2, because the final
                // block repaints it. For example, a quarterly item with offerType 2 gets the
                // quarter pass icon and a quarterly-coloured strip, but its status text ends in
                // the offer_text_three colour.
                tvVipOrderStatus.setTextColor(holder.context.resources.getColor(R.color.tv_sub_detail_offer_month))
            }
        }else if (orderInfo.productId.equals("xyz.metrovpn.quarterly")){
            if(orderInfo.offerType == null || orderInfo.offerType != 2){
                viewColor.visibility = View.GONE
                ivSubIcon.setImageResource(R.mipmap.ic_metro_billing_quarter)
            }else{
                ivSubIcon.setImageResource(R.mipmap.ic_metro_billing_quarter_pass)
                viewColor.visibility = View.VISIBLE
                viewColor.setBackgroundColor(holder.context.resources.getColor(R.color.tv_sub_detail_offer_quarterly))
                tvVipOrderStatus.setTextColor(holder.context.resources.getColor(R.color.tv_sub_detail_offer_quarterly))
            }
        }else if (orderInfo.productId.equals("xyz.metrovpn.6months")){
            if(orderInfo.offerType == null || orderInfo.offerType != 2){
                viewColor.visibility = View.GONE
                ivSubIcon.setImageResource(R.mipmap.ic_metro_billing_half_year)
            }else{
                ivSubIcon.setImageResource(R.mipmap.ic_metro_billing_half_year_pass)
                viewColor.visibility = View.VISIBLE
                viewColor.setBackgroundColor(holder.context.resources.getColor(R.color.tv_sub_detail_offer_half_year))
                tvVipOrderStatus.setTextColor(holder.context.resources.getColor(R.color.tv_sub_detail_offer_half_year))
            }
        }else{
            // This covers every product id not matched above. The yearly icons are therefore the
            // default for unrecognised products.
            if(orderInfo.offerType == null || orderInfo.offerType != 2){
                viewColor.visibility = View.GONE
                ivSubIcon.setImageResource(R.mipmap.ic_metro_billing_year)
            }else{
                ivSubIcon.setImageResource(R.mipmap.ic_metro_billing_year_pass)
                tvVipOrderStatus.setTextColor(holder.context.resources.getColor(R.color.tv_sub_detail_offer_year))
                viewColor.visibility = View.VISIBLE
                viewColor.setBackgroundColor(holder.context.resources.getColor(R.color.tv_sub_detail_offer_year))
            }
        }
        // This runs after the product block, so for offerType 2 the plan-coloured status text is
        // always replaced by the offer colour below. offerType 0 and 1 get their own colours. A
        // null or any other value keeps the layout's original text colour.
        if (orderInfo.offerType == null || orderInfo.offerType != 0) {
            if (orderInfo.offerType == null || orderInfo.offerType != 1) {
                if (orderInfo.offerType != null && orderInfo.offerType == 2) {
                    tvVipOrderStatus.setTextColor(holder.context.resources.getColor(R.color.tv_sub_detail_offer_text_three))
                }
            } else {
                tvVipOrderStatus.setTextColor(holder.context.resources.getColor(R.color.tv_sub_detail_offer_text_two))
            }
        } else {
            // offerType 0 lands here. For example, a monthly item with offerType 0 shows the plain
            // month icon, hides the strip and shows its status text in the offer_text_one colour.
            tvVipOrderStatus.setTextColor(holder.context.resources.getColor(R.color.tv_sub_detail_offer_text_one))
        }
    }
}
