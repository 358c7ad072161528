package com.beldera.security.vpn.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.filter.FilterItem
import app.settings.AppSettings
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.model.servers.ServersAllInfo
import com.beldera.security.vpn.data.model.servers.ServicesCityAndConfig
import com.beldera.security.vpn.data.model.user.UserInfo
import com.beldera.security.vpn.data.model.user.VipInfo
import dialog.LoadingDialog2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import proxy.DataProviderProxy

// Holds user, VIP, server and setting state and persists changes through AppSettings.
object VpnDataStore {

    private var registerStatus: Boolean? = null

    suspend fun setRegisterStatus(b: Boolean?) {
        // A null status is ignored; storage is written only when the value actually changes.
        if (b != null && b != this.registerStatus) {
            this.registerStatus = b
            AppSettings.setRegisterStatus(b)
        }
    }

    var screenHeight = 0

    var restartVpnCloseShowLiveData = MutableLiveData<Boolean>()

    private var userInfo: UserInfo? = null
    private var allServers: ServersAllInfo? = null
    private var vipInfo: VipInfo? = null

    var firstInit: Boolean = false
    var firstInitLike: Boolean = true

    var currentServerType = 0

    fun setDialogDismissAction(action: (() -> Unit)?) {
        // A null action is ignored and nothing happens while no dialog is held.
        action?.let {dialog?.setDismissAction(it)}
    }

    fun setLimitBannerEndTime(time: Long) {
        this.limitBannerEndTime = time
    }

    private var cachedDnsFlag: Boolean? = null

    fun setShowSpeedyToStreamSwitch(flag: Boolean?) {
        // The cache starts null, so the first non-null flag is always persisted.
        if (flag == null || cachedDnsFlag == flag) return
        cachedDnsFlag = flag
        AppSettings.setSpeedyToStreamSwitch(flag)
    }

    var pastBindedEmail = ""

    var recordEmail: String? = null

    val firstLaunch = AtomicBoolean(true)

    val loadingFlag = AtomicBoolean(false)

    lateinit var context: Context

    var currentRealUserSelectedServer: ServicesCityAndConfig? = null

    private var cachedLoginFlag: Boolean? = null

    var filterListCache: ArrayList<FilterItem> = ArrayList<FilterItem>()

    var operateLimitBannerLiveData = MutableLiveData<Int>()

    private var limitBannerEndTime = -100L

    suspend fun saveUserInfo(u: UserInfo?) {
        // A null user clears the cached user, the uid observers and the persisted token together.
        if (u == null) {
            Logger.e("用户信息不存在,清空用户信息.")
            userInfo = null
            ItsApp.uidChange.postValue("")
            AppSettings.saveUserInfo(null)
            token = null
            AppSettings.saveToken("")
        } else {
            // Both flags are true when the value is the same as the stored user, so uidChange is
            // posted only when uid or active differs.
            val uidChange = u.uid == userInfo?.uid
            val activeChange = u.active == userInfo?.active
            // A null or empty token leaves the previously stored token in place.
            u.token?.apply {
                if (this.isNotEmpty()) {
                    token = u.token!!
                    AppSettings.saveToken(u.token!!)
                }
            }
            userInfo = u
            if (!uidChange || !activeChange) {
                ItsApp.uidChange.postValue(u.uid)
            }
            AppSettings.saveUserInfo(u)
            // Only a non-empty email is recorded; a missing one keeps the earlier record.
            u.email?.apply {
                if (this.isNotEmpty()) saveRecordEmail(u.email!!)
            }
        }
    }

    fun saveVipInfo(vip: VipInfo?) {
        if (vip != null) {
            val subStatusChanged = vip.subStatus != vipInfo?.subStatus
            // A null nextBillingDesc or nextBillingTime never counts as a change, so a response
            // lacking them does not trigger a save.
            val hasChanged = vip.subStatus != vipInfo?.subStatus ||
                                    vip.desc != vipInfo?.desc ||
                                    vip.expireTime != vipInfo?.expireTime ||
                                    vip.skuId != vipInfo?.skuId ||
                                    vip.purchaseToken != vipInfo?.purchaseToken ||
                                    vip.subPlatform != vipInfo?.subPlatform ||
                                    (vip.nextBillingDesc != null && vip.nextBillingDesc != vipInfo?.nextBillingDesc) ||
                                    (vip.nextBillingTime != null && vip.nextBillingTime != vipInfo?.nextBillingTime) ||
                                    vip.sub != vipInfo?.sub ||
                                    vip.pm != vipInfo?.pm ||
                                    vip.priceAmount != vipInfo?.priceAmount ||
                                    vip.deviceInfo?.deviceActive != vipInfo?.deviceInfo?.deviceActive ||
                                    vip.deviceInfo?.deviceTotal != vipInfo?.deviceInfo?.deviceTotal
            if (!hasChanged) return
            vipInfo = vip
            // The cache is replaced at once; persisting runs in the background, so readers see the
            // new value before storage does.
            GlobalScope.launch(Dispatchers.IO) {
                AppSettings.saveVipInfo(vip, subStatusChanged)
            }
        } else {
            vipInfo = null
            GlobalScope.launch(Dispatchers.IO) {
                AppSettings.clearVipInfo()
            }
        }
    }

    suspend fun setAllServers(servers: ServersAllInfo?) {
        // Uses equals on ServersAllInfo; an equal list skips both persisting and the city check.
        if (allServers == servers) {
            return
        }
        allServers = servers
        AppSettings.saveAllServers(servers)
        // Runs after the new list is stored so the selected city is checked against it.
        checkCityisExisting(currentRealUserSelectedServer)
    }

    var serverListRefresh = MutableLiveData<Boolean>()

    var serverListRefreshData = MutableLiveData<ServersAllInfo>()

    var itsDataProviderProxyListByPing = ConcurrentLinkedQueue<DataProviderProxy>()

    val dataLiveData = MutableLiveData<Any>()

    val connectStateLiveData = MutableLiveData<Any>()

    var adgroupId: String? = null

    var quarterPerMonthPrice = "- - "

    var nextBillingDesc: String? = ""

    lateinit var durationString: MutableLiveData<String>

    lateinit var rxTrafficChartProducer: MutableLiveData<List<Float>>

    var token: String? = null

    lateinit var adBlockTimes: MutableLiveData<Int>

    var adBlock: Boolean? = null

    lateinit var pub: String

    var channel: String? = null

    var campaignGroupId: String? = null

    var lastMccList: HashMap<String, List<Int>>? = null

    var lastUpdateAllServersTime: Long = 0

    lateinit var googleSubListGetSuccess: MutableLiveData<Boolean>

    lateinit var serverTimeOutOfSync: MutableLiveData<Boolean>

    var autoConnectedCityId = 0

    var serverRvListItem = mutableListOf<Any>()

    fun setFirstOpenServerList(b: Boolean) {
        // The cache starts null, so the first call always writes; later writes happen only on
        // change.
        if (cachedLoginFlag == b) return
        cachedLoginFlag = b
        CoroutineScope(Dispatchers.IO).launch {
            AppSettings.setFirstOpenServerList(b)
        }
    }

    val ping = ConcurrentHashMap<String, Int>()

    // Time at which each key's ping value was last replaced
    val pingUpdateTime = ConcurrentHashMap<String, Long>()

    // Keeps the lowest ping per key and publishes the whole map
    fun setPing(key: String, i: Int): Int {
        var value = this.ping[key]
        if (value == null || value >= i) {
            value = i
            this.ping[key] = i
            pingUpdateTime[key] = System.currentTimeMillis()
        }
        // The whole map is posted on every call, even when nothing was lowered.
        pingLiveData.postValue(this.ping)
        return value
    }

    var evaluateOperated = 0

    val pingLiveData = MutableLiveData<ConcurrentHashMap<String, Int>>()

    private var connectCount = 0

    suspend fun setConnectCount(count: Int) {
        // connectCount starts at 0, so setting 0 before any other value writes nothing.
        if (connectCount != count) {
            connectCount = count
            AppSettings.saveConnectTimes(connectCount)
        }
    }

    var fromServerConnect: Boolean = false

    private var currentLanguage:String? = null

    fun setSelectAppLanguage(str: String) {
        // The in-memory value is updated before the background write starts.
        if (currentLanguage == str) return
        currentLanguage = str
        CoroutineScope(Dispatchers.IO).launch {
            AppSettings.setSelectAppLanguage(str)
        }
    }

    lateinit var startupLocale: String

    suspend fun setRecommendSubType(subType: Int) {
        // recommendSubType starts at 0, so a first call with 0 is not persisted.
        if (recommendSubType != subType) {
            recommendSubType = subType
            AppSettings.setRecommendSubType(subType)
        }
    }

    suspend fun setRecommendFreeTrialDays(freeTrialDays: Int) {
        if (recommendFreeTrialDays != freeTrialDays) {
            recommendFreeTrialDays = freeTrialDays
            AppSettings.setRecommendFreeTrialDays(freeTrialDays)
        }
    }

    suspend fun setRecommendFirstPrice(recommendFirstPrice: String?) {
        if (this.recommendFirstPrice != recommendFirstPrice) {
            this.recommendFirstPrice = recommendFirstPrice
            AppSettings.setRecommendFirstPrice(recommendFirstPrice)
        }
    }

    private var connectStrategy = 0

    fun setConnectStrategy(strategy: Int) {
        // connectStrategy starts at 0, so a first call with 0 is not persisted.
        if (strategy != connectStrategy) {
            connectStrategy = strategy
            AppSettings.saveConnectStrategy(strategy)
        }
    }

    private var recommendSubType = 0
    private var recommendFreeTrialDays = 0
    private var recommendFirstPrice: String? = null

    private var stable: Boolean? = null

    var proxyMode = 0

    private var requestInfoDate = 0L

    fun setRequestInfoDate(currentTime: Long) {
        // requestInfoDate starts at 0, so a first call with 0 writes nothing.
        if (requestInfoDate == currentTime) {
            return
        }
        requestInfoDate = currentTime
        CoroutineScope(Dispatchers.IO).launch {
            AppSettings.setRequestInfoDate(currentTime)
        }
    }

    fun setStable(isStable: Boolean) {
        // stable starts null, so the first call always persists.
        if (stable == isStable) {
            return
        }
        stable = isStable
        CoroutineScope(Dispatchers.IO).launch {
            AppSettings.setStable(isStable)
        }
    }

    var fromWelcomeSub: Boolean = false

    private var dialog: LoadingDialog2? = null
}
