package com.beldera.security.vpn.data

import app.dialog.BlockInfo
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.beldera.security.vpn.data.model.servers.ServicesCityAndConfig
import com.beldera.security.vpn.data.model.sub.PurchaseInfo
import app.filter.FilterItem
import logging.Logger
import proxy.DataProviderProxy
import app.settings.AppSettings
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

object VpnDataStore {
    var autoConnectedCityId = 0
    var currentServerType = 0
    var durationString = MutableLiveData<String>("00:00")
    val countTimerLiveData = MutableLiveData<Int>()
    val dataLiveData = MutableLiveData<Any?>()
    var operateLimitBannerLiveData = MutableLiveData<Int>()
    var itsDataProviderProxyListByPing: ConcurrentLinkedQueue<DataProviderProxy>? = null
    val deviceActiveShowLiveData = MutableLiveData<Boolean>()
    var evaluateOperated = 0
    private var localSaveLanguage: String? = null
    var campaignGroupId: String? = null
    var channel: String? = null
    var nextBillingDesc: String? = null
    var quarterPerMonthPrice: String? = null
    var limitBannerEndTime = -100L
    var proxyMode = 0
    /**
     * Non-empty values are cached. Otherwise AppSettings.token is reread on every access, and a
     * null result comes back as the string "null" through toString().
     */
    var myToken: String? = null
        get() {
            if (!TextUtils.isEmpty(field)) {
                Logger.e("直接获取token")
                return field.toString()
            }
            field = AppSettings.token
            Logger.e("从dataStore中获取token")
            return field.toString()
        }
    /**
     * As with myToken, a missing id is returned as the string "null" rather than null, so callers
     * can't test the result for null.
     */
    var deviceId: String? = null
        get() {
            if (!TextUtils.isEmpty(field)) {
                Logger.e("直接返回deviceId:" + field)
                return field.toString()
            }
            loadDeviceId()
            field = AppSettings.deviceId
            Logger.e("从dataStore获取deviceId:" + field)
            return field.toString()
        }
    var purchaseInfo: PurchaseInfo? = null

    var lastMccList: HashMap<String, List<Int>>? = null
    var lastUpdateAllServersTime: Long = 0
    val gotoSignPageFlag: AtomicBoolean = AtomicBoolean()
    var currentRealUserSelectedServer: ServicesCityAndConfig? = null
    var firstInit = false
    // Handler running on a dedicated background thread
    val background: Handler by lazy {
        val thread = HandlerThread("VpnDataStoreThread")
        thread.start()
        Handler(thread.looper)
    }

    val gson: Gson by lazy {
        GsonBuilder().setLenient().create()
    }

    val netChangeAvailable = AtomicBoolean(true)
    val needCheckSubmitLogFlg = AtomicBoolean(true)
    val cancelRepairFlag = AtomicBoolean(false)
    var googleSubListGetSuccess = MutableLiveData<Boolean>()
    val pingMapLiveData = MutableLiveData<ConcurrentHashMap<String, Int>>()

    private var allowShowOptimizeBackgroundFlag: Boolean? = null

    /**
     * Loaded once. Later changes in AppSettings are not seen until this field is reset.
     */
    suspend fun getAllowShowOptimizeBackgroundFlag(): Boolean {
        if (allowShowOptimizeBackgroundFlag == null) {
            allowShowOptimizeBackgroundFlag = AppSettings.getShowOptimizeBackgroundFlag()
        }
        return allowShowOptimizeBackgroundFlag!!
    }

    /**
     * -1 means "not loaded yet". If the stored count is itself -1, AppSettings is read again on
     * every call.
     */
    private var connectCount = -1

    suspend fun getConnectCount(): Int {
        if (connectCount == -1) {
            connectCount = AppSettings.getConnectTimes()
        }
        return connectCount
    }

    private var firstOpenServerList: Boolean? = null

    suspend fun getFirstOpenServerList(): Boolean {
        if (firstOpenServerList == null) {
            firstOpenServerList = AppSettings.getSyncFirstInFilter()
        }
        return firstOpenServerList!!
    }

    var pub: String? = null
    var pastBindedEmail: String? = null

    /**
     * The type is nullable, but reading this before it is assigned throws a NullPointerException.
     */
    var filterList: ArrayList<FilterItem>? = null
        get() = field!!

    var filterListCache = ArrayList<FilterItem>()

    /**
     * -1 is the "not loaded" marker. Assigning -1 makes the next read fall back to
     * AppSettings.connectStrategy.
     */
    var connectStrategy = -1
        get() {
            if (field == -1) {
                field = AppSettings.connectStrategy
            }
            return field
        }

    private var recommendSubType = -1

    suspend fun getRecommendSubType(): Int {
        if (recommendSubType == -1) {
            recommendSubType = AppSettings.getRecommendSubType()
        }
        return recommendSubType
    }

    var tempBlockHashSet = HashSet<BlockInfo>()

    lateinit var context: Context

    fun getLatestAdBlockList(): List<BlockInfo> {
        updateAdBlockList()
        val adBlockHashSetSyn = AppSettings.adBlockHashSetSyn
        // Entries from tempBlockHashSet are merged into the AppSettings set, and the result is
        // returned newest first by time.
        if (tempBlockHashSet.size > 0) {
            adBlockHashSetSyn.addAll(tempBlockHashSet)
        }
        return adBlockHashSetSyn.sortedByDescending { it.time }
    }

    // Falls back to "en" when asked and no explicit language is saved
    fun getLocalSaveLanguage(useFallback: Boolean): String? {
        if (useFallback) {
            // A saved value of "default" is treated the same as no saved language.
            if (localSaveLanguage != "default" && !TextUtils.isEmpty(localSaveLanguage)) {
                return localSaveLanguage
            }
            return "en"
        }
        return localSaveLanguage
    }
}
