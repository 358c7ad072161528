/*
 * Copies a product's per-month price into the AppSettings quarterPerPriceStr setting, but only
 * when the two differ.
 */
package app.subscription.countdown

import app.settings.AppSettings
import com.beldera.security.vpn.data.model.sub.ItsPaypalSubListStoreProducts
import kotlinx.coroutines.flow.first

internal suspend fun SubscriptionFragment.priceSyncTask(product: ItsPaypalSubListStoreProducts) {
    val savedPrice = AppSettings.quarterPerPriceStr.first()
    // A null or empty price is skipped, so it never overwrites a saved value, and an equal price
    // skips the write.
    if (!product.perMonthPrice.isNullOrEmpty() && savedPrice != product.perMonthPrice) {
        AppSettings.setQuarterPerPriceStr(product.perMonthPrice!!)
    }
}
