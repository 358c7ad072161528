/*
 * Coroutine body that stores the captured purchase info, which may be null, through
 * VpnSettings.savePurchase and ignores the scope it receives.
 */
package com.beldera.security.vpn.data

import app.billing.PurchaseInfo
import app.coroutines.CoroutineScope
import app.prefs.VpnSettings

internal class ApplyServerConfigLambda(private val purchaseInfo: PurchaseInfo?) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        VpnSettings.savePurchase(purchaseInfo)
    }
}
