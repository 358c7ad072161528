/*
 * Fragment extension that copies the quarterly product's details into the fragment's tracking
 * fields. When an offer token is present, it calls bindProductDetails on the main dispatcher of
 * the given scope.
 */
package app.subscription.countdown

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

fun LimitTimeSubGoogleFragment.loadMetroQuarterDetails(scope: CoroutineScope){
    val metroQuarterDetailInfo = viewModel.getMetroQuarterDetailInfo(true)

    // If the detail info is null, these templates store the text "null" and price becomes 0.0.
    kochavaOrderId = "${metroQuarterDetailInfo?.currencyCode}"
    price = metroQuarterDetailInfo?.priceAmountMicros ?: 0.0
    kochavaCurrency = "${metroQuarterDetailInfo?.title}"

    val offerToken = metroQuarterDetailInfo?.offerIdToken ?: ""

    Logger.e("new--offertoken:${offerToken}")

    // Without an offer token the fields stay set, but nothing is bound.
    if (offerToken == "") return

    scope.launch(Dispatchers.Main) {
        bindProductDetails()
    }

}
