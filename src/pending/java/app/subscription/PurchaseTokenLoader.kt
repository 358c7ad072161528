/*
 * Copies fields of the selected product onto the fragment, then refreshes its price views in the
 * given scope, but only when the product has an offer token.
 */
package app.subscription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import u1e8d.u1508_2

class PurchaseTokenLoader(private val fragment: SubscriptionPlanFragment) {

    fun load(scope: CoroutineScope) {
        val selected = fragment.subViewModel.getSelectedProduct(true)
        // With no selected product, the token and order id become the text "null" and the price
        // falls back to 0.0.
        val purchaseToken = selected?.currencyCode.toString()
        val price = selected?.priceAmountMicros ?: 0.0
        val purchaseOrderId = selected?.title.toString()

        fragment.purchaseToken = purchaseToken
        fragment.price = price
        fragment.purchaseOrderId = purchaseOrderId

        val offerToken = selected?.offerIdToken ?: ""
        Logger.log("new--offertoken:$offerToken")

        // An empty offer token, including a missing product, skips the refresh.
        if (offerToken != "") {
            scope.launch(u1508_2.ʻ()) {
                fragment.refreshPriceViews()
            }
        }
    }
}
