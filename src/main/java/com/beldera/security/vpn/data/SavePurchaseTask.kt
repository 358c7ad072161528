/*
 * Saves the PurchaseInfo given at construction to AppSettings when run is called.
 */
package com.beldera.security.vpn.data

import app.settings.AppSettings
import com.beldera.security.vpn.data.model.sub.PurchaseInfo
import kotlinx.coroutines.CoroutineScope

class SavePurchaseTask(private val info: PurchaseInfo) {

    suspend fun run(scope: CoroutineScope) {
        AppSettings.instance.savePurchaseInfo(info)
    }
}
