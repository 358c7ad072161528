/*
 * ProductItem is a selectable store product row for the BRV adapter. It carries pricing, offer
 * tokens and sorting data alongside the flags and strings a layout binds to, all derived once in
 * the constructor. onBind syncs the selected state and strikes through the original price on each
 * recycled view.
 */
package app.binding.model

import android.graphics.Paint
import android.text.TextUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BaseObservable
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import xyz.security.vpn.android.metro.R

class ProductItem(
    var productId: String,
    var sorting: Int,
    checked: Boolean = false,
    var perMonthPrice: String,
    var title: String,
    var totalPrice: String,
    var priceAmountMicros: Double,
    var currencyCode: String,
    var offerIdToken: String?,
    var save: String,
    var saveTagType: Int,
    var freeTrial: String,
    var freeTrialColor: Int,
    var firstPriceTips: String?,
    var showFreeTips: Boolean?,
    var offerIdTokenAfter: String?,
    var totalPriceFor12Mon: String?,
) : BaseObservable(), ItemBind {
    var checked: Boolean = checked
    var showSaveOneType: Boolean = saveTagType == 1 && save != ""
    /**
     * This is the inverse of the tag flags: it is true only when save is empty, which is exactly
     * when neither save tag can show.
     */
    var showSaveTextType: Boolean = save.length ==0
    var showSaveTwoType: Boolean = saveTagType == 2 && save != ""
    /**
     * A null showFreeTips counts as false, so the trial line needs both a non-empty freeTrial and
     * an explicit true.
     */
    var showFreeTrial: Boolean = (freeTrial.length>0) && showFreeTips==true
    /**
     * A non-empty firstPriceTips always shows this line. Otherwise it shows only when the
     * per-month and total prices differ.
     */
    var showPreMonthPrice: Boolean = (firstPriceTips.isNullOrEmpty().not()||(perMonthPrice != totalPrice) )
    /**
     * For example, firstPriceTips "First month 0.99" is shown as given. A null or empty value
     * falls back to "4.99/month" when perMonthPrice is "4.99".
     */
    var preMonthPriceString: String? = if(firstPriceTips.isNullOrEmpty().not()) firstPriceTips else "$perMonthPrice/month"
    /**
     * With saveTagType 1 and save "20" this gives "20% Save". Any other tag type gives an empty
     * string, even when save is set.
     */
    var saveString: String= if(saveTagType ==1)"$save% Save" else ""
    /**
     * TextUtils.isEmpty treats both null and "" as empty, so the struck-through original price
     * appears only when totalPriceFor12Mon has text.
     */
    var showOriginPrice: Boolean = !TextUtils.isEmpty(totalPriceFor12Mon)

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        val layoutBg = holder.findView(R.id.layout_bg) as ConstraintLayout
        layoutBg.isSelected = checked

        val tvSaveName = holder.findView(R.id.tv_sub_save) as TextView
        tvSaveName.isSelected = checked

        val tvSubOriginPrice = holder.findView(R.id.tv_sub_origin_price) as TextView
        // strike through the original price
        tvSubOriginPrice.paint.flags = tvSubOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}
