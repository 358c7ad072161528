/*
 * Reacts to a tap on a plan row. It copies the chosen ProductInfo's purchase fields into
 * Plan1Fragment and leaves only that product checked. It then refreshes the rows and has the
 * fragment update its buttons. Last, it reports an analytics event and logs the choice. Selection
 * is keyed on the holder's adapter position; the index argument is passed in but never read.
 */
package app.subscription

import app.adapter.BindingAdapter
import app.analytics.AnalyticsReporter
import logging.Logger
import app.model.ProductInfo
import app.text.StringDecoder2
import app.util.FlowUtils

class PlanItemSelectListener(
    private val fragment: Plan1Fragment,
    private val adapter: BindingAdapter
) : (BindingAdapter.ViewHolder, Int) -> Unit {

    override operator fun invoke(holder: BindingAdapter.ViewHolder, index: Int) {
        onItemSelected(holder, index)
    }

    fun onItemSelected(holder: BindingAdapter.ViewHolder, index: Int) {
        // Tapping the row that is already selected returns here, so no fields, check flags or
        // analytics change.
        if (fragment.selectedPosition == holder.adapterPosition) {
            return
        }
        fragment.selectedPosition = holder.adapterPosition
        val product = adapter.items?.get(holder.adapterPosition) as ProductInfo
        fragment.offerIdToken = product.offerIdToken.toString()
        // A null after-offer token falls back to a decoded constant string.
        fragment.offerIdTokenAfter = product.offerIdTokenAfter ?: StringDecoder2.decode(-172526685566799L)
        fragment.productId = product.productId
        fragment.currencyCode = product.currencyCode
        fragment.priceAmountMicros = product.priceAmountMicros
        fragment.totalPrice = product.totalPrice
        fragment.title = product.title
        // Every item that is not equal to the chosen product is unchecked before the chosen one is
        // checked.
        adapter.items?.forEach {
            val info = it as ProductInfo
            if (product != info) {
                info.checked = false
            }
        }
        product.checked = true
        val binding = fragment.binding
        // The refresh range starts at 0 and its length is the item count of the server list's
        // adapter.
        adapter.notifyItemRangeChanged(0, FlowUtils.adapterOf(binding.serverList).itemCount)
        fragment.freeDays = product.freeTrial
        fragment.callUpdateButtons()
        AnalyticsReporter.logParam(StringDecoder2.decode(-173016311838543L), StringDecoder2.decode(-173119391053647L), StringDecoder2.decode(-173149455824719L))
        Logger.log("当前选择的套餐productId:" + fragment.productId + "---freeDays:" + fragment.freeDays + "---token:" + fragment.token)
    }
}
