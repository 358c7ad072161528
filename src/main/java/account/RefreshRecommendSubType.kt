/*
 * Updates the stored recommended subscription type and skips the write when the value is
 * unchanged.
 */
package account

import com.beldera.security.vpn.data.VpnDataStore

suspend fun refreshRecommendSubType(subType: Int){
    if (VpnDataStore.instance.getRecommendSubType() == subType)return
    VpnDataStore.instance.setRecommendSubType(subType)
    // The banner discount refresh is only signalled when VIP cannot be used.
    if(!VpnDataStore.instance.vipCanUsed()){
        VpnDataStore.instance.refreshBannerDiscountInfo.postValue(true)
    }
}
