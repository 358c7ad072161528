/*
 * Connects a billing data source, a payment backend and the shared VpnRepository state for
 * subscription purchases. On construction it starts four collectors on the given scope. They copy
 * the data source's purchase list, in-progress flag and two response codes into LiveData, and
 * parse the first purchase into the repository's subscription. launchBillingFlow starts a purchase
 * and passes the old token and switch type only when the user's platform matches and both are set.
 * The server calls build a sorted parameter map, sign it with ProxyApi.buildSignedForm and send
 * the token, time and signature to one PaymentApi endpoint, returning null after logging on any
 * exception.
 */
package app.billing2

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.account.LoginResponse
import app.ads.ProxyApi
import app.api.PaymentApi
import app.billing.CheckResponse
import app.billing.ItsGoogleSubListResponse
import app.billing.PurchaseInfo
import logging.Logger
import app.reflect.TypeReference
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.data.pay.BillingDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.TreeMap

/**
 * Every instance launches its own collectors in init, so two instances on live scopes post the
 * same updates twice and call VpnRepository.setSubscription twice for each emission.
 */
class PurchaseManager(
    private val api: PaymentApi,
    private val billingDataSource: BillingDataSource,
    private val defaultScope: CoroutineScope,
) {

    /**
     * Posted true after every emission of purchasesFlow, including emissions whose parsing failed
     * and left the subscription null.
     */
    val purchasesLoaded = MutableLiveData<Boolean>()
    /**
     * postValue is used because the collectors run on defaultScope's dispatcher, and
     * LiveData.setValue throws when called off the main thread.
     */
    val billingInProcess = MutableLiveData<Boolean>()
    val billingStatusCode = MutableLiveData<Int>()
    val productDetailsResponseCode = MutableLiveData<Int>()

    /**
     * Written only by checkOrderStatus, which posts 400 when its request throws.
     */
    val errorCodeLive = MutableLiveData<Int>()

    val statusFlow = MutableSharedFlow<Int>()

    /**
     * Reads the data source's map on each call; nothing is cached here.
     */
    fun getProductDetailsMap(): Map<String, u30ce.u5d9_2<com.android.billingclient.api.u2bc_2>> {
        return billingDataSource.productDetailsMap
    }

    init {
        defaultScope.launch {
            billingDataSource.purchasesFlow.collect { list ->
                Logger.log("Rps init -> getPurchases:$list")
                // An empty list makes list[0] throw IndexOutOfBoundsException, and malformed JSON
                // makes Gson throw; both are caught, so purchaseInfo becomes null.
                val purchaseInfo = try {
                    VpnRepository.gson.fromJson<PurchaseInfo>(
                        list[0].originalJson,
                        object : TypeReference<PurchaseInfo>() {}.type
                    )
                } catch (e: Exception) {
                    null
                }
                Logger.log("购买成功purchaseInfo: $purchaseInfo")
                // Called on every emission, with null when the first purchase could not be read.
                VpnRepository.setSubscription(purchaseInfo)
                this@PurchaseManager.purchasesLoaded.postValue(true)
            }
        }
        // Each collector gets its own launch because collect suspends until its flow completes, so
        // a second collect in the same coroutine would not start until the first one ended.
        defaultScope.launch {
            billingDataSource.purchaseInProgressFlow.collect {
                Logger.log("getBillingInProcess:$it")
                this@PurchaseManager.billingInProcess.postValue(it)
            }
        }
        defaultScope.launch {
            billingDataSource.purchaseResponseCodeFlow.collect {
                Logger.log("getBillingStatusCode:$it")
                this@PurchaseManager.billingStatusCode.postValue(it)

            }
        }
        defaultScope.launch {
            billingDataSource.productResponseCodeFlow.collect {
                Logger.log("getProductDetailsResponseCode:$it")
                this@PurchaseManager.productDetailsResponseCode.postValue(it)

            }
        }
    }

    /**
     * With the default arguments ("" and 0) the plain launch branch is always taken.
     */
    fun launchBillingFlow(
        activity: Activity, productId: String, offerToken: String,
        oldPurchaseToken: String = "", switchSubType: Int = 0
    ) {
        Logger.log("productId:$productId--offerToken:$offerToken--oldPurchaseToken:$oldPurchaseToken--switchSubType:$switchSubType")
        // All three conditions must hold. For example, oldPurchaseToken "abc" with switchSubType 0
        // takes the else branch, and the old token is not passed on.
        if (VpnRepository.userProfile?.subPlatform == u1d27.u2cf_2.ˏ(-1172476676454223L) && oldPurchaseToken.isNotEmpty() && switchSubType > 0) {
            billingDataSource.launchBillingFlow(
                activity,
                productId = productId,
                offerToken = offerToken,
                oldPurchaseToken = oldPurchaseToken,
                switchSubType = switchSubType,
            )
        } else {
            billingDataSource.launchBillingFlow(
                activity,
                productId = productId,
                offerToken = offerToken,
            )
        }
    }


    /**
     * Returns the backend's CheckResponse. Returns null if building, signing or sending throws.
     */
    suspend fun reportPurchaseToServer(
        purchaseToken: String,
        productId: String,
        restore: Boolean = false,
    ): CheckResponse? {
        try {
            // TreeMap iterates in sorted key order, so buildSignedForm receives the same ordering
            // whatever the insertion order.
            val parameters = TreeMap<String, String>().apply {
                put(u1d27.u2cf_2.ˏ(-1169706422548303L), purchaseToken)
                // Falls back to a fixed value when settings is null.
                put(u1d27.u2cf_2.ˏ(-1169766552090447L), VpnRepository.settings?.uid ?: u1d27.u2cf_2.ˏ(-1169783731959631L))
                // The email is sent only when a login token exists. Without a token, a fixed value
                // is sent even if settings holds an email.
                put(
                    u1d27.u2cf_2.ˏ(-1169788026926927L),
                    if (VpnRepository.token.isNotEmpty()) (VpnRepository.settings?.email ?: u1d27.u2cf_2.ˏ(-1169813796730703L)) else u1d27.u2cf_2.ˏ(-1169818091697999L)
                )
                put(u1d27.u2cf_2.ˏ(-1169822386665295L), productId)
                // The restore flag selects between two fixed values.
                put(
                    u1d27.u2cf_2.ˏ(-1169852451436367L),
                    if (restore) u1d27.u2cf_2.ˏ(-1169908286011215L) else u1d27.u2cf_2.ˏ(-1169916875945807L)
                )
            }
            // Any null token, time or sign triggers !! and throws NullPointerException, which the
            // catch below turns into a null result.
            val signedForm = ProxyApi.buildSignedForm(parameters)
            return api.checkGooglePayment(
                signedForm.token()!!,
                VpnRepository.token,
                signedForm.time()!!,
                signedForm.sign()!!
            )
        } catch (e: Exception) {
            Logger.log("check error:${e.message}")
            return null
        }
    }


    /**
     * Unlike the other server calls, a failure here also posts 400 to errorCodeLive before
     * returning null.
     */
    suspend fun checkOrderStatus(
        purchaseToken: String,
        productId: String,
        orderId: String,
    ): LoginResponse? {
        try {
            val parameters = TreeMap<String, String>().apply {
                put(u1d27.u2cf_2.ˏ(-1170131624310607L), purchaseToken)
                put(u1d27.u2cf_2.ˏ(-1170191753852751L), productId)
                put(u1d27.u2cf_2.ˏ(-1170256178362191L), orderId)
            }
            val signedForm = ProxyApi.buildSignedForm(parameters)
            return api.checkGoogleV2(
                signedForm.token()!!,
                VpnRepository.token,
                signedForm.time()!!,
                signedForm.sign()!!
            )
        } catch (e: Exception) {
            errorCodeLive.postValue(400)
            Logger.log("check error:${e.message}")
            return null
        }
    }

    /**
     * The only call with no parameters and no signed form.
     */
    suspend fun fetchSubscriptionList(): ItsGoogleSubListResponse? {
        return try {
            api.fetchGoogleConfig()
        } catch (e: Exception) {
            Logger.log("getSubList error: ${e.message}")
            null
        }
    }

    /**
     * Builds the request from the purchase token, product and order stored in
     * VpnRepository.connectionConfig instead of a fresh purchase. Each missing stored field is
     * replaced by its fixed fallback.
     */
    suspend fun submitStoredOrderInfo(): LoginResponse? {
        try {
            val parameters = TreeMap<String, String>().apply {
                put(
                    u1d27.u2cf_2.ˏ(-1170496696530767L),
                    VpnRepository.connectionConfig?.purchaseToken ?: u1d27.u2cf_2.ˏ(-1170556826072911L)
                )
            }

            // With a login token the request goes to restorePayment with uid, email, product and a
            // fixed extra field. Without one it goes to restoreGoogle with product and order id.
            if (VpnRepository.token.isNotEmpty()) {
                parameters.apply {
                    put(u1d27.u2cf_2.ˏ(-1170561121040207L), VpnRepository.settings?.uid ?: u1d27.u2cf_2.ˏ(-1170578300909391L))
                    // Inside this branch the token is non-empty, so the value is the settings
                    // email, or its fallback when settings is null.
                    put(
                        u1d27.u2cf_2.ˏ(-1170582595876687L),
                        if (VpnRepository.token.isNotEmpty()) (VpnRepository.settings?.email ?: u1d27.u2cf_2.ˏ(-1170608365680463L)) else u1d27.u2cf_2.ˏ(-1170612660647759L)
                    )
                    put(
                        u1d27.u2cf_2.ˏ(-1170616955615055L),
                        VpnRepository.connectionConfig?.productId ?: u1d27.u2cf_2.ˏ(-1170647020386127L)
                    )
                    // Adds a constant key/value pair; nothing in it depends on input.
                    put(u1d27.u2cf_2.ˏ(-1170651315353423L), u1d27.u2cf_2.ˏ(-1170707149928271L))
                }
                val signedForm = ProxyApi.buildSignedForm(parameters)
                return api.restorePayment(
                    signedForm.token()!!,
                    VpnRepository.token,
                    signedForm.time()!!,
                    signedForm.sign()!!
                )
            } else {
                // Logged-out path: only the stored purchase token, product id and order id are
                // sent.
                parameters.apply {
                    put(
                        u1d27.u2cf_2.ˏ(-1170715739862863L),
                        VpnRepository.connectionConfig?.productId ?: u1d27.u2cf_2.ˏ(-1170780164372303L)
                    )
                    put(
                        u1d27.u2cf_2.ˏ(-1170784459339599L),
                        VpnRepository.connectionConfig?.orderId ?: u1d27.u2cf_2.ˏ(-1170818819077967L)
                    )
                }
                val signedForm = ProxyApi.buildSignedForm(parameters)
                return api.restoreGoogle(
                    signedForm.token()!!,
                    VpnRepository.token,
                    signedForm.time()!!,
                    signedForm.sign()!!
                )
            }
        } catch (e: Exception) {
            Logger.log("check error:${e.message}")
            return null
        }
    }

    /**
     * Sends a completed purchase to sendGoogleOrderCallback along with the user's uid, email,
     * restore flag and switch type.
     */
    suspend fun submitOrderInfoToServer(
        purchase: PurchaseInfo,
        restore: Boolean = false,
        switchSubType: Int = 0,
    ): LoginResponse? {
        try {
            val parameters = TreeMap<String, String>().apply {
                // A null orderId, productId or purchaseToken throws NullPointerException at its
                // !!, so the call returns null without contacting the server.
                put(u1d27.u2cf_2.ˏ(-1171235430905679L), purchase.orderId!!)
                put(u1d27.u2cf_2.ˏ(-1171269790644047L), purchase.productId!!)
                // productId is stored a second time, under a different key.
                put(u1d27.u2cf_2.ˏ(-1171334215153487L), purchase.productId!!)
                put(u1d27.u2cf_2.ˏ(-1171364279924559L), purchase.purchaseToken!!)
                put(u1d27.u2cf_2.ˏ(-1171424409466703L), VpnRepository.settings?.uid ?: u1d27.u2cf_2.ˏ(-1171441589335887L))
                put(u1d27.u2cf_2.ˏ(-1171445884303183L), VpnRepository.settings?.email ?: u1d27.u2cf_2.ˏ(-1171471654106959L))
                put(
                    u1d27.u2cf_2.ˏ(-1171475949074255L),
                    if (restore) u1d27.u2cf_2.ˏ(-1171531783649103L) else u1d27.u2cf_2.ˏ(-1171540373583695L)
                )
                // 267, 268 and 269 each map to their own value. Any other number, including the
                // default 0, maps to the fourth value.
                put(
                    u1d27.u2cf_2.ˏ(-1171548963518287L),
                    when (switchSubType) {
                        267 -> u1d27.u2cf_2.ˏ(-1171591913191247L)
                        268 -> u1d27.u2cf_2.ˏ(-1171600503125839L)
                        269 -> u1d27.u2cf_2.ˏ(-1171609093060431L)
                        else -> u1d27.u2cf_2.ˏ(-1171617682995023L)
                    }
                )
            }
            val signedForm = ProxyApi.buildSignedForm(parameters)
            val orderInfo = api.sendGoogleOrderCallback(
                signedForm.token()!!,
                VpnRepository.token,
                signedForm.time()!!,
                signedForm.sign()!!
            )
            Logger.log("submitOrderInfoToServer--orderInfo:$orderInfo")
            return orderInfo
        } catch (e: Exception) {
            Logger.log("error---submitOrderInfoToServer error:${e.message}")
            return null
        }
    }

    /**
     * Sends only order id, token, product and switch type, with no uid, email or restore flag. It
     * still signs the form and posts it to bindGoogle.
     */
    suspend fun submitOrderInfoWithoutSign(
        purchase: PurchaseInfo,
        switchSubType: Int = 0,
    ): LoginResponse? {
        try {
            val parameters = TreeMap<String, String>().apply {
                put(u1d27.u2cf_2.ˏ(-1171832431359823L), purchase.orderId!!)
                put(u1d27.u2cf_2.ˏ(-1171866791098191L), purchase.purchaseToken!!)
                put(u1d27.u2cf_2.ˏ(-1171926920640335L), purchase.productId!!)
                // Same mapping as in submitOrderInfoToServer: 267 to 269 map to distinct values,
                // and everything else maps to a fourth value.
                put(
                    u1d27.u2cf_2.ˏ(-1171991345149775L),
                    when (switchSubType) {
                        267 -> u1d27.u2cf_2.ˏ(-1172034294822735L)
                        268 -> u1d27.u2cf_2.ˏ(-1172042884757327L)
                        269 -> u1d27.u2cf_2.ˏ(-1172051474691919L)
                        else -> u1d27.u2cf_2.ˏ(-1172060064626511L)
                    }
                )
            }
            val signedForm = ProxyApi.buildSignedForm(parameters)
            val orderInfo = api.bindGoogle(
                signedForm.token()!!,
                VpnRepository.token,
                signedForm.time()!!,
                signedForm.sign()!!
            )
            Logger.log("submitOrderInfoToServerWithoutSign:$orderInfo")
            return orderInfo
        } catch (e: Exception) {
            Logger.log("error---submitOrderInfoToServer error:${e.message}")
            return null
        }
    }

    /**
     * Passes the callback straight to the data source's refreshPurchases. When it runs is up to
     * that data source.
     */
    suspend fun observePurchaseUpdates(callBack: (PurchaseInfo) -> Unit) {
        billingDataSource.refreshPurchases(callBack)
    }

    /**
     * Delegates to queryPurchases. Nothing is returned here, and no LiveData is set directly by
     * this method.
     */
    suspend fun reconnectBilling() {
        billingDataSource.queryPurchases()
    }

    /**
     * Forwards the arguments unchanged and in the same order to queryProductDetails.
     */
    suspend fun cacheProductDetails(
        isFree: Boolean,
        productId: String,
        productName: String,
        currencyCode: String,
        priceAmountMicros: Double,
    ) {
        billingDataSource.queryProductDetails(
            isFree,
            productId,
            productName,
            currencyCode,
            priceAmountMicros,
        )
    }

    companion object {
        @JvmField
        val keyOne: String = u1d27.u2cf_2.ˏ(-1172523921094479L)
        @JvmField
        val keyTwo: String = u1d27.u2cf_2.ˏ(-1172614115407695L)
        @JvmField
        val keyThree: String = u1d27.u2cf_2.ˏ(-1172712899655503L)
        @JvmField
        val keyFour: String = u1d27.u2cf_2.ˏ(-1172803093968719L)
        val productIds = listOf(
            u1d27.u2cf_2.ˏ(-1172888993314639L),
            u1d27.u2cf_2.ˏ(-1172979187627855L),
            u1d27.u2cf_2.ˏ(-1173077971875663L),
            u1d27.u2cf_2.ˏ(-1173168166188879L)
        )
    }

}
