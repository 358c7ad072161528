/*
 * Reads the first stored quarter per-month price string into VpnDataStore, then always reports
 * true to the callback.
 */
package app.index

import app.settings.AppSettings
import com.beldera.security.vpn.data.VpnDataStore
import kotlinx.coroutines.flow.first

class QuarterPriceCoroutine(
    private val callback: (Boolean) -> Unit
) {

    suspend operator fun invoke() {
        VpnDataStore.quarterPerMonthPrice = AppSettings.getQuarterPerPriceStr().first()
        callback.invoke(true)
    }
}
