/*
 * Connects a billing data source and a payment API for the UI. The init block starts four
 * collectors on defaultScope that copy billing flows into LiveData, and buyProduct starts a
 * purchase flow. The suspend methods send purchase tokens and order data to the server. Each
 * server call builds a key-sorted map, hands it to SignUtil, and sends the returned time, sign and
 * form data along with the stored user token. VpnDataStore supplies the user, token, VIP info and
 * saved purchase info, and the purchases collector writes purchase info back to it. Every server
 * method catches exceptions, logs them and returns null.
 */
package app.servers

import android.app.Activity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import api.PaymentApi
import app.common.JsonParser
import app.common.SignUtil
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.sub.CheckResponse
import com.beldera.security.vpn.data.model.sub.ItsGoogleSubListResponse
import com.beldera.security.vpn.data.model.sub.PurchaseInfo
import com.beldera.security.vpn.data.model.user.LoginResponse
import com.beldera.security.vpn.data.pay.BillingDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import java.util.TreeMap

/**
 * Constructing an instance immediately launches four collectors in defaultScope. They stop only
 * when their flows complete or the scope is cancelled.
 */
class SubscriptionViewModel(
    private val api: PaymentApi,
    private val billingDataSource: BillingDataSource,
    private val defaultScope: CoroutineScope
) {
    /**
     * These are updated with postValue because the collectors run inside defaultScope coroutines;
     * observers receive the latest value on the main thread.
     */
    val billingInProcess = MutableLiveData<Boolean>()
    val billingStatusCode = MutableLiveData<Int?>()
    val productDetailsResponseCode = MutableLiveData<Int?>()
    val purchaseLiveData = MutableLiveData<Boolean>()
    /**
     * Only checkWithoutSign writes this, posting 400 when its request throws.
     */
    val checkGooglePurchaseResponseCode = MutableLiveData<Int?>()
    private val refreshEvents = MutableSharedFlow<Any>()

    val billingFlowInProcess
        get() = billingDataSource.billingFlowInProcess

    /**
     * The billing data source, exposed as a lifecycle observer.
     */
    val billingLifecycleObserver: LifecycleObserver
        get() = billingDataSource

    val productMap
        get() = billingDataSource.productList

    init {

        defaultScope.launch {
            // Only the first purchase in each emitted list is parsed. If the list is empty, the
            // index throws, the empty catch leaves purchaseInfo null, and null is what gets saved.
            billingDataSource.purchases.collect {
                it.let { purchases ->
                    Logger.instance.e("Rps init -> getPurchases:" + purchases)
                    var purchaseInfo: PurchaseInfo? = null
                    try {
                        purchaseInfo = JsonParser.safeFromJsonWithClass(
                            purchases[0].originalJson,
                            PurchaseInfo::class.java
                        )
                    } catch (e: Exception) {
                    }
                    Logger.instance.e("购买成功purchaseInfo: $purchaseInfo")
                    VpnDataStore.instance.savePurchaseInfo(purchaseInfo)
                    // This is posted true on every emission, whether or not purchaseInfo was
                    // parsed.
                    purchaseLiveData.postValue(true)
                }
            }
        }
        // This collector and the two below each mirror one billing flow into the LiveData of the
        // same name and log every value.
        defaultScope.launch {
            billingDataSource.billingInProcess.collect {
                Logger.instance.e("getBillingInProcess:" + it)
                billingInProcess.postValue(it)
            }
        }

        defaultScope.launch {
            billingDataSource.billingStatusCode.collect {
                Logger.instance.e("getBillingStatusCode:" + it)
                billingStatusCode.postValue(it)
            }
        }
        defaultScope.launch {
            billingDataSource.productDetailsResponseCode.collect {
                Logger.instance.e("getProductDetailsResponseCode:" + it)
                productDetailsResponseCode.postValue(it)
            }
        }
    }

    fun buyProduct(
        activity: Activity,
        productId: String,
        offerToken: String,
        oldPurchaseToken: String,
        switchSubType: Int = 0
    ) {
        Logger.instance.e("productId:" + productId + "--offerToken:" + offerToken + "--oldPurchaseToken:" + oldPurchaseToken + "--switchSubType:" + switchSubType)
        val vipInfo = VpnDataStore.instance.getVipInfo()
        // The switch form of the billing flow runs only when the stored VIP info names
        // "googleplay", an old token is given and switchSubType is positive. For example, a blank
        // oldPurchaseToken or the default switchSubType 0 falls back to a plain purchase of
        // productId with offerToken.
        if (vipInfo?.subPlatform == "googleplay" && oldPurchaseToken.isNotEmpty() && switchSubType > 0) {
            billingDataSource.launchBillingFlow(
                activity,
                productId,
                offerToken,
                oldPurchaseToken,
                switchSubType
            )
        } else {
            billingDataSource.launchBillingFlow(activity, productId, offerToken)
        }
    }

    /**
     * Sends purchaseToken, uid, email, planId and restore_func to api.check. A missing user gives
     * an empty uid, and email is filled only when a user token is stored.
     */
    suspend fun checkBySign(
        purchaseToken: String?,
        planId: String?,
        restore: Boolean
    ): CheckResponse? {
        try {
            val dataMap = TreeMap<String, String?>()
            dataMap["purchaseToken"] = purchaseToken
            val account = VpnDataStore.instance.getUserInfo()
            dataMap["uid"] =  account?.uid ?: ""
            dataMap["email"] = if (VpnDataStore.instance.getMyToken().isNotEmpty()) VpnDataStore.instance.getUserInfo()?.email ?: "" else ""
            dataMap["planId"] = planId
            dataMap["restore_func"] = if (restore) "1" else "0"
            // A null sign model skips the call and falls through to return null. A null utcTime,
            // sign or formData throws at !!, and the catch logs it before returning null.
            SignUtil.instance.toSign(dataMap)?.let {
                return api.check(
                    it.utcTime!!,
                    VpnDataStore.instance.getMyToken(),
                    it.sign!!,
                    it.formData!!
                )
            }
        } catch (e: Exception) {
            Logger.instance.e("check error:" + e.message)
        }
        return null
    }

    /**
     * Unlike checkBySign, this sends no user fields in the map. On an exception it reports failure
     * through checkGooglePurchaseResponseCode as well as the log.
     */
    suspend fun checkWithoutSign(
        purchaseToken: String?,
        productId: String?,
        orderId: String?
    ): LoginResponse? {
        try {
            val dataMap = TreeMap<String, String?>()
            dataMap["purchaseToken"] = purchaseToken
            dataMap["subscriptionId"] = productId
            dataMap["orderId"] = orderId
            SignUtil.instance.toSign(dataMap)?.let {
                return api.checkWithoutSign(
                    it.utcTime!!,
                    VpnDataStore.instance.getMyToken(),
                    it.sign!!,
                    it.formData!!
                )
            }
        } catch (e: Exception) {
            checkGooglePurchaseResponseCode.postValue(400)
            Logger.instance.e("check error:" + e.message)
        }
        return null
    }

    /**
     * Returns the server's subscription list, or null if the call throws.
     */
    suspend fun getSkuIdListFromMetroByGoogle(): ItsGoogleSubListResponse? {
        try {
            return api.subInfoListFromMetroByGoogle()

        } catch (e: Exception) {
            Logger.instance.e("getSubList error: " + e.message)
        }
        return null
    }


    suspend fun refreshProductDetails() {

        billingDataSource.queryProductDetailsAsync()
    }


    suspend fun refreshPurchases(onPurchase: ((PurchaseInfo) -> Unit?)?) {
        billingDataSource.refreshPurchases(onPurchase)

    }

    /**
     * Forwards its arguments unchanged to billingDataSource.subSuccessPurchases.
     */
    suspend fun refreshPurchasesToKochavaSubscribe(
        restore: Boolean,
        productId: String?,
        currency: String?,
        itemId: String?,
        price: Double
    ) {
        billingDataSource.subSuccessPurchases(
            restore,
            productId,
            currency,
            itemId,
            price
        )
    }

    /**
     * Builds the request from the purchase info saved by the purchases collector. With a stored
     * user token it sends uid, email, planId and restore_func "1" to restoreWithSign. Without one
     * it sends subscriptionId and orderId to restoreWithoutSign. Missing saved fields become empty
     * strings, so a device with no saved purchase still sends a request with an empty
     * purchaseToken.
     */
    suspend fun restoreCheckInfo(): LoginResponse? {
        try {
            val dataMap = TreeMap<String, String?>()
            val blPurchaseInfo = VpnDataStore.instance.getPurchaseInfo()
            dataMap["purchaseToken"] = blPurchaseInfo?.purchaseToken ?: ""
            // The same token test decides both which keys go into the map and which endpoint
            // receives it, so the two always match.
            val isLogin = VpnDataStore.instance.getMyToken().isNotEmpty()
            if (isLogin) {
                val userInfo = VpnDataStore.instance.getUserInfo()
                dataMap["uid"] = userInfo?.uid ?: ""
                dataMap["email"] = if (VpnDataStore.instance.getMyToken().isNotEmpty()) VpnDataStore.instance.getUserInfo()?.email ?: "" else ""
                dataMap["planId"] =  VpnDataStore.instance.getPurchaseInfo()?.productId ?: ""
                dataMap["restore_func"] = "1"
            } else {
                dataMap["subscriptionId"] =  VpnDataStore.instance.getPurchaseInfo()?.productId ?: ""
                dataMap["orderId"] = VpnDataStore.instance.getPurchaseInfo()?.orderId ?: ""
            }
            val signModel = SignUtil.instance.toSign(dataMap)
            signModel?.let { it ->
                if (isLogin) {
                    return api.restoreWithSign(
                        utcTime = it.utcTime!!,
                        token = VpnDataStore.instance.getMyToken(),
                        sign = it.sign!!,
                        formData = it.formData!!
                    )
                } else {
                    return api.restoreWithoutSign(
                        utcTime = it.utcTime!!,
                        token = VpnDataStore.instance.getMyToken(),
                        sign = it.sign!!,
                        formData = it.formData!!
                    )
                }


            }
        } catch (e: Exception) {
            Logger.instance.e("check error:" + e.message)
        }
        return null
    }

    /**
     * A null orderInfo, or a null orderId, productId or purchaseToken, throws at !!. The exception
     * is logged and null is returned without any request. productId fills both subscriptionId and
     * planId.
     */
    suspend fun submitOrderInfoToServer(
        orderInfo: PurchaseInfo?,
        restore: Boolean,
        switchSubType: Int
    ): LoginResponse? {
        try {
            orderInfo!!
            val dataMap = TreeMap<String?, String?>()
            dataMap["orderId"] = orderInfo.orderId!!
            dataMap["subscriptionId"] = orderInfo.productId!!
            dataMap["planId"] = orderInfo.productId!!
            dataMap["purchaseToken"] = orderInfo.purchaseToken!!
            val userInfo = VpnDataStore.instance.getUserInfo()
            dataMap["uid"] = userInfo?.uid ?: ""
            // Email is sent whether or not a user token is stored, unlike in checkBySign.
            dataMap["email"] = VpnDataStore.instance.getUserInfo()?.email ?: ""
            dataMap["restore_func"] = if (restore) "1" else "0"

            // Server code for the kind of subscription switch
            dataMap["is_switch"] = when (switchSubType) {
                // For example, switchSubType 268 sends "5", while any value outside 267 to 269,
                // including 0, sends "0".
                267 -> "4"
                268 -> "5"
                269 -> "6"
                else -> "0"
            }

            val signModel = SignUtil.instance.toSign(dataMap)
            signModel?.let {
                // This local orderInfo shadows the parameter, so what is logged and returned is
                // the server's LoginResponse.
                val orderInfo = api.orderCallbackByPub(
                    utcTime = it.utcTime!!,
                    token = VpnDataStore.instance.getMyToken(),
                    sign = it.sign!!,
                    formData = it.formData!!
                )
                Logger.instance.e("submitOrderInfoToServer--orderInfo:" + orderInfo)
                return orderInfo
            }

        } catch (e: Exception) {
            Logger.instance.e("error---submitOrderInfoToServer error:" + e.message)
        }
        return null
    }

    /**
     * Applies the same null checks and switch mapping as submitOrderInfoToServer but omits uid,
     * email, planId and restore_func. The map is posted to orderCallbackWithoutSign.
     */
    suspend fun submitOrderInfoToServerWithoutSign(
        orderInfo: PurchaseInfo?,
        switchSubType: Int
    ): LoginResponse? {
        try {
            orderInfo!!
            val dataMap = TreeMap<String?, String?>()
            dataMap["orderId"] = orderInfo.orderId!!
            dataMap["purchaseToken"] = orderInfo.purchaseToken!!
            dataMap["subscriptionId"] = orderInfo.productId!!
            // Server code for the kind of subscription switch
            dataMap["is_switch"] = when (switchSubType) {
                267 -> "4"
                268 -> "5"
                269 -> "6"
                else -> "0"
            }

            val signModel = SignUtil.instance.toSign(dataMap)
            signModel?.let {
                val orderInfo = api.orderCallbackWithoutSign(
                    utcTime = it.utcTime!!,
                    token = VpnDataStore.instance.getMyToken(),
                    sign = it.sign!!,
                    formData = it.formData!!
                )
                Logger.instance.e("submitOrderInfoToServerWithoutSign:" + orderInfo)
                return orderInfo
            }

        } catch (e: Exception) {
            Logger.instance.e("error---submitOrderInfoToServer error:" + e.message)
        }
        return null
    }


    /**
     * Holds SUBSCRIPTION_SKUS, a shared list of four subscription product ids.
     */
    companion object {

        // Property for subscriptions
        val SUBSCRIPTION_SKUS =
            listOf(
                "biz.metrovpn.monthly", "biz.metrovpn.quarterly", "biz.metrovpn.6months", "biz.metrovpn.yearly"
            )
    }
}
