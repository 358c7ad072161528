/*
 * PlanItem is a selectable subscription-plan row for the BRV adapter. The constructor arguments
 * are turned once into visibility flags and display strings that a layout can bind to. onBind then
 * applies the selected state and a strike-through to the views that binding expressions do not
 * handle.
 */
package app.binding.model

import android.graphics.Paint
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BaseObservable
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import xyz.security.vpn.android.metro.R

class PlanItem(var checked: Boolean = false, var perMonthPrice: String, var title: String, var titleBg: Int, var totalPrice: String, var firstTermPrice: String, var productId: String, saveType: Int = 1, var save: String, var freeTrial: String, var freeTrialColor: Int) :
    BaseObservable(), ItemBind {
    var check: Boolean = checked
    var showOriginPrice: Boolean = false
    var saveType: Int = saveType
    /**
     * Both save tags are hidden when save is empty, and a saveType other than 1 or 2 also shows
     * neither tag. These flags are not recomputed if save or saveType change later.
     */
    var showSaveOneType: Boolean = saveType == 1 && save != ""
    var showSaveTwoType: Boolean = saveType == 2 && save != ""
    var showFreeTrial: Boolean = freeTrial != ""
    /**
     * For example, a per-month price of 4.99 with a total of 59.88 shows the per-month line. When
     * the two strings are equal, as a one-month plan's would be, the line is hidden.
     */
    var showPreMonthPrice: Boolean = perMonthPrice != totalPrice
    var preMonthPriceString: String = "$perMonthPrice/month"

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        val layoutBg = holder.findView(R.id.layout_bg) as ConstraintLayout
        // The selection drawn here comes from the constructor property checked, not from check.
        // Toggling check alone does not change the background or the save label.
        layoutBg.isSelected = checked
        val tvSaveName = holder.findView(R.id.tv_sub_save) as TextView
        tvSaveName.isSelected = checked
        val tvSubOriginPrice = holder.findView(R.id.tv_sub_origin_price) as TextView
        // strike through the original price
        tvSubOriginPrice.paint.flags = tvSubOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}
