/*
 * After login, checks a purchase token with checkBySign, saves any returned VIP info and posts the
 * result code to checkGoogle.
 */
package account

import com.beldera.security.vpn.data.VpnDataStore
import logging.Logger

suspend fun checkPurchaseAfterLogin(
    productId: String,
    restore: Boolean,
    purchaseToken: String,
    viewModel: BillingViewModel,
) {
    Logger.e("登录后--productId:$productId--restore:$restore--purchaseToken:$purchaseToken")
    val response =
        viewModel.gpPay.checkBySign(purchaseToken, productId, restore)
    response?.let {
        Logger.e("checkBySign:${it.code}--${it.msg}")
        it.checkInfo?.let { check ->
            check.vipInfo?.let { vipInfo ->
                VpnDataStore.instance.saveVipInfo(vipInfo)
            }
        }
        // On code 203, msg is saved as the previously bound email.
        if (it.code == 203) {
            it.msg?.let { msg -> VpnDataStore.instance.setPastBindedEmail(msg)} // 回传email
        }
        viewModel.checkGoogle.postValue(it.code)
    } ?: run {
        // A null response posts 400, so observers always receive a code.
        viewModel.checkGoogle.postValue(400)
    }
}
