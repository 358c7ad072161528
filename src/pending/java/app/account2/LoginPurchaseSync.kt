/*
 * Reports the signed purchase to the server, saves any returned VIP info, stores msg as the server
 * address on code 203, and posts the code, or 400 without a result.
 */
package app.account2

import logging.Logger
import com.beldera.security.vpn.data.VpnRepository

internal suspend fun SubscriptionViewModel.syncLoginPurchase(id: String, isBuy: Boolean, signData: String) {
  Logger.log("登录后--productId:$id--restore:$isBuy")
  val result = payRepository.reportPurchaseToServer(signData, id, isBuy)
  if (result == null) {
    purchaseResult.postValue(400)
  } else {
    Logger.log("checkBySign:${result.code}--${result.msg}")
    result.checkInfo?.vipInfo?.let {
      VpnRepository.saveVipInfo(it)
    }
    if (result.code == 203) {
      result.msg?.let {
        VpnRepository.setServerAddress(it)
      }
    }
    purchaseResult.postValue(result.code)
  }
}
