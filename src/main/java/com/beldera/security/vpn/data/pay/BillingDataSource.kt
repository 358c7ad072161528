/*
 * Wraps a Play Billing client for a fixed list of subscription ids and publishes its state as
 * flows. Construction starts the connection. A successful setup fetches product details into one
 * StateFlow per id, which launchBillingFlow later reads to start a purchase. The result of that
 * purchase arrives in onPurchasesUpdated, which clears billingFlowInProcess and emits either the
 * purchases or the response code. onResume and refreshPurchases re-read existing subscriptions,
 * and getInstance keeps a single shared object.
 */
package com.beldera.security.vpn.data.pay

import android.app.Activity
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.beldera.security.vpn.data.ItsGsonFactory
import com.beldera.security.vpn.data.model.sub.PurchaseInfo
import com.kochava.tracker.events.Event
import com.kochava.tracker.events.EventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger
import kotlin.coroutines.resume

/**
 * The Play Billing client for the subscription products: their details, the user's purchases and
 * the purchase flow, as flows the view models collect.
 */
class BillingDataSource private constructor(
    application: Application,
    private val defaultScope: CoroutineScope,
    private val subscriptionSkus: List<String>,
) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Passing this object as the listener routes purchase results to onPurchasesUpdated below.
     */
    private val billingClient = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build()

    /**
     * Keys are fixed at construction, so details for an id outside subscriptionSkus are never
     * stored, and launchBillingFlow finds no entry for such an id.
     */
    val productList: Map<String, MutableStateFlow<ProductDetails?>> = subscriptionSkus.associateWith { MutableStateFlow(null) }
    val purchases = MutableSharedFlow<List<Purchase>>()
    val billingFlowInProcess = MutableStateFlow(false)
    val billingInProcess = MutableSharedFlow<Boolean>()
    /**
     * replay = 1 hands the last code to collectors that subscribe later; purchases and
     * billingInProcess have no replay, so their emits reach only current collectors.
     */
    val billingStatusCode = MutableSharedFlow<Int?>(replay = 1)
    val productDetailsResponseCode = MutableSharedFlow<Int?>(replay = 1)

    init {
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        Logger.e("onBillingSetupFinished: ${result.responseCode} ${result.debugMessage}")
        defaultScope.launch {
            billingStatusCode.emit(result.responseCode)
            // The setup code is emitted whatever it is; products are queried only after an OK
            // setup.
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                queryProductDetailsAsync()
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        Logger.e("billing service disconnected")
    }

    override fun onResume(owner: LifecycleOwner) {
        // Skipped while billingFlowInProcess is true. The null callback means purchases are
        // queried and parsed but nothing is handed on.
        if (billingClient.isReady && !billingFlowInProcess.value) {
            defaultScope.launch { refreshPurchases(null) }
        }
    }

    suspend fun queryProductDetailsAsync() {
        val products = subscriptionSkus.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.SUBS).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        val (result, details) = suspendCancellableCoroutine { cont ->
            billingClient.queryProductDetailsAsync(params) { result, list -> cont.resume(result to list) }
        }
        // Each returned detail is stored under its productId; ids with no returned details keep
        // their previous value.
        details.forEach { productList[it.productId]?.value = it }
        // Emitted even when the list is empty, so collectors see the query's outcome.
        productDetailsResponseCode.emit(result.responseCode)
    }

    private suspend fun queryPurchases(): List<Purchase> = suspendCancellableCoroutine { cont ->
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        // A non-OK response yields an empty list, so a failed query reads the same as having no
        // subscriptions.
        billingClient.queryPurchasesAsync(params) { result, list ->
            cont.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) list else emptyList())
        }
    }

    /** Hands each purchased subscription to onPurchase, read as PurchaseInfo. */
    suspend fun refreshPurchases(onPurchase: ((PurchaseInfo) -> Unit?)?) {
        // Pending purchases are left out. Each purchased one has its raw JSON decoded into
        // PurchaseInfo by the app's Gson.
        queryPurchases().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach {
            val info = ItsGsonFactory.provideGson().fromJson(it.originalJson, PurchaseInfo::class.java)
            onPurchase?.invoke(info)
        }
    }

    /** Reports the bought subscription to Kochava as a Subscribe event once Play lists it as purchased. */
    suspend fun subSuccessPurchases(restore: Boolean, productId: String?, productName: String?, currencyCode: String?, price: Double) {
        // A null productId matches no purchase; when several purchases contain the id, each sends
        // its own event.
        queryPurchases().filter { it.products.contains(productId) }.forEach {
            Logger.e("subscribed restore=$restore product=$productId $productName price=$price $currencyCode order=${it.orderId}")
            Event.buildWithEventType(EventType.SUBSCRIBE).setName(productId).setCurrency(currencyCode).setPrice(price).setOrderId(it.orderId).send()
        }
    }

    fun launchBillingFlow(activity: Activity, productId: String, offerToken: String, oldPurchaseToken: String = "", switchSubType: Int = 0) {
        val details = productList[productId]?.value
        // With no loaded details for the id, ITEM_UNAVAILABLE goes out on billingStatusCode
        // instead of opening the purchase screen.
        if (details == null) {
            Logger.e("launchBillingFlow: no details for $productId")
            defaultScope.launch { billingStatusCode.emit(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE) }
            return
        }
        val builder = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).setOfferToken(offerToken).build())
        )
        // A plan switch needs both the old token and a positive replacement mode; otherwise the
        // purchase starts as a new subscription.
        if (oldPurchaseToken.isNotEmpty() && switchSubType > 0) {
            builder.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(oldPurchaseToken)
                    .setSubscriptionReplacementMode(switchSubType).build()
            )
        }
        // Set before launching, so onResume does not refresh purchases while the purchase screen
        // is open.
        billingFlowInProcess.value = true
        defaultScope.launch { billingInProcess.emit(true) }
        val result = billingClient.launchBillingFlow(activity, builder.build())
        // A non-OK launch clears the flag here; after OK it stays set until onPurchasesUpdated
        // clears it.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) billingFlowInProcess.value = false
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        billingFlowInProcess.value = false
        defaultScope.launch {
            billingInProcess.emit(false)
            // An OK result with no purchases is reported as its code, like an error: OK with an
            // empty list emits 0 to billingStatusCode.
            if (result.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
                this@BillingDataSource.purchases.emit(purchases)
            } else {
                billingStatusCode.emit(result.responseCode)
            }
        }
    }

    companion object {
        @Volatile
        private var instance: BillingDataSource? = null

        fun getInstance(application: Application, defaultScope: CoroutineScope, subscriptionSkus: List<String>): BillingDataSource =
            instance ?: synchronized(this) {
                instance ?: BillingDataSource(application, defaultScope, subscriptionSkus).also { instance = it }
            }
    }
}
