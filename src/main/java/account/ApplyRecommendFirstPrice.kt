/*
 * Stores the recommended first price string in the VPN data store.
 */
package account

import com.beldera.security.vpn.data.VpnDataStore

suspend fun applyRecommendFirstPrice(price: String){
    VpnDataStore.instance.setRecommendFirstPrice(price)
}
