/*
 * Merges store pricing held by payRepo into the server-supplied subscription list, and drives the
 * purchase, verification, reporting and restore requests for the subscription screen. applyPricing
 * reads payRepo.productDetailsMap and writes display fields onto each GoogleSubListStoreProduct;
 * getSelectedProduct runs it lazily, so that map must be filled first. Purchase methods call each
 * other in a chain: withPurchaseInfo feeds purchaseWithLatestToken and restorePurchases, which
 * then call startBilling, uploadPurchase, verifyPurchase or restoreFromServer. Most network work
 * runs on Dispatchers.IO in viewModelScope. Results come back as numeric codes posted to the
 * LiveData fields, and user and VIP data go to VpnRepository.
 */
package app.account2

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsReporter
import app.billing.GoogleSubListStoreProduct
import app.billing.PurchaseInfo
import app.billing2.PurchaseManager
import logging.Logger
import app.prefs.VpnSettings
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Each getter returns the MutableLiveData itself, so screens can post to it as well as observe it.
 * The fields from _retryCode to _IsVip are read from payRepo once, at construction, so values
 * posted here go to the objects payRepo returned at that time.
 */
class SubscriptionViewModel constructor(application: Application, private val payRepo: PurchaseManager) : AndroidViewModel(application) {

    private var syncJob: Job? = null
    /**
     * Set only as a side effect of applyPricing. getSelectedProduct reruns pricing while this is
     * null, and it stays null when no product carries the decoded id checked at the end of
     * applyPricing.
     */
    private var selectedProduct: GoogleSubListStoreProduct? = null
    private val _productList = MutableLiveData<List<GoogleSubListStoreProduct>>()
    /**
     * Mixed outcome channel. It gets 400 when checkOrderStatus returns null, the server code after
     * an order check, 10012 when no purchase info arrives, and -1 when billing is needed but no
     * Activity was given.
     */
    private val _retryCode = payRepo.errorCodeLive
    private val _errorCode = payRepo.billingStatusCode
    private val _productResponseCode = payRepo.productDetailsResponseCode
    private val _readyState = payRepo.purchasesLoaded
    private val _message = MutableLiveData<String>()
    private val _restoreResult = MutableLiveData<Int>()
    private val _purchaseResult = MutableLiveData<Int>()
    private val _IsVip = payRepo.billingInProcess
    /**
     * Restore outcome channel. It gets -400 for no purchase info, -300 for a null or non-matching
     * token, -200 for a null or unlisted server reply, and otherwise the server's own code,
     * success codes included.
     */
    private val _restoreError = MutableLiveData<Int>()


    fun getRestoreResult(): MutableLiveData<Int> {
        return _restoreResult
    }

    fun getRetryCode(): MutableLiveData<Int> {
        return _retryCode
    }

    fun getConnectionState(): MutableLiveData<Int> {
        return _errorCode
    }

    fun getProductList(): MutableLiveData<List<GoogleSubListStoreProduct>> {
        return _productList
    }

    fun getMessage(): MutableLiveData<String> {
        return _message
    }

    fun getErrorCode(): MutableLiveData<Int> {
        return _productResponseCode
    }

    fun getReadyState(): MutableLiveData<Boolean> {
        return _readyState
    }

    fun getRestoreError(): MutableLiveData<Int> {
        return _restoreError
    }

    fun getPurchaseResult(): MutableLiveData<Int> {
        return _purchaseResult
    }

    fun getVipFlag(): MutableLiveData<Boolean> {
        return _IsVip
    }


    /**
     * Gives applyPricing a view of payRepo.productDetailsMap on each call. It copies nothing, so
     * the map must already hold details when pricing runs.
     */
    class ProductHolder(gpPay: PurchaseManager) {
        val products = gpPay.productDetailsMap
    }

    private fun productHolder(): ProductHolder {
        return ProductHolder(payRepo)
    }

    /**
     * Writes prices, offer tokens, per-month prices and savings onto the elements of
     * productDetailsFromMetro in place. It works in passes: first the base monthly price, unit and
     * discount string from one decoded key; then the base yearly offer token from another; then
     * each non-skipped map entry is matched to list items and priced. The list must be non-empty,
     * because index 0 is read.
     */
    fun applyPricing(productDetailsFromMetro: List<GoogleSubListStoreProduct>): List<GoogleSubListStoreProduct> {
        val productDetailsMap = productHolder().products
        //对于未享受折扣的月订阅，其对应的offerIdToken
        var offerIdTokenNoFreeTrailForMonth: String = StringDecoder2.decode(-318912055916367L)
        //对于未享受折扣的月订阅，其对应的单价
        var priceNoFreeTrailForMonth: Double = 0.0
        //未享受折扣的月订阅的价格单位
        var unitNoFreeTrailForMonth = StringDecoder2.decode(-319006545196879L)
        //享受折扣后的总价
        var discountTotalPriceStr = StringDecoder2.decode(-319010840164175L)
        // Only `.value` of the map entry is used; a missing key leaves every monthly default in
        // place, and the price stays 0.0.
        var productDetailsFromGoogle = productDetailsMap.get(StringDecoder2.decode(-318916350883663L))?.value
        var billingPeriodList = productDetailsFromGoogle?.ʽ()
        if (productDetailsFromGoogle != null && billingPeriodList != null && billingPeriodList!!.isNotEmpty()) {
            // There is no break, so when several entries have an empty ˏ(), the last one sets the
            // monthly token and price.
            for (productDetail in billingPeriodList) {
                if (productDetail.ˏ().isEmpty()) {//没有优惠标签
                    offerIdTokenNoFreeTrailForMonth = productDetail.ᐝ()
                    val originalPrice = productDetail.ʻ().ˏ()[0].ᐝ()
                        .replace(StringDecoder2.decode(-319290013038415L), StringDecoder2.decode(-319298602973007L))
                    Logger.writer.log("没有优惠的字符月单价:$originalPrice")
                    val pattern = Pattern.compile(StringDecoder2.decode(-319302897940303L))
                    val matcher: Matcher = pattern.matcher(originalPrice)
                    // Without a match, the price keeps 0.0 and the unit keeps its decoded default.
                    // That later blocks setTotalPriceFor12Mon for the yearly key.
                    if (matcher.find()) {
                        val subPrice = matcher.group()
                        priceNoFreeTrailForMonth = subPrice.toDouble()
                        unitNoFreeTrailForMonth = originalPrice.substring(0, matcher.start())
                    }
                } else if (productDetail.ˏ()
                        .contains(StringDecoder2.decode(-319582070814543L)) || productDetail.ˏ().contains(
                        StringDecoder2.decode(-319603545651023L)
                    )
                ) {
                    // This branch needs at least two elements in ʻ().ˏ(). Only a positive ʻ() on
                    // the first one leads to comparing the first and second ᐝ() strings.
                    val priceAmountMicros = productDetail.ʻ().ˏ()[0].ʻ()
                    if (priceAmountMicros > 0L) {
                        val discountPriceString = productDetail.ʻ().ˏ()[0].ᐝ()
                        val originalPriceString = productDetail.ʻ().ˏ()[1].ᐝ()

                        // The discount string changes only when the two texts differ, so an entry
                        // with identical texts leaves the decoded default.
                        if (originalPriceString != discountPriceString) {
                            discountTotalPriceStr = originalPriceString
                        }
                        Logger.writer.log(
                            "AABBCC--priceAmountMicros:" + priceAmountMicros + "---" + (priceAmountMicros > 0) +
                                    "---" + "discountPriceString:" + discountPriceString + "---" + "originalPriceString:" + originalPriceString
                        )
                    }
                }
            }
        }
        Logger.writer.log("productListFromGoogle--unit:$unitNoFreeTrailForMonth--month:$productDetailsFromGoogle")
        // String concatenation, not arithmetic on the unit. For example, a unit U and a monthly
        // price of 5.0 give "U60.0", because the Double product 60.0 is appended as text.
        val totalPriceFor12Mon = unitNoFreeTrailForMonth + priceNoFreeTrailForMonth * 12

        //获取未享受折扣的年订阅的offerIdToken
        var offerIdTokenNoFreeTrailForYear: String = StringDecoder2.decode(-320067402118991L)
        productDetailsFromGoogle = productDetailsMap.get(StringDecoder2.decode(-320071697086287L))?.value
        billingPeriodList = productDetailsFromGoogle?.ʽ()
        if (productDetailsFromGoogle != null && billingPeriodList != null && billingPeriodList!!.isNotEmpty()) {
            // Unlike the monthly pass, this loop stops at the first entry whose ˏ() is empty.
            for (productDetail in billingPeriodList) {
                if (productDetail.ˏ().isEmpty()) {//没有优惠标签
                    offerIdTokenNoFreeTrailForYear = productDetail.ᐝ()
                    break
                }
            }
        }
        Logger.writer.log("最终没有优惠的月单价:$priceNoFreeTrailForMonth")
        Logger.writer.log("最终没有优惠的月offerIdToken:$offerIdTokenNoFreeTrailForMonth")
        Logger.writer.log("最终没有优惠的年offerIdToken:$offerIdTokenNoFreeTrailForYear")

        // The first list item's productId is the recommended id passed to trackFreeTrial. Only
        // that product's tracking calls get past its early return.
        var subscriptionProductId = productDetailsFromMetro[0].productId
        var keySet = productDetailsMap.keys
        //初始化需要展示的数据
        keySet.forEach() { key ->
            if (key != StringDecoder2.decode(-320213431007055L)) {
                val productDetailsValue = productDetailsMap[key]?.value
                // Items are matched when the map value's ʻ() equals the item's productId. A value
                // that is null never matches.
                productDetailsFromMetro.forEachIndexed { index, storeProduct ->
                    if (productDetailsValue?.ʻ() == storeProduct.productId) {
                        //首个价格阶段的价格
                        var totalPrice: String? = productDetailsValue?.ʽ()?.get(0)?.ʻ()?.ˏ()?.get(0)?.ᐝ()
                        // The default price text comes from the first phase of the first ʽ()
                        // entry. If any link in that chain is null, there is no matcher and the
                        // parsed amount falls back to 0.0.
                        val priceMatcher: Matcher? = if (totalPrice != null) {
                            Pattern.compile(StringDecoder2.decode(-320303625320271L)).matcher(totalPrice)
                        } else {
                            null
                        }
                        var priceAmountMicros = if (priceMatcher != null && priceMatcher.find()) {
                            priceMatcher.group().toDouble()
                        } else {
                            0.0
                        }
                        val currencyCode: String? = productDetailsValue?.ʽ()?.get(0)?.ʻ()?.ˏ()?.get(0)?.ʼ()
                        val offerIdToken: String? = productDetailsValue?.ʽ()?.get(0)?.ᐝ()
                        Logger.writer.log("执行默认价格判断1:productId=" + storeProduct.productId)

                        //先查看有没有特惠
                        val offerCount = productDetailsValue?.ʽ()?.size ?: 0
                        // Exactly two ʽ() entries and more than two take different paths. With
                        // fewer than two, the privilege and free-trial flags stay unset, and the
                        // defaults read above are written as they are.
                        if (offerCount == 2) {
                            productDetailsFromMetro[index].setPrivileges(true)
                            Logger.writer.log("执行正常价格判断2:productId=" + storeProduct.productId)
                            //普通价格
                            if (productDetailsValue?.ʽ()?.get(0)?.ˏ()
                                    ?.contains(StringDecoder2.decode(-320531258586959L)) == true
                            ) {
                                // The first branch of the two-entry case reports the unchanged
                                // default price text as a first-price recommendation, and sets a
                                // decoded free-trial value.
                                trackFreeTrial(
                                    key,
                                    subscriptionProductId,
                                    isFirst = true,
                                    priceStr = totalPrice
                                )
                                productDetailsFromMetro[index].setFreeTrial(StringDecoder2.decode(-320557028390735L))
                            } else if (productDetailsValue?.ʽ()?.get(0)?.ˏ()
                                    ?.contains(StringDecoder2.decode(-320561323358031L)) == true
                            ) {
                                // The second branch replaces the displayed price with the second
                                // phase of the first entry. It throws if that phase list is null
                                // or has one element, and then reparses the amount from the new
                                // text.
                                totalPrice = productDetailsValue?.ʽ()?.get(0)?.ʻ()?.ˏ()!![1].ᐝ()
                                val freeMatcher: Matcher? = if (totalPrice != null) {
                                    Pattern.compile(StringDecoder2.decode(-320582798194511L)).matcher(totalPrice)
                                } else {
                                    null
                                }
                                if (freeMatcher != null && freeMatcher.find()) {
                                    val subPrice = freeMatcher.group()
                                    priceAmountMicros = subPrice.toDouble()
                                }
                                productDetailsFromMetro[index].setShowFreeTips(true)

                                var freeDays: String =
                                    productDetailsFromMetro[index].freeTrial
                                        ?: StringDecoder2.decode(-320810431461199L)
                                // The positional `true` fills isFree, not isFirst, so
                                // trackFreeTrial takes its free-trial path with the item's
                                // freeTrial or a decoded fallback.
                                trackFreeTrial(
                                    key,
                                    subscriptionProductId,
                                    true,
                                    freeTrial = freeDays
                                )
                            }
                        } else if (offerCount > 2) {
                            // With more than two entries, the item's offerTags picks which entry
                            // is handled. The !! calls throw if the value or its ʽ() is null.
                            productDetailsFromMetro[index].setPrivileges(true)
                            Logger.writer.log("执行异常价格判断3:productId=" + storeProduct.productId)

                            var offerDetails = productDetailsValue!!.ʽ()!!
                            for (offerDetail in offerDetails) {
                                // A null offerTags is passed to contains as it is. Within a
                                // matching entry, the free-trial check runs before the second
                                // check.
                                if (offerDetail.ˏ()
                                        .contains(storeProduct.offerTags)
                                ) {
                                    if (storeProduct.offerTags?.contains(
                                            StringDecoder2.decode(-320814726428495L)
                                        ) == true
                                    ) {
                                        productDetailsFromMetro[index].setFreeTrial(
                                            StringDecoder2.decode(-320840496232271L)
                                        )
                                        trackFreeTrial(
                                            key,
                                            subscriptionProductId,
                                            isFirst = true,
                                            priceStr = totalPrice
                                        )
                                        // Each branch breaks after handling one matching entry, so
                                        // later entries are ignored even if they also match.
                                        break
                                    }
                                    if (storeProduct.offerTags?.contains(
                                            StringDecoder2.decode(-320844791199567L)
                                        ) == true
                                    ) {
                                        totalPrice = productDetailsValue.ʽ()?.get(0)?.ʻ()?.ˏ()!![1].ᐝ()
                                        val freeMatcher: Matcher? = if (totalPrice != null) {
                                            Pattern.compile(StringDecoder2.decode(-320866266036047L))
                                                .matcher(totalPrice)
                                        } else {
                                            null
                                        }
                                        if (freeMatcher != null && freeMatcher.find()) {
                                            val subPrice = freeMatcher.group()
                                            priceAmountMicros = subPrice.toDouble()
                                        }
                                        productDetailsFromMetro[index].setShowFreeTips(true)

                                        var freeDays: String =
                                            productDetailsFromMetro[index].freeTrial
                                                ?: StringDecoder2.decode(-321093899302735L)
                                        trackFreeTrial(
                                            key,
                                            subscriptionProductId,
                                            true,
                                            freeTrial = freeDays
                                        )
                                        break
                                    }
                                }
                            }
                        }

                        // The currency and offer token always come from the first ʽ() entry,
                        // whichever branch ran. Only the price text and parsed amount can differ.
                        productDetailsFromMetro[index].setTotalPrice(totalPrice)
                        productDetailsFromMetro[index].setCurrencyCode(currencyCode)
                        productDetailsFromMetro[index].setPriceAmountMicros(priceAmountMicros)
                        productDetailsFromMetro[index].setOfferIdToken(offerIdToken)
                        // One decoded key receives the yearly base token and, if a monthly price
                        // was parsed, the 12-month total. Another receives the monthly token and
                        // the discount string.
                        if (key == StringDecoder2.decode(-321098194270031L)) {
                            productDetailsFromMetro[index].setOfferIdTokenAfter(
                                offerIdTokenNoFreeTrailForYear
                            )
                            // This guard keeps the "U0.0"-style total from the zero default off
                            // the display.
                            if (priceNoFreeTrailForMonth > 0) {
                                productDetailsFromMetro[index].setTotalPriceFor12Mon(
                                    totalPriceFor12Mon
                                )
                            }
                        } else if (key == StringDecoder2.decode(-321184093615951L)) {
                            productDetailsFromMetro[index].setOfferIdTokenAfter(
                                offerIdTokenNoFreeTrailForMonth
                            )
                            // The discount string is applied only if non-empty, so an unmatched
                            // discount pass leaves this field as it was.
                            if (discountTotalPriceStr.isNotEmpty()) {
                                productDetailsFromMetro[index].setTotalPriceFor12Mon(
                                    discountTotalPriceStr
                                )
                            }
                        }

                        Logger.writer.log("totalPriceFor12Mon:$totalPriceFor12Mon,offerIdTokenNoFreeTrailForMonth:$offerIdTokenNoFreeTrailForMonth")

                        //转换订阅套餐内容
                        var pattern = Pattern.compile(StringDecoder2.decode(-321274287929167L))
                        // totalPrice!! throws here when no price text could be read for the item.
                        // The decoded replacement runs before the pattern search.
                        val matcher: Matcher = pattern.matcher(
                            totalPrice!!.replace(
                                StringDecoder2.decode(-321407431915343L),
                                StringDecoder2.decode(-321416021849935L)
                            )
                        )

                        if (matcher.find()) {
                            // The unit is cut from the original text at the match start found in
                            // the replaced text.
                            var unit = totalPrice.substring(0, matcher.start())
                            // The period is chosen by the value's ʻ(). Three of the branches
                            // divide by 3, 12 or 6 to get a monthly price and a savings
                            // percentage; one passes the match through unchanged.
                            when (productDetailsValue?.ʻ()) {
                                StringDecoder2.decode(-321484741326671L) -> {
                                    val subPrice = matcher.group()
                                    // Savings equal ceil((1 - perMonth / monthlyBase) * 100). For
                                    // example, 24 over 3 gives 8, and with a monthly base of 10
                                    // that gives ceil(20.0) = 20.
                                    val perMonth = subPrice.toFloat() / 3
                                    val percentValue = 1 - perMonth / priceNoFreeTrailForMonth
                                    productDetailsFromMetro[index].setSave(
                                        Math.ceil(percentValue * 100).toInt().toString()
                                    )
                                    productDetailsFromMetro[index].setPerMonthPrice(
                                        unit + String.format(
                                            StringDecoder2.decode(-321931417925455L),
                                            perMonth
                                        )
                                    )
                                }

                                // This period shows the matched amount as its monthly price, with
                                // no savings value.
                                StringDecoder2.decode(-321673719887695L) -> {
                                    productDetailsFromMetro[index].setPerMonthPrice(
                                        unit + matcher.group()
                                    )
                                }

                                StringDecoder2.decode(-321763914200911L) -> {
                                    val subPrice = matcher.group()
                                    // The same savings formula applies over 12 months. For
                                    // example, 96 gives 8 per month against a base of 10, so the
                                    // savings are 20.
                                    val perMonth = subPrice.toFloat() / 12
                                    val percentValue = 1 - perMonth / priceNoFreeTrailForMonth
                                    productDetailsFromMetro[index].setSave(
                                        Math.ceil(percentValue * 100).toInt().toString()
                                    )
                                    productDetailsFromMetro[index].setPerMonthPrice(
                                        unit + String.format(
                                            StringDecoder2.decode(-322240655570767L),
                                            perMonth
                                        )
                                    )
                                }

                                StringDecoder2.decode(-321583525574479L) -> {
                                    val subPrice = matcher.group()
                                    val perMonth = subPrice.toFloat() / 6
                                    val percentValue = 1 - perMonth / priceNoFreeTrailForMonth
                                    productDetailsFromMetro[index].setSave(
                                        Math.ceil(percentValue * 100).toInt().toString()
                                    )
                                    productDetailsFromMetro[index].setPerMonthPrice(
                                        unit + String.format(
                                            StringDecoder2.decode(-322086036748111L),
                                            perMonth
                                        )
                                    )
                                }
                            }
                        }

                        Logger.writer.log(
                            "转换套餐内容:title:" + productDetailsFromMetro[index].title + ",tips:" +
                                    productDetailsFromMetro[index].firstPriceTips
                                    + ",totalPrice:" + productDetailsFromMetro[index].totalPrice + ",perMonthPrice:"
                                    + productDetailsFromMetro[index].perMonthPrice + ",firstPriceTips:" + productDetailsFromMetro[index].firstPriceTips + ",totalPriceFor12Mon:" + productDetailsFromMetro[index].totalPriceFor12Mon + ","
                        )
                    }
                }
            }
        }
        // This refreshes the cache that getSelectedProduct returns. It becomes null if no item has
        // the decoded id.
        selectedProduct = productDetailsFromMetro.firstOrNull {
            it.productId == StringDecoder2.decode(-322313670014799L)
        }
        // The returned list is the same list passed in, with its elements changed.
        return productDetailsFromMetro
    }

    //获取订阅列表信息
    suspend fun loadProductList() {
        // Nothing is posted when the fetch returns null or its version is not newer than the
        // cached plan list's version.
        payRepo.fetchSubscriptionList()?.let {
            if (it.version > VpnSettings.googlePlanList.version) {
                // The cache write runs in a new scope that viewModelScope does not cancel, while
                // the UI update is posted right away.
                CoroutineScope(Dispatchers.IO).launch(block = cacheGooglePlansBlock(it))
                //提交给UI更新
                _productList.postValue(it.storeProducts!!)
            }
        }
    }


    //开启订阅购买请求
    fun startBilling(
        activity: Activity, productId: String, offerToken: String,
        oldPurchaseToken: String = StringDecoder2.decode(-318804681733967L), switchSubType: Int = 0,
    ) {
        // This forwards to payRepo unchanged. Defaults give a decoded old-token value and switch
        // type 0 for a first purchase.
        payRepo.launchBillingFlow(activity, productId, offerToken, oldPurchaseToken, switchSubType)
    }


    //对安卓端购买的订阅进行验证
    fun verifyPurchase(purchaseToken: String, productId: String, restore: Boolean) {
        // The work is built by verifyPurchaseBlock and runs on IO in viewModelScope, so it is
        // cancelled when the view model is cleared.
        viewModelScope.launch(
            Dispatchers.IO,
            block = verifyPurchaseBlock(productId, restore, purchaseToken, this)
        )
    }

    //获取验证后账号最新的会员信息
    private fun uploadPurchase(token: String, productId: String, orderId: String) {
        // A request is sent only when both the token and productId are non-empty; otherwise
        // nothing is posted.
        if (token.isEmpty() || productId.isEmpty()) return

        viewModelScope.launch(Dispatchers.IO) {
            val account = payRepo.checkOrderStatus(token, productId, orderId)
            // A null reply is reported as 400, and the rest of the block is skipped.
            if (account == null) {
                _retryCode.postValue(400)
                return@launch
            }

            // A 210 reply carries no user data to keep. Its token field is posted to _message
            // below.
            if (account.code != 210) {
                account.user?.let { VpnRepository.updateUserInfo(it) }
                account.vipInfo?.let { VpnRepository.saveVipInfo(it) }
            }

            // For 200 or 201, progress 2 is posted only when a login token exists and the cache is
            // valid. 203 changes the server address to msg.
            when (account.code) {
                200, 201 -> if (VpnRepository.token.isNotEmpty() && VpnRepository.isCacheValid()) VpnRepository.progressLiveData.postValue(
                    2
                )
                210 -> account.token?.let { _message.postValue(it) }
                203 -> account.msg?.let { VpnRepository.setServerAddress(it) }
            }

            // The reply code is posted for every non-null reply, after the side effects above.
            _retryCode.postValue(account.code)
        }
    }

    //购买前获取最新的购买信息，再决定购买、上报或验证
    fun purchaseWithLatestToken(activity: Activity?, productId: String, offerToken: String) {
        // Branches on the latest purchase info. With no login token, an empty purchase token
        // starts billing and an existing one is uploaded; with a login token, the purchase is
        // verified.
        withPurchaseInfo { info ->
            Logger.writer.log("购买前获取最新的purchaseToken:$info")
            if (info == null) {
                _retryCode.postValue(10012)
            } else {
                // A null token or orderId falls back to a decoded default before the emptiness
                // checks below.
                val token = info.purchaseToken ?: StringDecoder2.decode(-316910601156431L)
                val orderId = info.orderId ?: StringDecoder2.decode(-316914896123727L)
                if (VpnRepository.token.isEmpty()) {
                    if (token.isEmpty()) {
                        if (activity != null) {
                            startBilling(activity, productId, offerToken)
                        } else {
                            _retryCode.postValue(-1)
                        }
                    } else {
                        uploadPurchase(token, productId, orderId)
                    }
                } else {
                    verifyPurchase(token, productId, false)
                }
            }
        }
    }


    //缓存订阅信息
    fun saveSubscriptionInfo(
        isRestore: Boolean,
        subType: String,
        subLevel: String,
        nextBillingDesc: String,
        price: Double
    ) {
        // This only forwards to payRepo on IO; no result is posted.
        viewModelScope.launch(Dispatchers.IO) {
            payRepo.saveSubscriptionInfo(
                isRestore,
                subType,
                subLevel,
                nextBillingDesc,
                price
            )
        }
    }

    //购买上报服务器
    fun reportPurchase(restore: Boolean, switchSubType: Int = 0) {
        // connectionConfig is read on the calling thread, and the !! inside the coroutine throws
        // if it is null.
        val item = VpnRepository.connectionConfig
        viewModelScope.launch(Dispatchers.IO) {
            val response =
                payRepo.submitOrderInfoToServer(item!!, restore, switchSubType)

            // Only code 200 updates the user, saves VIP info, sets the nation from a non-empty
            // nextBillingDesc, and posts connectedState true.
            if (response != null && response.code == 200) {
                response.user?.let { VpnRepository.updateUserInfo(it) }
                Logger.writer.log("购买成功--" + response.vipInfo?.nextBillingDesc + "--restore:" + restore + "--purchaseBySign：" + response.vipInfo)
                response.vipInfo?.let {
                    VpnRepository.saveVipInfo(it)
                    if (!TextUtils.isEmpty(it.nextBillingDesc)) {
                        VpnRepository.setNation(it.nextBillingDesc!!)
                    }
                }
                VpnRepository.connectedState.postValue(true)
            } else if (response != null && response?.code == 203) {
                response.msg?.let { VpnRepository.setServerAddress(it) }
            }

            // A null response is posted as -1.
            val code = response?.code ?: -1
            if (restore) _purchaseResult.postValue(code) else _restoreResult.postValue(code)
            Logger.writer.log("上报结果" + response?.code)
        }
    }

    //更新购买状态
    fun syncPurchaseState(restore: Boolean, switchSubType: Int = 0) {
        // Like reportPurchase, but it uses the unsigned submit, and the !! on connectionConfig
        // applies the same way.
        val item = VpnRepository.connectionConfig
        viewModelScope.launch(Dispatchers.IO) {
            val response =
                payRepo.submitOrderInfoWithoutSign(item!!, switchSubType)
            // User and VIP data are kept on any 200 reply, logged in or not.
            if (response != null && response.code == 200) {
                // sync user info
                response.user?.let { VpnRepository.updateUserInfo(it) }
                response.vipInfo?.let { VpnRepository.saveVipInfo(it) }
            }
            if (restore) if (response != null && response.code == 200 && VpnRepository.token.isNotEmpty()) {
                // Progress 2 is posted only for a 200 reply with a login token and a valid cache.
                if (VpnRepository.isCacheValid()) VpnRepository.progressLiveData.postValue(
                    2
                )
                _purchaseResult.postValue(response.code)
            } else _purchaseResult.postValue(response?.code ?: -1) else _restoreResult.postValue(
                response?.code ?: -1
            )
            Logger.writer.log("未登录上报结果" + (response?.code ?: -1))
        }

    }

    //对安卓端已购买的套餐进行恢复
    fun restorePurchases() {
        // The analytics event is sent before the purchase info is fetched, so it fires even when
        // the restore then fails.
        AnalyticsReporter.logParam(
            StringDecoder2.decode(-323353052100431L),
            StringDecoder2.decode(-323460426282831L),
            StringDecoder2.decode(-323490491053903L)
        )
        // Null info gives -400. A null or non-matching token gives -300. Otherwise the stored
        // order is submitted through restoreFromServer.
        withPurchaseInfo {
            val token = it?.purchaseToken
            Logger.writer.log("restorePurchaseInfoToDevice--purchaseToken: $token")
            if (it == null) {
                _restoreError.postValue(-400)
            } else {
                if ((token ?: StringDecoder2.decode(-316906306189135L)).isNotEmpty()) {
                    restoreFromServer()
                } else _restoreError.postValue(-300)
            }
        }
    }

    //获取购买信息并回调给block
    fun withPurchaseInfo(block: ((PurchaseInfo?) -> Unit)? = null) {
        // The callback is handed to payRepo.observePurchaseUpdates inside an IO coroutine, which
        // decides when it runs. Callbacks therefore use postValue, not setValue.
        viewModelScope.launch(Dispatchers.IO) {
            payRepo.observePurchaseUpdates(block)
        }
    }

    //如果本地有保存的订阅信息，同步到安卓服务端
    fun restoreFromServer() {
        viewModelScope.launch(Dispatchers.IO) {
            // Submits locally stored order info. A null reply becomes -200.
            val response = payRepo.submitStoredOrderInfo()
            if (response == null) _restoreError.postValue(-200)
            else {
                Logger.writer.log("Restore response:" + response.code + "--" + response.msg + "--" + response.toString())
                when (response.code) {
                    200, 201 -> {
                        response.user?.let { VpnRepository.updateUserInfo(it) }
                        response.vipInfo?.let { VpnRepository.saveVipInfo(it) }
                        if (VpnRepository.token.isNotEmpty()) {
                            if (VpnRepository.isCacheValid()) VpnRepository.progressLiveData.postValue(
                                2
                            )
                        }
                    }

                    // 202 and the codes listed below have no side effects, but still reach the
                    // final post of response.code.
                    202 -> {}
                    210 -> response.token?.let { _message.postValue(it) }
                    203 -> response.msg?.let { VpnRepository.setServerAddress(it) }//203需要更改默认服务器地址
                    223, 253, 257, 276, 273, 274 -> {}

                    else -> {
                        // Unlisted codes are replaced by -200, and the final post is skipped.
                        _restoreError.postValue(-200)
                        return@launch
                    }
                }
                // Success codes also arrive on _restoreError, so observers must tell real errors
                // from success by value.
                _restoreError.postValue(response.code)
            }
        }
    }


    /**
     * 记录推荐套餐的免费试用天数或首次价格，并上报推荐类型
     */
    fun trackFreeTrial(
        currentProductId: String, recommendProductId: String,
        isFree: Boolean = false, isFirst: Boolean = false, freeTrial: String = StringDecoder2.decode(-323142598702927L),
        priceStr: String? = null
    ) {
        //只处理推荐的套餐
        if (currentProductId != recommendProductId) return
        // This stays 0 when neither flag is set or the id matches no decoded constant, and 0 is
        // still sent below.
        var recommendReportType = 0
        // isFree takes priority, so a call with both flags follows only the free-trial path.
        if (isFree) {
            // A freeTrial value that is not an integer throws in toInt. The error is swallowed, so
            // only the free-day update is skipped and the report type below is still set.
            try {
                if (!TextUtils.isEmpty(freeTrial)) {
                    var freeTrialTemp = freeTrial.toInt()
                    CoroutineScope(Dispatchers.IO).launch(
                        block = updateFreeTrialBlock(
                            freeTrialTemp
                        )
                    )
                }
            } catch (_: Throwable) {
            }
            // Free-trial recommendations map to types 11 to 14, and first-price recommendations
            // below map to 21 to 24, chosen by the recommended id.
            when (recommendProductId) {
                StringDecoder2.decode(-322412454262607L) -> recommendReportType = 12
                StringDecoder2.decode(-322601432823631L) -> recommendReportType = 11
                StringDecoder2.decode(-322691627136847L) -> recommendReportType = 14
                StringDecoder2.decode(-322511238510415L) -> recommendReportType = 13
            }
        } else if (isFirst) {
            // The price update runs only for non-null, non-empty text.
            val isReal = priceStr != null && priceStr.isNotEmpty()
            if (isReal) {
                CoroutineScope(Dispatchers.IO).launch(block = updatePriceBlock(priceStr.toString()))
            }
            when (recommendProductId) {
                StringDecoder2.decode(-322777526482767L) -> recommendReportType = 22
                StringDecoder2.decode(-322966505043791L) -> recommendReportType = 21
                StringDecoder2.decode(-323056699357007L) -> recommendReportType = 24
                StringDecoder2.decode(-322876310730575L) -> recommendReportType = 23
            }
        }
        // The recommendation update is launched for every recommended product in a scope separate
        // from viewModelScope.
        CoroutineScope(Dispatchers.IO).launch(block = updateRecommendBlock(recommendReportType))
    }


    /**
     * 获取当前订阅信息
     */
    fun getSelectedProduct(isForceSync: Boolean = false): GoogleSubListStoreProduct? {
        // Pricing reruns when forced or when nothing is cached. It uses the plan list stored in
        // VpnSettings, and the !! throws if that list is null.
        if (isForceSync || selectedProduct == null) {
            val subscriptionTagList = VpnSettings.googlePlanList.storeProducts
            applyPricing(subscriptionTagList!!)
        }
        return selectedProduct
    }



    fun refreshProducts() {
        if (syncJob?.isActive == false) return
        // The job is stored so the next call can check it. Only payRepo.reconnectBilling runs in
        // it, on IO.
        syncJob = viewModelScope.launch(Dispatchers.IO) {
            payRepo.reconnectBilling()
        }
    }



    companion object
}
