/*
 * Stores the recommended free-trial day count in the VPN data store.
 */
package account

import com.beldera.security.vpn.data.VpnDataStore

suspend fun applyRecommendFreeTrialDays(days: Int){
    VpnDataStore.instance.setRecommendFreeTrialDays(days)
}
