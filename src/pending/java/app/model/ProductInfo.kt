/*
 * Wraps one product's pricing for a list row. The constructor takes raw price, save and trial
 * values, and the initialisers turn them into display flags and labels that are read through
 * getters. These derived values are computed once, at construction, so later setters such as
 * setTotalPrice or setFreeTrial do not refresh them. bindViewHolder shows checked as the row's
 * selected state and strikes through the price text.
 */
package app.model

import android.graphics.Paint
import android.text.TextUtils
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BaseObservable

import adapter.BindingAdapter
import app.list.RecyclerBinder
import app.text.StringDecoder2

import xyz.security.vpn.android.metro.R

class ProductInfo(
    private var productId: String,
    private var sorting: Int,
    private var checked: Boolean,

    private var perMonthPrice: String,
    private var title: String,

    private var totalPrice: String,
    priceAmountMicros: Double,

    private var currencyCode: String,
    private var offerIdToken: String?,

    private var save: String,
    private var saveTagType: Int,

    private var freeTrial: String,
    private var freeTrialColor: Int,

    private var firstPriceTips: String?,
    private var showFreeTips: Boolean?,

    private var offerIdTokenAfter: String?,

    private var totalPriceFor12Mon: String?
) : BaseObservable(), RecyclerBinder {

    // Price in micro-units, where 1,000,000 micro-units equal one unit of the currency.
    private var priceAmountMicros = priceAmountMicros

    /**
     * saveTagVisible and hasPercentSave split on saveTagType: 1 gives a tag and 2 a percentage.
     * Each is true only when save differs from its decoded comparison value.
     */
    private val saveTagVisible = saveTagType == 1 && save != StringDecoder2.decode(-205348825642831)
    private val saveEmpty = save.length == 0
    private val hasPercentSave = saveTagType == 2 && save != StringDecoder2.decode(-205353120610127)
    /**
     * showFreeTips is nullable, and null counts as false. The trial shows only for a non-empty
     * freeTrial with showFreeTips exactly true.
     */
    private val showsFreeTrial = freeTrial.isNotEmpty() && showFreeTips == true
    /**
     * Example: firstPriceTips null, perMonthPrice "4.99" and totalPrice "59.88" give true, because
     * the two strings differ. Equal strings with no tip give false.
     */
    private val priceChanged = (firstPriceTips?.isNotEmpty() == true) || perMonthPrice != totalPrice
    /**
     * Example: firstPriceTips null or empty with perMonthPrice "$4.99" gives "$4.99/month". A
     * non-empty tip is used as it stands.
     */
    private var monthlyPriceLabel: String? = if (firstPriceTips.isNullOrEmpty()) "$perMonthPrice/month" else firstPriceTips
    /**
     * Example: saveTagType 1 with save "20" gives "20% Save". Any other type uses the decoded
     * default.
     */
    private var saveLabel = if (saveTagType == 1) "$save% Save" else StringDecoder2.decode(-205357415577423)
    /**
     * TextUtils.isEmpty is true for both null and an empty string. setTotalPriceFor12Mon does not
     * update this flag.
     */
    private val hasTotalPriceFor12Mon = !TextUtils.isEmpty(totalPriceFor12Mon)

    fun getProductId() = productId

    fun getCurrencyCode() = currencyCode

    fun getOfferIdToken() = offerIdToken

    fun getOfferIdTokenAfter() = offerIdTokenAfter

    fun getShowsFreeTrial() = showsFreeTrial

    fun getPriceChanged() = priceChanged

    fun getMonthlyPriceLabel() = monthlyPriceLabel

    fun getSaveTagVisible() = saveTagVisible

    fun getSaveEmpty() = saveEmpty

    fun getPriceAmountMicros() = priceAmountMicros

    fun getHasPercentSave() = hasPercentSave

    fun getFreeTrial() = freeTrial

    fun getSaveLabel() = saveLabel

    fun setFreeTrial(freeTrial: String) {
        this.freeTrial = freeTrial
    }

    fun setSaveLabel(saveLabel: String) {
        this.saveLabel = saveLabel
    }

    fun getTitle() = title

    fun setTitle(title: String) {
        this.title = title
    }

    fun getTotalPrice() = totalPrice

    fun setTotalPrice(totalPrice: String) {
        this.totalPrice = totalPrice
    }

    fun getTotalPriceFor12Mon() = totalPriceFor12Mon

    fun setTotalPriceFor12Mon(totalPriceFor12Mon: String?) {
        this.totalPriceFor12Mon = totalPriceFor12Mon
    }

    fun hasTotalPriceFor12Mon() = hasTotalPriceFor12Mon

    /**
     * Only stores the value and sends no change notification, so the row shows it at the next
     * bindViewHolder.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    fun setMonthlyPriceLabel(monthlyPriceLabel: String?) {
        this.monthlyPriceLabel = monthlyPriceLabel
    }

    override fun bindViewHolder(holder: BindingAdapter.ViewHolder) {
        val item = holder.getView(R.id.p7) as ConstraintLayout
        item.isSelected = checked

        (holder.getView(R.id.a7n) as TextView).isSelected = checked

        val tvPrice = holder.getView(R.id.a7m) as TextView
        // Adds the strike-through flag to the paint flags, so the price is struck through on every bind.
        tvPrice.paint.flags = tvPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}
