package com.beldera.security.vpn.data

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import app.billing.PurchaseInfo
import coroutines.AppDispatchers
import coroutines.AppScope
import coroutines.CoroutineScopeFactory
import coroutines.launch
import app.location.model.CityServers
import app.location.model.ServersAllInfo
import app.location.model.SniProxyInfo
import logging.Logger
import app.prefs.VpnSettings
import app.text.StringDecoder2
import com.google.gson.Gson
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The object keeps a Context field, so the static-field-leak lint check is suppressed for the
 * whole singleton.
 */
@SuppressLint("StaticFieldLeak")
object VpnRepository {
    private var token: String? = null

    fun loadToken(): String {
        // A null or empty cached token triggers a fresh read from storage on every call.
        if (token.isNullOrEmpty()) {
            token = VpnSettings.getStoredToken()
            Logger.log("从dataStore中获取token:$token")
        } else {
            Logger.log("直接获取token:" + token)
        }
        // If storage also yields null, this returns the four-letter text "null", not an empty
        // string.
        return token.toString()
    }

    private var attemptCount = 0
    private val counterLiveData = MutableLiveData<Int>()

    fun incrementCounter() {
        // Each call creates a new scope on the main dispatcher, so increments run as separate
        // coroutines.
        CoroutineScopeFactory.create(AppDispatchers.mainDispatcher()).launch {
            IncrementCounterCoroutine()
        }
    }

    private suspend inline fun IncrementCounterCoroutine() {
        // -1 marks the count as not yet loaded. Only then is the stored value read before
        // incrementing.
        if (attemptCount == -1) {
            attemptCount = VpnSettings.getValue()
            Logger.log("counter从dataStore中获取attemptCount:$attemptCount")
        }
        attemptCount++
        VpnSettings.saveValue(attemptCount)
        Logger.log("counter自增:$attemptCount")
        // postValue hands the value to the main thread. Several posts before delivery collapse to
        // the latest one.
        counterLiveData.postValue(attemptCount)
    }

    private var accessToken: String? = null
    private var detailLiveData: MutableLiveData<String>? = null

    private var currentConfig: SniProxyInfo? = null

    suspend fun saveServerConfig(info: SniProxyInfo) {
        // The in-memory copy is set before the write, so a failed or swallowed write leaves memory
        // ahead of storage.
        if (currentConfig == info) return
        currentConfig = info
        try {
            val json = getGson().toJson(info)
            VpnSettings.saveServerJson(json)
        } catch (e: Throwable) {
            // ignore
        }
    }

    suspend fun getServerConfig(): SniProxyInfo? {
        if (currentConfig == null) {
            currentConfig = VpnSettings.getConnectionInfo()
        }
        return currentConfig
    }

    private var accountInfo: PurchaseInfo? = null
    fun setSubscription(value: PurchaseInfo?) {
        if (value == null) {
            // Storage is cleared only when the held purchase has a token, order id or product id.
            // Otherwise the call does nothing.
            if (accountInfo?.purchaseToken != null || accountInfo?.orderId != null || accountInfo?.productId != null) {
                accountInfo = null
                CoroutineScopeFactory.create(AppDispatchers.mainDispatcher()).launch {
                    ClearAccountCoroutine()
                }
            }
        } else if (value != accountInfo) {
            // A different object describing the same purchase keeps the old instance and triggers
            // no write.
            if (!PurchaseInfo.CREATOR.isSamePurchase(value, accountInfo)) {
                accountInfo = value
                CoroutineScopeFactory.create(AppDispatchers.mainDispatcher()).launch {
                    SaveAccountCoroutine(value)
                }
            }
        }
    }

    private suspend inline fun ClearAccountCoroutine() {
        VpnSettings.clearAccount()
        refresh(false)
    }

    private suspend inline fun SaveAccountCoroutine(value: PurchaseInfo) {
        VpnSettings.saveAccount(value)
        refresh(false)
    }

    private var autoRenewEnabled: Boolean? = null
    fun setAutoRenewEnabled(flag: Boolean) {
        // The initial null differs from both values, so the first call always persists.
        if (autoRenewEnabled != flag) {
            autoRenewEnabled = flag
            CoroutineScopeFactory.create(AppDispatchers.mainDispatcher()).launch {
                SetAutoRenewEnabledCoroutine(flag)
            }
        }
    }

    private suspend inline fun SetAutoRenewEnabledCoroutine(flag: Boolean) {
        VpnSettings.saveLongValue(flag)
        refresh(false)
    }

    private var address: String? = null
    fun setAddress(s: String) {
        address = s
    }

    private var lastErrorBody: String? = null

    private var pendingItems = mutableListOf<Any>()
    /**
     * Only the two update times and the list size are compared. Same-size list edits with
     * unchanged times are skipped.
     */
    suspend fun updateFilterTags(info: SniProxyInfo, isForceUpdateFilterTags: Boolean) {
        // 如果与当前配置相同，无需更新
        if (info.ruleUpdateTime == getServerConfig()?.ruleUpdateTime
            && info.serverUpdateTime == getServerConfig()?.serverUpdateTime
            && info.sniProxyList?.size == getServerConfig()?.sniProxyList?.size
        ) {
            return
        }
        saveServerConfig(info)
        refresh(isForceUpdateFilterTags)
    }

    private var cachedTime = -1L
    private var cachedBoolFlagC: Boolean? = null

    private val tokenRefreshing = AtomicBoolean(false)
    suspend fun setPrice(price: String?) {
        if (price != accessToken) {
            accessToken = price
            VpnSettings.savePrice(price)
        }
    }

    suspend fun setMode(mode: Int) {
        // This shares the counter's field, so later increments continue from this mode value.
        if (attemptCount != mode) {
            attemptCount = mode
            VpnSettings.saveMode(mode)
        }
    }

    private val busy = AtomicBoolean(false)

    lateinit var selectedIds: ArrayList<Int>
    private lateinit var databaseLazy: Lazy<AppScope>
    private var appContext: Context? = null
    fun getDatabase(): AppScope = databaseLazy.value

    fun getModeLiveData(): MutableLiveData<Int> {
        return counterLiveData
    }

    private var allServers: ServersAllInfo? = null

    private var selectedType = 0

    suspend fun setEmail(email: String?) {
        if (email != deviceId3) {
            deviceId3 = email
            VpnSettings.saveEmail(email)
        }
    }

    private var deviceId3: String? = null

    private lateinit var gsonLazy: Lazy<Gson>

    suspend fun hasValidLicense(): Boolean {
        if (cachedBoolFlagC == null) {
            cachedBoolFlagC = VpnSettings.getLicenseFlag()
        }
        // This throws if storage returns a null flag.
        return cachedBoolFlagC!!
    }

    fun updateScreenHeight(resources: Resources) {
        lastError = resources.displayMetrics.heightPixels
    }

    private var deviceId: String? = null

    private var initialized = false

    private var accessAttemptCount = 0

    // Stale once more than five minutes have passed since the stored time
    suspend fun isCacheStale(): Boolean {
        if (cachedTime == -1L) {
            cachedTime = VpnSettings.getLongValue()
        }
        // Date.time is epoch millis, so the chosen time zone does not change the comparison.
        val nowDate = Calendar.getInstance(
            TimeZone.getTimeZone(StringDecoder2.text(-343943125317455L))
        ).time
        // 300000 ms is five minutes. A stored 1,000,000 becomes stale once now exceeds 1,300,000.
        return cachedTime + 300000 < nowDate.time
    }

    private var lastError = 0
    fun isCacheValid(): Boolean {
        return lastUpdateTime == 43200000L || lastUpdateTime - System.currentTimeMillis() > 0
    }

    private var lastUpdateTime = -100L

    private val initialized2 = AtomicBoolean(true)

    private val countLiveData = MutableLiveData<Int>()

    suspend fun getServersAllInfo(): ServersAllInfo? {
        if (allServers == null) {
            // Only a non-null result is cached, so a null from storage is re-read next call.
            allServers = VpnSettings.getCityAndServers()
        }
        return allServers
    }

    private var token2: String? = null

    private var enabled = true
    private var activeCount = -1

    private var activeServer: CityServers? = null
    private var isConnecting = false
    private var pendingCount = false

    fun isReady(): Boolean {
        return isConnecting
    }

    private val loadingLiveData = MutableLiveData<Boolean>()

    fun getActiveCount(): Int {
        return activeCount
    }

    fun getActiveServer(): CityServers? {
        return activeServer
    }

    private var pendingFlag2: Boolean? = null

    fun getPendingFlag2(): Boolean? {
        return pendingFlag2
    }
}
