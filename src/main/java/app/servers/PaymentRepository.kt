/*
 * Wraps PaymentApi calls for PayPal plan links, subscription checks, the PayPal plan list and
 * order history. Each signed call fills a TreeMap, passes it to SignUtil.toSign, and sends the
 * returned utcTime, sign and formData to the api, adding the stored token where the endpoint takes
 * one. Every method catches any Exception, logs it and returns null, so callers get null for both
 * request failures and missing signing fields.
 */
package app.servers

import app.common.ItsSignModel
import app.common.SignUtil
import app.device.ServiceLocator
import api.PaymentApi
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.sub.CheckResponse
import com.beldera.security.vpn.data.model.sub.ItsPaypalSubListResponse
import com.beldera.security.vpn.data.model.sub.OrderListInfoResponse
import com.beldera.security.vpn.data.model.sub.PaypalUrlResponse
import logging.Logger
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicBoolean

class PaymentRepository(private val api: PaymentApi) {

    val submitLock = AtomicBoolean(false)
    companion object {
        @Volatile
        private var instance: PaymentRepository? = null
        // Double-checked locking: the unlocked check is the fast path once built, the volatile
        // field makes the built instance visible to other threads, and the second check inside
        // synchronized stops two threads that both saw null from creating two repositories.
        fun getInstance(): PaymentRepository {
            if (instance != null) return instance!!
            synchronized(PaymentRepository::class.java) {
                if (instance == null)
                    instance = PaymentRepository(
                        ServiceLocator.provider.singleton(
                            PaymentApi::class.java
                        )
                    )
            }
            return instance!!
        }

        var TAG: String = PaymentRepository::class.java.simpleName
    }

    suspend fun getPayPalUrlWithToken(subId: String): PaypalUrlResponse? {
        try {
            val token = VpnDataStore.instance.myToken
            // A TreeMap keeps keys sorted, so toSign receives parameters in key order.
            val forSignMap = TreeMap<String, String>()
            forSignMap["planId"] = subId
            val m: ItsSignModel = SignUtil.instance.toSign(forSignMap)
            // If toSign leaves any of these fields null, the !! throws, and the catch below turns
            // that into a null result.
            val t = m.utcTime!!
            val sign = m.sign!!
            val form = m.formData!!
            return api.getPaypalUrlWithToken(t, token, sign, form)
        } catch (e: Exception) {
            Logger.instance.e("getPayPalUrlWithToken error:" + e.message)
            return null
        }
    }

    /**
     * Signs the plan id the same way as getPayPalUrlWithToken but sends no token.
     */
    suspend fun getPayPalUrl(subId : String):  PaypalUrlResponse? {
        try {
            val forSignMap = TreeMap<String, String>()
            forSignMap["planId"] = subId
            val signModel: ItsSignModel = SignUtil.instance.toSign(forSignMap)
            val t = signModel.utcTime!!
            val sign = signModel.sign!!
            val form = signModel.formData!!
            return api.getPaypalUrl(t, sign, form)
        } catch (e: Exception){
            Logger.instance.e("getCheckStatusList error:" + e.message)
            return null
        }
    }

    /**
     * Same signing and token as getPayPalUrlWithToken, sent to a different endpoint.
     */
    suspend fun getPaypalUrlWithChange(subId: String): PaypalUrlResponse? {
        try {
            val token = VpnDataStore.instance.myToken
            val forSignMap = TreeMap<String, String>()
            forSignMap["planId"] = subId
            val m: ItsSignModel = SignUtil.instance.toSign(forSignMap)
            val t = m.utcTime!!
            val sign = m.sign!!
            val form = m.formData!!
            return api.getPaypalUrlWithChange(t, token, sign, form)
        } catch (e: Exception) {
            Logger.instance.e("getPayPalUrlWithToken error:" + e.message)
            return null
        }
    }
    /**
     * The subscription code is signed under the same "planId" key the URL methods use.
     */
    suspend fun subCheck(subCode: String): CheckResponse? {
        try {
            val token = VpnDataStore.instance.myToken
            val forSignMap = TreeMap<String, String>()
            forSignMap["planId"] = subCode
            val m: ItsSignModel = SignUtil.instance.toSign(forSignMap)
            val t = m.utcTime!!
            val sign = m.sign!!
            val form = m.formData!!
            return api.checkPaypal(t, token, sign, form)
        } catch (e: Exception) {
            Logger.instance.e("subCheck getPayPalUrlWithToken error:" + e.message)
            return null
        }
    }

    /**
     * Sends no signature or token; the try only converts failures into null.
     */
    suspend fun getSkuIdListFromMetroByPayPal(): ItsPaypalSubListResponse? {
        try {
            return api.subInfoListFromMetroByPayPal()
        } catch (e: Exception) {
            Logger.instance.e("getSubList error: " + e.message)
            return null
        }
    }

    suspend fun getPaymentList(pageId: String): OrderListInfoResponse? {

        val store = VpnDataStore.instance
        // With no stored token this returns null before signing or sending anything, so the caller
        // cannot tell it apart from a failed request.
        if (store.myToken.isEmpty()) {
            return null
        }

        try {
            // If userInfo is absent, uid is sent as an empty string rather than being left out of
            // the signed map.
            val uid = store.userInfo?.uid ?: ""
            val token = store.myToken
            val map = TreeMap<String, String>()
            // Sorted keys put "page_id" before "uid" when signing, since 'p' sorts before 'u'.
            map["uid"] = uid
            map["page_id"] = pageId

            val m = SignUtil.instance.toSign(map)
            val t = m.utcTime!!
            val s = m.sign!!
            val f = m.formData!!

            return api.orderListBySign(t, token, s, f)
        } catch (e: Exception) {
            Logger.instance.e("getPaymentList error:" + e.message)
            return null
        }
    }
}
