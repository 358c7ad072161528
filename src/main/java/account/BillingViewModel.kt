/*
 * Turns Google Play subscription data held by the injected SubscriptionViewModel into
 * display-ready plan entries, and drives the purchase, server-check and restore flows. syncPrice
 * reads gpPay's product map and writes prices, offer tokens, per-month prices and savings
 * percentages onto the server-supplied plan list in place, then caches the quarterly entry for
 * getMetroQuarterDetailInfo. A purchase click first calls refreshPurchases; then, depending on
 * whether VpnDataStore holds a login token and Google reports an existing purchase token, it
 * starts a new purchase, checks without sign-in or checks with sign-in. Results reach the UI only
 * as integer codes posted to LiveData from IO coroutines, after any returned user and VIP data is
 * saved to VpnDataStore.
 */
package account

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.servers.SubscriptionViewModel
import app.settings.AppSettings
import com.android.billingclient.api.ProductDetails
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.sub.ItsGoogleSubListStoreProducts
import com.beldera.security.vpn.data.model.sub.PurchaseInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import tracking.EventTracker
import java.util.regex.Pattern

class BillingViewModel(application: Application, val gpPay: SubscriptionViewModel) : AndroidViewModel(application) {
    /**
     * Filled only by getSkuIdListFromMetroByGoogle, and only when the server's list version is
     * newer than the stored one.
     */
    val googleSubList = MutableLiveData<List<ItsGoogleSubListStoreProducts>>()
    /**
     * These fields are the same LiveData objects gpPay owns, so a value posted here, as
     * checkGoogle is in this class, reaches observers of gpPay too.
     */
    val checkGoogle = gpPay.checkGooglePurchaseResponseCode
    val purchase = gpPay.purchaseLiveData
    val productDetailsResponseCode = gpPay.productDetailsResponseCode
    val billingInProcess = gpPay.billingInProcess
    /**
     * Gets the server response code from a non-restore submit, or -1 when no response came back.
     */
    val updatePurchaseSuccess = MutableLiveData<Int>()
    val restorePurchaseSuccess = MutableLiveData<Int>()
    /**
     * Gets restore codes from the server, or the local values -200, -300 and -400 posted by the
     * restore paths below.
     */
    val restoreLiveData = MutableLiveData<Int>()
    val limitDevicesToken = MutableLiveData<String>()
    val billingStatusCode = gpPay.billingStatusCode
    /**
     * Holds the running product-details refresh so updateProductsList starts at most one at a
     * time.
     */
    private var productsJob: Job? = null

    /**
     * Mutates each matching item of productDetailsFromMetro in place and returns the same list. It
     * first derives the untagged monthly price, its currency prefix and the untagged offer tokens.
     * It then walks every store product except the six-month one and copies its price fields onto
     * the entry with the same productId. The list must not be empty, because its first productId
     * decides which product is passed on to trackPurchaseEvent.
     */
    fun syncPrice(productDetailsFromMetro: List<ItsGoogleSubListStoreProducts>): List<ItsGoogleSubListStoreProducts> {
        val productMapHolder = getProductMapHolder()
        val productListFromGoogle = productMapHolder.getProductList()

        // budget holds the monthly product's details, and monthlyDetails below holds the yearly
        // one's. A missing key or a null value leaves both untouched, so price stays 0.0.
        val budget = productListFromGoogle["biz.metrovpn.monthly"]?.value as ProductDetails?
        var budgetAfterCanceling = ""
        var price = 0.0
        var offerIdTokenNoFirst = ""
        var offerIdToken = ""
        var offerIdTokenNoFreeTrailForYear = ""

        budget?.subscriptionOfferDetails.let {
            budget?.apply {
                subscriptionOfferDetails?.forEach { prd ->
                    if (prd.offerTags.isEmpty()) {
                        offerIdTokenNoFirst = prd.offerToken
                        val discountPriceString = prd.pricingPhases.pricingPhaseList[0].formattedPrice.replace(",", "")
                        Logger.e("没有优惠的字符月单价:" + discountPriceString)
                        // The pattern takes the trailing number. For "$9.99" it matches "9.99" at
                        // index 1, so price becomes 9.99 and budgetAfterCanceling is reassigned to
                        // the prefix "$".
                        val pattern = Pattern.compile("([1-9][0-9]*)+(\\.[0-9]{1,2})?$")
                        val matcher = pattern.matcher(discountPriceString)
                        if (matcher.find()) {
                            budgetAfterCanceling = matcher.group()
                            price = budgetAfterCanceling.toDouble()
                            budgetAfterCanceling = discountPriceString.substring(0, matcher.start())
                        }
                    } else if (prd.offerTags.contains("free") || prd.offerTags.contains("first")) {
                        // Only a tagged offer whose first phase costs more than zero is read. A
                        // free first phase, at 0 micros, is skipped here. Reading index 1 needs
                        // the offer to have at least two pricing phases.
                        val priceAmountMicros = prd.pricingPhases.pricingPhaseList[0].priceAmountMicros
                        val isAvailable = priceAmountMicros > 0
                        if (isAvailable) {
                            val discountPriceString = prd.pricingPhases.pricingPhaseList[0].formattedPrice
                            val originalPriceString = prd.pricingPhases.pricingPhaseList[1].formattedPrice
                            // For a paid intro of "$1.99" followed by "$9.99", the later price
                            // "$9.99" is kept and later becomes the monthly entry's
                            // totalPriceFor12Mon.
                            if (originalPriceString != discountPriceString) {
                                offerIdTokenNoFreeTrailForYear = originalPriceString
                            }
                            Logger.e("AABBCC--priceAmountMicros:" + priceAmountMicros + "---" + isAvailable + "---discountPriceString:" + discountPriceString + "---originalPriceString:" + originalPriceString)
                        }
                    }
                }
            }
        }
        Logger.e("productListFromGoogle--unit:" + budgetAfterCanceling + "--month:" + budget)

        // This is string concatenation of the prefix and a Double. For a prefix of "$" and a price
        // of 5.0 it gives "$60.0".
        val totalPriceFor12Mon = budgetAfterCanceling + price * 12

        val monthlyDetails = productListFromGoogle["biz.metrovpn.yearly"]?.value as ProductDetails?
        monthlyDetails?.subscriptionOfferDetails.let {
            monthlyDetails?.apply {
                // Keeps the token of the yearly product's first untagged offer, or leaves an empty
                // string when there is none.
                subscriptionOfferDetails?.firstOrNull { prd -> prd.offerTags.isEmpty() }?.let { prd ->
                    offerIdToken = prd.offerToken
                }
            }
        }

        Logger.e("最终没有优惠的月单价:" + price)
        Logger.e("最终没有优惠的月offerIdToken:" + offerIdTokenNoFirst)
        Logger.e("最终没有优惠的年offerIdToken:" + offerIdToken)

        val productIdSrc = productDetailsFromMetro[0].productId
        for ((k, v) in productListFromGoogle) {
            // The six-month product is never copied onto the list here, so its entry keeps
            // whatever values the server sent.
            if (k == "biz.metrovpn.6months") continue
            val productDetails = v.value as ProductDetails?
            productDetailsFromMetro.forEachIndexed { index, productBean ->
                val indexFix = index
                if (productDetails?.productId == productBean.productId) {
                    // The default price is the first phase of the first offer. If that price has
                    // no match, or the offer list is null, priceAmount falls back to 0.0.
                    var formattedPrice : String? = productDetails?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                    val pricePattern = Pattern.compile("([1-9][0-9]*)+(\\.[0-9]{1,2})?$")
                    val priceMat = if (formattedPrice!=null) pricePattern.matcher(formattedPrice) else null
                    var priceAmount = if (priceMat != null) {
                        if (priceMat.find()) {
                            priceMat.group().toDouble()
                        } else {
                            0.0
                        }
                    } else 0.0

                    val currencyCode = productDetails?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceCurrencyCode

                    val offerToken = productDetails?.subscriptionOfferDetails?.get(0)?.offerToken

                    Logger.e("执行默认价格判断1:productId=${productBean.productId}")
                    // With exactly two offers, the tags of offer 0 decide the case. A "first" tag
                    // keeps the intro price. A "free" tag switches to the price of phase 1, the
                    // one after the trial, and shows the free tips.
                    if ((productDetails?.subscriptionOfferDetails?.size ?: 0) == 2) {
                        productDetailsFromMetro[indexFix].privileges = true
                        Logger.e("执行正常价格判断2:productId=${productBean.productId}")
                        // Only the entry whose key equals the list's first productId is tracked;
                        // trackPurchaseEvent drops all others.
                        if (productDetails?.subscriptionOfferDetails?.get(0)?.offerTags?.contains("first") == true) {
                            productDetailsFromMetro[indexFix].freeTrial = ""
                            trackPurchaseEvent( k , productIdSrc, false, true ,"", formattedPrice)
                        } else if (productDetails?.subscriptionOfferDetails?.get(0)?.offerTags?.contains("free") == true) {
                            formattedPrice = productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList!![1].formattedPrice
                            val priceMat = if (formattedPrice!=null) pricePattern.matcher(formattedPrice) else null
                            if (priceMat != null && priceMat.find()) {
                                priceAmount = priceMat.group().toDouble()
                            }
                            productDetailsFromMetro[indexFix].showFreeTips = true
                            trackPurchaseEvent( k , productIdSrc, true, false ,productDetailsFromMetro[indexFix].freeTrial ?: "")
                        }
                    } else if ((productDetails?.subscriptionOfferDetails?.size ?: 0) > 2) {
                        productDetailsFromMetro[indexFix].privileges = true
                        Logger.e("执行异常价格判断3:productId=${productBean.productId}")
                        for (prd in productDetails!!.subscriptionOfferDetails!!) {
                            if (prd.offerTags.contains(productBean.offerTags)) {
                                if (productBean.offerTags?.contains("first") == true) {
                                    productDetailsFromMetro[indexFix].freeTrial = ""
                                    trackPurchaseEvent( k , productIdSrc, false, true ,"", formattedPrice)
                                    break
                                } else if (productBean.offerTags?.contains("free") == true) {
                                    formattedPrice = productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList!![1].formattedPrice
                                    val priceMat = if (formattedPrice!=null) pricePattern.matcher(formattedPrice) else null
                                    if (priceMat != null && priceMat.find()) {
                                        priceAmount = priceMat.group().toDouble()
                                    }
                                    productDetailsFromMetro[indexFix].showFreeTips = true
                                    trackPurchaseEvent( k , productIdSrc, true, false ,productDetailsFromMetro[indexFix].freeTrial ?: "")
                                    break
                                }
                            }
                        }
                    }
                    // These four fields are written for every matched product, whichever offer
                    // case ran.
                    productDetailsFromMetro[indexFix].totalPrice = formattedPrice
                    productDetailsFromMetro[indexFix].currencyCode = currencyCode
                    productDetailsFromMetro[indexFix].priceAmountMicros = priceAmount
                    productDetailsFromMetro[indexFix].offerIdToken = offerToken

                    // The yearly entry gets the untagged yearly token, and gets the twelve-month
                    // total only once a monthly base price was found. The monthly entry gets the
                    // untagged monthly token and the later price of its paid intro offer.
                    if (k == "biz.metrovpn.yearly") {
                        productDetailsFromMetro[indexFix].offerIdTokenAfter = offerIdToken
                        if (price > 0.0) {
                            productDetailsFromMetro[indexFix].totalPriceFor12Mon = totalPriceFor12Mon
                        }
                    } else if (k == "biz.metrovpn.monthly") {
                        productDetailsFromMetro[indexFix].offerIdTokenAfter = offerIdTokenNoFirst
                        if (!TextUtils.isEmpty(offerIdTokenNoFreeTrailForYear)) {
                            productDetailsFromMetro[indexFix].totalPriceFor12Mon = offerIdTokenNoFreeTrailForYear
                        }
                    }

                    Logger.e("totalPriceFor12Mon:" + totalPriceFor12Mon + ",offerIdTokenNoFreeTrailForMonth:" + offerIdTokenNoFirst)

                    val pattern = Pattern.compile("([1-9][0-9]*)+(\\.[0-9]{1,2})?$")

                    // Commas are stripped only for matching. The symbol is then cut from the
                    // unstripped formattedPrice at the match start.
                    val matcher = pattern.matcher(formattedPrice!!.replace(",", ""))
                    if (matcher.find()) {
                        val symbol = formattedPrice.substring(0, matcher.start())
                        when (productDetails?.productId) {
                            "biz.metrovpn.quarterly" -> {
                                // Savings are rounded up against the monthly base price. For a
                                // yearly "$60.00" with price 10.0: 60/12 = 5, 5/10 = 0.5, and
                                // ceil(50) gives save "50" and perMonthPrice "$5.00".
                                val perMonthPrice = matcher.group().toFloat() / 3
                                val saveRate = perMonthPrice / price
                                val save = Math.ceil((1 - saveRate) * 100).toInt()
                                productDetailsFromMetro[indexFix].save = save.toString()
                                productDetailsFromMetro[indexFix].perMonthPrice = symbol + String.format("%.2f", perMonthPrice)
                            }
                            "biz.metrovpn.monthly" -> {
                                productDetailsFromMetro[indexFix].perMonthPrice = symbol + matcher.group()
                            }
                            "biz.metrovpn.yearly" -> {
                                val perMonthPrice = matcher.group().toFloat() / 12
                                val saveRate = perMonthPrice / price
                                val save = Math.ceil((1 - saveRate) * 100).toInt()
                                productDetailsFromMetro[indexFix].save = save.toString()
                                productDetailsFromMetro[indexFix].perMonthPrice = symbol + String.format("%.2f", perMonthPrice)
                            }
                            "biz.metrovpn.6months" -> {
                                val perMonthPrice = matcher.group().toFloat() / 6
                                val saveRate = perMonthPrice / price
                                val save = Math.ceil((1 - saveRate) * 100).toInt()
                                productDetailsFromMetro[indexFix].save = save.toString()
                                productDetailsFromMetro[indexFix].perMonthPrice = symbol + String.format("%.2f", perMonthPrice)
                            }
                        }
                    }
                    Logger.e("转换套餐内容:title:" + productDetailsFromMetro[indexFix].title + ",tips:" + productDetailsFromMetro[indexFix].firstPriceTips + ",totalPrice:" + productDetailsFromMetro[indexFix].totalPrice
                            + ",perMonthPrice:" + productDetailsFromMetro[indexFix].perMonthPrice + ",firstPriceTips:" + productDetailsFromMetro[indexFix].firstPriceTips
                            + ",totalPriceFor12Mon:" + productDetailsFromMetro[indexFix].totalPriceFor12Mon + ","
                    )
                }
            }
        }

        // Refreshed on every call, so the cache follows the latest list passed in; it is null when
        // no quarterly entry exists.
        cachedMetroQuarter = productDetailsFromMetro.find { ("biz.metrovpn.quarterly") == it.productId }
        return productDetailsFromMetro
    }

    /**
     * Written only by syncPrice.
     */
    private var cachedMetroQuarter: ItsGoogleSubListStoreProducts? = null

    /**
     * Recomputes through syncPrice when forced or not yet cached, and uses the list stored in
     * AppSettings. The non-null assertion throws if no product list has been stored.
     */
    fun getMetroQuarterDetailInfo(forceRefresh: Boolean = false): ItsGoogleSubListStoreProducts? {
        if (forceRefresh || cachedMetroQuarter == null) {
            val productDetailsFromMetro: List<ItsGoogleSubListStoreProducts> = AppSettings.instance.subListByGoogle.itsGoogleSubListStoreProducts!!
            syncPrice(productDetailsFromMetro)
        }
        return cachedMetroQuarter
    }



    /**
     * Asks gpPay for the server plan list, which may be null.
     */
    suspend fun getSkuIdListFromMetroByGoogle() {
        val data = gpPay.getSkuIdListFromMetroByGoogle()
        // An older or equal version, or a null result, leaves both the stored list and
        // googleSubList unchanged.
        if (data != null && data.version > AppSettings.instance.subListByGoogle.version) {
            // Saving runs on its own scope, not viewModelScope, so it is not cancelled when the
            // view model is cleared.
            CoroutineScope(Dispatchers.IO).launch {
                saveGoogleSubList(data)
            }
            googleSubList.postValue(data.itsGoogleSubListStoreProducts!!)
        }
    }


    /**
     * Fetches the current purchase before deciding how to buy.
     */
    fun clickFromSubscribeGp(activity: Activity?, productId: String, offerToken: String) {
        refreshPurchases { purchaseInfo ->
            Logger.e("购买前获取最新的purchaseToken:" + purchaseInfo)
            // A null purchase means the purchase state could not be read; 10012 is posted and
            // nothing else runs.
            if (purchaseInfo == null) {
                checkGoogle.postValue(10012)
                return@refreshPurchases
            }

            val purchaseToken = purchaseInfo.purchaseToken ?: ""
            val orderId = purchaseInfo.orderId ?: ""

            // With no login token: no purchase token starts a new purchase, or posts -1 when no
            // activity is given, while an existing token is checked without sign-in. With a login
            // token the check goes through checkBySign, even when the purchase token is empty.
            if (VpnDataStore.instance.myToken.isEmpty()) {
                if (purchaseToken.isEmpty()) {
                    if (activity != null) {
                        sub(activity, productId, offerToken)
                    } else {
                        checkGoogle.postValue(-1)
                    }
                } else {
                    checkPurchaseWithoutSign(purchaseToken, productId, orderId)
                }
            } else {
                // Always a non-restore check.
                checkBySign(purchaseToken, productId,false)
            }
        }
    }

    /**
     * Posts -400 when the purchase state could not be read and -300 when Google has no purchase
     * token. Only with a token does it ask the server through restorePurchaseInfoToDevice.
     */
    fun clickFromRestoreGp() {
        EventTracker.onPageEventView("NSubPlanPage_Restore_btn", "Source","gp")
        refreshPurchases {
            Logger.e("restorePurchaseInfoToDevice--purchaseToken: " + it?.purchaseToken)
            if (it == null) {
                restoreLiveData.postValue(-400)
            } else {
                if ((it.purchaseToken ?: "").isNotEmpty()) {
                    restorePurchaseInfoToDevice()
                } else {
                    restoreLiveData.postValue(-300)
                }
            }
        }
    }

    /**
     * Fire-and-forget on viewModelScope; the result is not reported back.
     */
    fun postKochavaSubscribe(flag: Boolean, productId: String, productName: String, currencyCode: String, price: Double) {
        viewModelScope.launch(Dispatchers.IO) {
            gpPay.refreshPurchasesToKochavaSubscribe(flag, productId, productName, currencyCode, price)
        }
    }

    /**
     * Reads purchaseInfo before launching; the non-null assertion inside the coroutine throws if
     * VpnDataStore has none.
     */
    fun purchaseBySign(isRestore: Boolean, type: Int = 0) {
        val purchaseInfo = VpnDataStore.instance.purchaseInfo
        viewModelScope.launch(Dispatchers.IO) {
            val response = gpPay.submitOrderInfoToServer(purchaseInfo!!, isRestore, type)
            // On code 200, user and VIP data are saved. nextBillingDesc is overwritten only when
            // non-empty, and updateUserInfo tells observers to reload.
            if (response != null && response.code == 200) {
                response.user?.let {
                    VpnDataStore.instance.saveUserInfo(it)
                }
                Logger.e("购买成功--" + response.vipInfo?.nextBillingDesc + "--restore:" + isRestore + "--purchaseBySign：" + response.vipInfo)
                response.vipInfo?.let { vipInfo ->
                    VpnDataStore.instance.saveVipInfo(vipInfo)
                    if (!TextUtils.isEmpty(vipInfo.nextBillingDesc)) {
                        VpnDataStore.instance.nextBillingDesc = vipInfo.nextBillingDesc
                    }
                }
                VpnDataStore.instance.updateUserInfo.postValue(true)
            } else if (response != null && response.code == 203) {
                response.msg?.let {
                    VpnDataStore.instance.pastBindedEmail = it
                }
            }

            // Exactly one of the two result fields gets the code, or -1 for no response.
            if (isRestore) {
                restorePurchaseSuccess.postValue(response?.code ?: -1)
            } else {
                updatePurchaseSuccess.postValue(response?.code ?: -1)
            }

            Logger.e("上报结果" + response?.code)
        }
    }

    /**
     * Like purchaseBySign, but uses the unsigned submit, and the type is passed without isRestore.
     */
    fun purchaseWithoutSign(isRestore: Boolean, type: Int = 0) {
        val purchaseInfo = VpnDataStore.instance.purchaseInfo
        viewModelScope.launch(Dispatchers.IO) {

            val response = gpPay.submitOrderInfoToServerWithoutSign(purchaseInfo!!, type)
            if (response != null && response.code == 200) {
                response.user?.let {
                    VpnDataStore.instance.saveUserInfo(it)
                }
                response.vipInfo?.let {
                    VpnDataStore.instance.saveVipInfo(it)
                }

            }

            if (isRestore) {
                // A restore counts as success here only with code 200 and a login token. Only then
                // may the limit banner be switched with the value 2. Either way the code, or -1,
                // is posted.
                if (response != null && response.code == 200 && VpnDataStore.instance.myToken.isNotEmpty()) {
                    if (VpnDataStore.instance.isCanShowSubLimitBanner) {
                        VpnDataStore.instance.operateLimitBannerLiveData.postValue(2)
                    }
                    restorePurchaseSuccess.postValue(response.code)
                } else {
                    restorePurchaseSuccess.postValue(response?.code ?: -1)
                }
            } else {
                updatePurchaseSuccess.postValue(response?.code ?: -1)
            }

            Logger.e("未登录上报结果" + (response?.code ?: -1))
        }
    }

    /**
     * The callback is handed to gpPay unchanged. This class never wraps it, and posts all its
     * results through postValue.
     */
    fun refreshPurchases(callback: ((PurchaseInfo?) -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            gpPay.refreshPurchases(callback)
        }
    }

    /**
     * Empty oldPurchaseToken and type 0 are the defaults passed through for a plain new purchase.
     */
    fun sub(activity: Activity, productId: String, offerToken: String, oldPurchaseToken: String = "", type: Int = 0) {
        gpPay.buyProduct(activity, productId, offerToken, oldPurchaseToken, type)
    }

    fun updateProductsList() {
        // A call made while a refresh is still running is ignored, not queued.
        if (productsJob == null || productsJob?.isCompleted == true) {
            productsJob = viewModelScope.launch(Dispatchers.IO) {
                gpPay.refreshProductDetails()
            }
        }
    }

    /**
     * Returns without posting anything when the token or product id is empty, so observers of
     * checkGoogle see no result in that case.
     */
    private fun checkPurchaseWithoutSign(purchaseToken: String, productId: String, orderId: String) {

        if (purchaseToken.isEmpty()) {
            return
        }

        if (productId.isEmpty()) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            val response = gpPay.checkWithoutSign(purchaseToken, productId, orderId)
            // A null response is posted as 400.
            if (response == null) {
                checkGoogle.postValue(400)
                return@launch
            }
            // User and VIP data are saved for every code except 210. For 210 the returned token
            // goes to limitDevicesToken instead.
            if (response.code != 210) {
                response?.user?.let {
                    VpnDataStore.instance.saveUserInfo(it)
                }
                response?.vipInfo?.let {
                    VpnDataStore.instance.saveVipInfo(it)
                }
            }

            if (response.code == 200 || response.code == 201) {
                if (VpnDataStore.instance.myToken.isNotEmpty() && VpnDataStore.instance.isCanShowSubLimitBanner) {
                    VpnDataStore.instance.operateLimitBannerLiveData.postValue(2)
                }
            } else if (response.code == 210) {
                response.token?.let {
                    limitDevicesToken.postValue(it)
                }
            } else if (response.code == 203) {
                response.msg?.let {
                    VpnDataStore.instance.pastBindedEmail = it
                }
            }
            // The raw response code is always posted last, after all store writes, whichever
            // branch ran.
            checkGoogle.postValue(response.code)
        }
    }

    /**
     * The check runs on viewModelScope and gets this view model, so checkPurchaseAfterLogin can
     * post its results through these fields.
     */
    fun checkBySign(purchaseToken: String, productId: String, isRestore: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            checkPurchaseAfterLogin(productId, isRestore, purchaseToken, this@BillingViewModel)
        }
    }

    /**
     * A null server result and any code not listed below both end as -200.
     */
    fun restorePurchaseInfoToDevice() {
        viewModelScope.launch(Dispatchers.IO) {
            val purchaseInfo = gpPay.restoreCheckInfo()
            if (purchaseInfo == null) {
                restoreLiveData.postValue(-200)
                return@launch
            }
            Logger.e("Restore response:" + purchaseInfo.code + "--" + purchaseInfo.msg + "--" + purchaseInfo)

            val code = purchaseInfo.code
            when (code) {
                210 -> {
                    purchaseInfo.token?.let {
                        limitDevicesToken.postValue(it)
                    }
                    restoreLiveData.postValue(code)
                }
                200, 201 -> {
                    purchaseInfo.user?.let {
                        VpnDataStore.instance.saveUserInfo(it)
                    }
                    purchaseInfo.vipInfo?.let {
                        VpnDataStore.instance.saveVipInfo(it)
                    }
                    if (VpnDataStore.instance.myToken.isNotEmpty() && VpnDataStore.instance.isCanShowSubLimitBanner) {
                        VpnDataStore.instance.operateLimitBannerLiveData.postValue(2)
                    }
                    restoreLiveData.postValue(purchaseInfo.code)
                }
                // These codes are passed to observers unchanged, with no store writes.
                202, 223, 253, 257, 273, 274, 276 -> {
                    restoreLiveData.postValue(purchaseInfo.code)
                }
                203 -> {
                    purchaseInfo.msg?.let {
                        VpnDataStore.instance.pastBindedEmail = it
                    }
                    restoreLiveData.postValue(purchaseInfo.code)
                }
                else -> {
                    // 其它code都算恢复失败
                    restoreLiveData.postValue(-200)
                }
            }
        }
    }

    /**
     * Builds a new holder on each call. It holds gpPay's productMap as it is at that moment.
     */
    private fun getProductMapHolder(): ProductMapHolder {
        return ProductMapHolder(gpPay)
    }


    /**
     * Exposes gpPay.productMap through getProductList. The map's values carry a value property
     * that syncPrice casts to ProductDetails.
     */
    private class ProductMapHolder(gpPay: SubscriptionViewModel) {
        private val productMap = gpPay.productMap

        fun getProductList() = productMap
    }

    /**
     * Records which recommended offer type the first listed product has.
     */
    private fun trackPurchaseEvent(key: String, productIdSrc: String?, showFreeTips: Boolean = false, isFirst: Boolean = false, freeTrial: String = "", price: String? = null) {
        // Only the key that equals the first server product's id is recorded, so one syncPrice
        // pass records at most one store product here.
        if (key != productIdSrc) return
        var obj : Int = 0

        // The free-trial case is checked before the intro-price case, so when both flags are set
        // only the free-trial codes are used.
        if (showFreeTips) {
            // runCatching swallows the NumberFormatException from a non-numeric freeTrial, so the
            // day count is then simply not applied.
            kotlin.runCatching {
                if (!TextUtils.isEmpty(freeTrial)) {
                    val freeDays = freeTrial.toInt()
                    CoroutineScope(Dispatchers.IO).launch {
                        applyRecommendFreeTrialDays(freeDays)
                    }
                }
            }
            // Maps each product id to its code for a free-trial offer; an id not listed gets 0.
            obj = if ("biz.metrovpn.quarterly" == productIdSrc) {
                12
            } else if ("biz.metrovpn.monthly" == productIdSrc) {
                11
            } else if ("biz.metrovpn.yearly" == productIdSrc) {
                14
            } else if ("biz.metrovpn.6months" == productIdSrc) {
                13
            } else {
                0
            }
        } else if (isFirst) {
            // A null or empty price skips applyRecommendFirstPrice, but the intro code is still
            // chosen.
            if (price != null && price.isNotEmpty()) {
                CoroutineScope(Dispatchers.IO).launch {
                    applyRecommendFirstPrice(price)
                }
            }
            obj = if ("biz.metrovpn.quarterly" == productIdSrc) {
                22
            } else if ("biz.metrovpn.monthly" == productIdSrc) {
                21
            } else if ("biz.metrovpn.yearly" == productIdSrc) {
                24
            } else if ("biz.metrovpn.6months" == productIdSrc) {
                23
            } else {
                0
            }
        }

        // Runs on every call that passes the key check, and sends 0 when neither flag is set.
        CoroutineScope(Dispatchers.IO).launch {
            refreshRecommendSubType(obj)
        }
    }

    companion object


}
