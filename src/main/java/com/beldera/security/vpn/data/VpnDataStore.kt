/*
 * Keeps the app's process-wide state in one object: user, token, subscription and purchase info,
 * the server list and the selected server, switches, counters and the LiveData that screens
 * observe. Most settings follow one pattern. A sentinel (-1, -100 or null) marks a field as not
 * loaded, a getter or load function fills it once from AppSettings, and a setter skips unchanged
 * values, updates memory first and then writes AppSettings, inline or on a background coroutine.
 * initConfig loads most fields at start, and setAllServers with checkCityisExisting keeps the
 * selected server in step with the latest list.
 */
package com.beldera.security.vpn.data

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.config2.ProxyServerInfo
import app.common.JsonParser
import app.common.SignUtil
import app.proxy.model.ProxyConfig
import android.util.Base64
import dialog.ErrorDialog
import dialog.LoadingResultDialog
import app.dialog.BlockInfo
import app.filter.FilterItem
import app.settings.AppSettings
import app.common.CommonUtils
import app.device.DeviceInfo
import app.servers.VpnController
import android.content.pm.PackageInfo
import android.os.Build
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.model.servers.ServersAllInfo
import com.beldera.security.vpn.data.model.servers.ServicesCityAndConfig
import com.beldera.security.vpn.data.model.servers.SniProxyAllInfo
import com.beldera.security.vpn.data.model.sub.PurchaseInfo
import com.beldera.security.vpn.data.model.user.UserInfo
import com.beldera.security.vpn.data.model.user.VipInfo
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import proxy.DataProviderProxy
import java.util.concurrent.ConcurrentLinkedQueue
import org.json.JSONException
import org.json.JSONObject
import xyz.security.vpn.android.metro.R

// Shared app state: user and subscription info, the selected server and UI live data.
@SuppressLint("StaticFieldLeak")
object VpnDataStore {
    /**
     * Lets Java callers reach the object as VpnDataStore.instance. It is the object itself, as is
     * getInstance().
     */
    @JvmField val instance: VpnDataStore = this

    /**
     * Must be assigned before anything reads it, because reading a lateinit var before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    //--- 自动连接城市ID ---
    var autoConnectedCityId: Int = 0

    //--- 谷歌广告账户ID ---
    var campaignGroupId: String? = null
    var adgroupId: String? = null

    //--- 判断是否 UDP转发 ---
    var udpSettingFlag: Boolean = false

    //--- 是否正在刷新服务器 ---
    val isRequestingServers = AtomicBoolean(false)

    //--- 是否已经发起谷歌回调 ---
    val gotoSignPageFlag = AtomicBoolean(false)

    //---- 首页banner购买失败刷新状态 ---
    var fromWelcomeSub: Boolean = false

    //--- 连接地址失效 ---
    var udpPasswordLostCount: Int = 0

    /**
     * In-memory token. myToken falls back to AppSettings.token while this is empty, and
     * clearToken, clearUserInfo and saveUserInfo(null) set it back to null.
     */
    var token: String? = null

    /**
     * Filled once by loadUserInfo and replaced by saveUserInfo. saveUserInfo(null) and
     * clearUserInfo set it to null.
     */
    var userInfo: UserInfo? = null

    /**
     * Replaced through saveVipInfo, loadVipInfo and observeUserStatus. vipCanUsed decides from its
     * subStatus.
     */
    var vipInfo: VipInfo? = null

    var purchaseInfo: PurchaseInfo? = null

    var allServers: ServersAllInfo? = null

    var sniProxyAllInfo: SniProxyAllInfo? = null

    /**
     * The server the user picked. A null or auto-select entry counts as an automatic choice (see
     * isUserAutoSelect), and checkCityisExisting either swaps it for the matching entry of the
     * latest list or clears it.
     */
    var currentRealUserSelectedServer: ServicesCityAndConfig? = null

    /**
     * Chooses the list that checkCityisExisting searches: 0 speedy, 1 stream, 2 bit and 3 game
     * servers. Any other value falls back to the speedy list.
     */
    var currentServerType: Int = 0

    /**
     * Set when the applying dialog opens, so that dismissSavingDialog can keep that dialog on
     * screen for at least one second in total.
     */
    var lastSavingDialogTime: Long = 0

    /**
     * Posted true whenever the selected server is cleared, so the screen showing the chosen nation
     * redraws.
     */
    var updateSelectNationUI = MutableLiveData(false)

    var adBlockTimes = MutableLiveData<Int>()
    /**
     * Java-facing getter under its own JVM name, so it does not clash with the accessor generated
     * for the property.
     */
    @JvmName("adBlockTimesValue") fun getAdBlockTimes(): MutableLiveData<Int> = adBlockTimes

    //--- 全局 gson ---
    val gson: Gson by lazy { ItsGsonFactory.provideGson() }

    //--- handlerThread ---
    val thread: HandlerThread by lazy { HandlerThread("MMT").apply { start() } }

    //--- background handler ---
    val background: Handler by lazy { Handler(thread.looper) }

    //--- IO Task Dispatcher ---
    private val ioDispatcher: ExecutorCoroutineDispatcher by lazy {
        // One thread runs every task sent to this dispatcher, one after another in the order they
        // were submitted.
        val executorService = Executors.newSingleThreadExecutor()
        executorService.asCoroutineDispatcher()
    }

    fun bindEmailSuccess(): Boolean {
        // True only when emailStatus is 1 and the email is non-empty. A null userInfo gives false.
        return userInfo?.emailStatus == 1 && userInfo?.email?.isNotEmpty() == true
    }

    fun clearToken() {
        token = null
    }

    /**
     * Reads the stored list on the first call and returns the cached object afterwards, until
     * setAllServers replaces it. If storage returns null, the read is tried again on the next
     * call.
     */
    suspend fun getAllServers(): ServersAllInfo? {
        if (allServers == null) {
            allServers = AppSettings.getAllServers()
        }
        return allServers
    }

    /**
     * getConnectCount loads the stored count first while the field is still -1, so the increment
     * starts from storage. For example, a stored 4 becomes 5 both in memory and in storage.
     */
    suspend fun saveConnectCount() {
        instance.getConnectCount()
        connectCount += 1
        AppSettings.saveConnectTimes(connectCount)
    }

    /**
     * Writes null to the stored purchase info. The in-memory purchaseInfo field is not changed.
     */
    suspend fun savePurchaseInfo() {
        AppSettings.savePurchaseInfo(null)
    }

    suspend fun saveUserError(isError: Boolean) {
        AppSettings.saveGetUserError(isError)
    }

    suspend fun saveSelectedServer() {
        AppSettings.saveUserSelectServer(instance.currentRealUserSelectedServer)
    }

    /**
     * The stored selection is cleared every time, and the stored server type goes back to 0 only
     * when resetType.element is true. In-memory fields stay as they are.
     */
    suspend fun resetServer(resetType: Ref.BooleanRef) {
        AppSettings.saveUserSelectServer(null)
        if (resetType.element) {
            AppSettings.setCurrentServerType(0)
        }
    }

    /**
     * Each flag clears one stored item, and no in-memory field is touched. The server-list
     * timestamp then becomes 0, which isCacheAllServersOutdated sees as long past, so the next
     * check asks for a refresh.
     */
    suspend fun resetCache(
        clearServer: Ref.BooleanRef,
        resetType: Ref.BooleanRef,
        clearVip: Ref.BooleanRef,
        clearUser: Ref.BooleanRef
    ) {
        if (clearServer.element) {
            AppSettings.saveUserSelectServer(null)
        }
        if (resetType.element) {
            AppSettings.setCurrentServerType(0)
        }
        if (clearVip.element) {
            AppSettings.saveVipInfo(null)
        }
        if (clearUser.element) {
            AppSettings.saveUserInfo(null)
        }

        // Reset the stored server list timestamp so the list is refreshed next time
        val last = instance.lastUpdateAllServersTime
        // Also true for -1 (not yet loaded), so an unloaded timestamp is reset too: -1 becomes 0
        // in memory and in storage.
        if (last != 0L) {
            instance.lastUpdateAllServersTime = 0L
            AppSettings.saveSyncLong("cache_all_servers_update_time", 0, true)
        }
    }

    /**
     * Elapsed connection time as text, starting at 00:00.
     */
    var durationString = MutableLiveData<String>("00:00")
    val countTimerLiveData = MutableLiveData<Int>()
    val dataLiveData = MutableLiveData<Any?>()
    var operateLimitBannerLiveData = MutableLiveData<Int>()
    val deviceActiveShowLiveData = MutableLiveData<Boolean>()
    /**
     * -1 means not loaded. loadEvaluateOperated fills it from storage, and saveEvaluateOperated
     * changes it.
     */
    var evaluateOperated = -1

    // The language chosen is held in currentLanguage; this is how LanguageManager reads it.
    private val localSaveLanguage: String? get() = currentLanguage
    var channel: String? = null
    var nextBillingDesc: String? = null
    var quarterPerMonthPrice = "- - "
    /**
     * -100 means not loaded. loadLimitBannerEndTime reads the stored end time, and
     * isCanShowSubLimitBanner compares it with the clock.
     */
    var limitBannerEndTime = -100L

    /**
     * Non-empty values are cached in token (which sign-in sets and sign-out clears). Otherwise
     * AppSettings.token is reread on every access, and a null result comes back as the string
     * "null" through toString().
     */
    var myToken: String
        get() {
            if (!TextUtils.isEmpty(token)) {
                Logger.e("直接获取token")
                return token.toString()
            }
            token = AppSettings.token
            Logger.e("从dataStore中获取token")
            return token.toString()
        }
        set(value) { token = value }

    var lastMccList: HashMap<String, List<Int>>? = null
    /**
     * -1 means not loaded. isCacheAllServersOutdated reads it from storage on first use, and
     * resetCache sets it to 0.
     */
    var lastUpdateAllServersTime: Long = -1L
    var firstInit = false
    val netChangeAvailable = AtomicBoolean(true)
    val needCheckSubmitLogFlg = AtomicBoolean(true)
    val cancelRepairFlag = AtomicBoolean(false)
    var googleSubListGetSuccess = MutableLiveData<Boolean>()
    val pingMapLiveData = MutableLiveData<ConcurrentHashMap<String, Int>>()

    private var allowShowOptimizeBackgroundFlag: Boolean? = null

    /**
     * Reads storage on the first call and keeps the result. saveAllowShowOptimizeBackgroundFlag
     * keeps memory and storage equal after that.
     */
    suspend fun getAllowShowOptimizeBackgroundFlag(): Boolean {
        if (allowShowOptimizeBackgroundFlag == null) {
            allowShowOptimizeBackgroundFlag = AppSettings.getShowOptimizeBackgroundFlag()
        }
        return allowShowOptimizeBackgroundFlag!!
    }

    /**
     * Only a change is written, so repeated calls with the same flag cause no storage write.
     */
    suspend fun saveAllowShowOptimizeBackgroundFlag(flag: Boolean) {
        if (allowShowOptimizeBackgroundFlag != flag) {
            allowShowOptimizeBackgroundFlag = flag
            AppSettings.setShowOptimizeBackgroundFlag(flag)
        }
    }

    /**
     * -1 marks the count as not loaded. getConnectCount and saveConnectCount load it when first
     * needed.
     */
    private var connectCount = -1
    suspend fun getConnectCount(): Int {
        if (connectCount == -1) {
            connectCount = AppSettings.getConnectTimes()
        }
        return connectCount
    }

    /**
     * Writes only on change. Setting 7 twice writes once.
     */
    suspend fun setConnectCount(count: Int) {
        if (connectCount != count) {
            connectCount = count
            AppSettings.saveConnectTimes(connectCount)
        }
    }

    private var firstOpenServerList: Boolean? = null
    suspend fun getFirstOpenServerList(): Boolean {
        if (firstOpenServerList == null) {
            firstOpenServerList = AppSettings.getSyncFirstInFilter()
        }
        return firstOpenServerList!!
    }

    /**
     * Memory changes at once and the storage write runs later on an IO coroutine, so a read right
     * after this call already sees the new value.
     */
    fun setFirstOpenServerList(b: Boolean) {
        if (firstOpenServerList == b) return
        firstOpenServerList = b
        // A fresh scope is made on every call, and nothing keeps or cancels the job it launches.
        CoroutineScope(Dispatchers.IO).launch {
            AppSettings.setFirstOpenServerList(b)
        }
    }

    var pub: String? = null
    var pastBindedEmail = ""

    /**
     * null until loadFilterList reads the stored selection.
     */
    var filterList: ArrayList<FilterItem>? = null
    /**
     * updateFilterTags rebuilds the tags whenever this cache is empty.
     */
    var filterListCache = ArrayList<FilterItem>()

    /**
     * -1 means unread. The getter reads AppSettings.connectStrategy on first access and keeps the
     * value.
     */
    var connectStrategy = -1
        get() {
            if (field == -1) {
                field = AppSettings.connectStrategy
            }
            return field
        }

    /**
     * The JVM name avoids a clash with the property's generated setter. Reading connectStrategy in
     * the check loads the stored value first, so a strategy equal to the stored one causes no
     * write.
     */
    @JvmName("saveConnectStrategy")
    fun setConnectStrategy(strategy: Int) {
        if (strategy != connectStrategy) {
            connectStrategy = strategy
            AppSettings.saveConnectStrategy(strategy)
        }
    }

    private var recommendSubType = -1
    /**
     * Reads the stored sub type only while the field is -1, then serves it from memory.
     */
    suspend fun getRecommendSubType(): Int {
        if (recommendSubType == -1) {
            recommendSubType = AppSettings.getRecommendSubType()
        }
        return recommendSubType
    }

    suspend fun setRecommendSubType(subType: Int) {
        if (recommendSubType != subType) {
            recommendSubType = subType
            AppSettings.setRecommendSubType(subType)
        }
    }

    var tempBlockHashSet = HashSet<BlockInfo>()

    /**
     * With useFallback, a null, empty or "default" value yields "en": "default" gives "en" and
     * "fr" gives "fr". Without useFallback the raw value is returned, and it may be null.
     */
    fun getLocalSaveLanguage(useFallback: Boolean): String? {
        if (useFallback) {
            if (localSaveLanguage != "default" && !TextUtils.isEmpty(localSaveLanguage)) {
                return localSaveLanguage
            }
            return "en"
        }
        return localSaveLanguage
    }

    /**
     * null until loadCurrentLanguage or setSelectAppLanguage sets it.
     */
    var currentLanguage: String? = null

    /**
     * Reads storage only while the value is null or empty, so a language already chosen in this
     * process wins.
     */
    suspend fun loadCurrentLanguage() {
        if (TextUtils.isEmpty(currentLanguage)) {
            currentLanguage = AppSettings.getAppLanguage()
        }
    }

    fun setSelectAppLanguage(str: String) {
        if (currentLanguage == str) return
        currentLanguage = str
        CoroutineScope(Dispatchers.IO).launch {
            AppSettings.setSelectAppLanguage(str)
        }
    }

    /**
     * -1 means not loaded. setVpnNotificationStatus keeps 0 for enabled and 1 for disabled.
     */
    var vpnNotificationStatus: Int = -1

    suspend fun getVpnNotificationStatus(): Int {
        if (vpnNotificationStatus == -1) {
            vpnNotificationStatus = AppSettings.getVpnNotification()
        }
        return vpnNotificationStatus
    }

    var userInfoError: Boolean? = null

    /**
     * Reads storage once, while the field is null. setUserInfoError writes later changes in the
     * background.
     */
    suspend fun getUserInfoError(): Boolean {
        if (userInfoError == null) {
            userInfoError = AppSettings.isGetUserError()
        }
        return userInfoError!!
    }

    fun setUserInfoError(value: Boolean) {
        if (userInfoError != value) {
            userInfoError = value
            CoroutineScope(Dispatchers.IO).launch {
                AppSettings.setUserServerError(value)
            }
        }
    }

    val utcTime: Long
        get() {
            // The result is epoch milliseconds. The UTC zone only affects calendar fields, not
            // this number.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            return calendar.time.time
        }

    /**
     * Counts a connection in storage on an IO coroutine. Unlike saveConnectCount, it leaves the
     * cached connectCount unchanged.
     */
    fun increaseConnectCount() {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            AppSettings.saveConnectCount()
        }
    }

    var screenHeight: Int = 0

    /**
     * Pixel height of the display taken from the given resources. screenHeight stays 0 until this
     * runs.
     */
    fun initScreenHeight(resources: Resources) {
        screenHeight = resources.displayMetrics.heightPixels
    }

    /**
     * The stored time is read only on the first call. The list counts as outdated once 300000 ms
     * have passed. With a last update at 1,000,000 and now at 1,250,000, the check is 1,300,000 <
     * 1,250,000, which is false, so the list is still fresh. At 1,400,000 it is outdated.
     */
    suspend fun isCacheAllServersOutdated(): Boolean {
        if (lastUpdateAllServersTime == -1L) {
            lastUpdateAllServersTime = AppSettings.getCacheAllServersUpdateTime()
        }
        return lastUpdateAllServersTime + 300000 < utcTime
    }

    val isCanShowSubLimitBanner: Boolean
        get() {
            // The exact value 43200000 makes the banner showable whatever the time is. Any other
            // value works only as an end time that is still in the future, so the unloaded
            // sentinel -100 gives false.
            return this.limitBannerEndTime == 43200000L || this.limitBannerEndTime - System.currentTimeMillis() > 0L
        }

    /**
     * Not a suspend function, so the AppSettings read runs on the caller's thread. It happens only
     * while the -100 sentinel is still in place.
     */
    fun loadLimitBannerEndTime() {
        if (limitBannerEndTime == -100L) {
            limitBannerEndTime = AppSettings.getShowSubBannerEndTime()
        }
    }

    suspend fun loadPurchaseInfo() {
        if (purchaseInfo == null) {
            purchaseInfo = AppSettings.getPurchaseInfo()
        }
    }

    suspend fun loadVipInfo() {
        if (vipInfo == null) {
            vipInfo = AppSettings.getVipInfo()
        }
    }

    suspend fun loadCurrentRealUserSelectedServer() {
        if (currentRealUserSelectedServer == null) {
            currentRealUserSelectedServer = AppSettings.getUserSelectServer()
        }
    }

    /**
     * Unlike the other loaders, this reads storage on every call and overwrites the in-memory
     * type.
     */
    suspend fun loadCurrentServerType() {
        currentServerType = AppSettings.getCurrentServerType()
    }

    suspend fun loadEvaluateOperated(): Int {
        if (evaluateOperated == -1) {
            evaluateOperated = AppSettings.getClickEvaluate()
        }
        return evaluateOperated
    }

    /**
     * The stored selection is read once. The non-null assertion throws if storage yields null.
     */
    suspend fun loadFilterList(): ArrayList<FilterItem> {
        if (filterList == null) {
            filterList = AppSettings.getSyncFilterListSelect()
        }
        return filterList!!
    }

    // 1 all apps, 2 the chosen apps; -1 until loaded. Every mode set is stored, so a choice made
    // on the proxy-rule screen outlives the process.
    var proxyMode: Int = -1
        set(value) {
            // A store is launched on an IO coroutine only when the value changes and is above 0.
            // Values of 0 or below are kept in memory only.
            val changed = field != value
            field = value
            if (changed && value > 0) CoroutineScope(Dispatchers.IO).launch { AppSettings.setProxyMode(value) }
        }

    /**
     * Reads storage only while the mode is -1. The assignment goes through the custom setter
     * above.
     */
    suspend fun getProxyMode(): Int {
        if (proxyMode == -1) {
            proxyMode = AppSettings.getProxyMode()
        }
        return proxyMode
    }

    /**
     * The assignment runs the setter, which launches its own background write. The direct write
     * here then follows.
     */
    suspend fun saveProxyMode(mode: Int) {
        if (proxyMode != mode) {
            proxyMode = mode
            AppSettings.setProxyMode(proxyMode)
        }
    }

    /**
     * Compares the new info with the current one field by field. nextBillingDesc and
     * nextBillingTime count only when the new value is non-null, so a response without them does
     * not cause a write. With no current info, every non-null field counts as a change. If nothing
     * differs, the call returns without touching memory or storage.
     */
    fun saveVipInfo(vip: VipInfo?) {
        if (vip != null) {
            val subStatusChanged = vip.subStatus != vipInfo?.subStatus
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
            // Memory is updated first. The stored copy follows on an IO coroutine, along with
            // whether subStatus changed.
            GlobalScope.launch(Dispatchers.IO) {
                saveVipInfoTask(vip, subStatusChanged)
            }
        } else {
            // A null argument always clears memory and starts the clearing task, even when nothing
            // was held.
            vipInfo = null
            GlobalScope.launch(Dispatchers.IO) {
                clearVipInfoTask()
            }
        }
    }

    fun vipCanUsed(): Boolean {
        // A subStatus below 100 means usable: 5 gives true, and 100 or more gives false. A missing
        // vipInfo or subStatus counts as 100, so it gives false.
        return (vipInfo?.subStatus ?: 100) < 100
    }

    @JvmStatic fun getInstance(): VpnDataStore = this

    private val bannerDiscountInfoLiveData = MutableLiveData<Boolean>()

    /**
     * Every read returns the same private MutableLiveData instance.
     */
    val refreshBannerDiscountInfo: MutableLiveData<Boolean>
        get() {
        return bannerDiscountInfoLiveData
    }

    /**
     * Codes 11 to 14 give a free-trial title for monthly, quarterly, half-yearly and yearly plans,
     * with the trial days in the text. Codes 21 to 24 give a first-price text for a month,
     * quarter, half year and year. Any other code, including -1, gives the default pair. The code,
     * days and price are each loaded from storage on first use.
     */
    suspend fun getRecommendSubTypeAdTitle(context: Context): Pair<String, String> {
        return when (getRecommendSubType()) {
            11 -> Pair(
                context.resources.getString(
                    R.string.home_banner_discount_type_free_title,
                    context.resources.getString(R.string.home_top_tips_text_type_monthly)
                ),
                context.resources.getString(R.string.home_banner_discount_type_free_content, getRecommendFreeTrialDays())
            )
            12 -> Pair(
                context.resources.getString(
                    R.string.home_banner_discount_type_free_title,
                    context.resources.getString(R.string.home_top_tips_text_type_quarterly)
                ),
                context.resources.getString(R.string.home_banner_discount_type_free_content, getRecommendFreeTrialDays())
            )
            13 -> Pair(
                context.resources.getString(
                    R.string.home_banner_discount_type_free_title,
                    context.resources.getString(R.string.home_top_tips_text_type_half_yearly)
                ),
                context.resources.getString(R.string.home_banner_discount_type_free_content, getRecommendFreeTrialDays())
            )
            14 -> Pair(
                context.resources.getString(
                    R.string.home_banner_discount_type_free_title,
                    context.resources.getString(R.string.home_top_tips_text_type_yearly)
                ),
                context.resources.getString(R.string.home_banner_discount_type_free_content, getRecommendFreeTrialDays())
            )
            21 -> Pair(
                context.resources.getString(R.string.home_banner_discount_type_first_title),
                context.resources.getString(
                    R.string.home_banner_discount_type_first_content,
                    getRecommendFirstPrice(),
                    context.resources.getString(R.string.home_top_tips_text_type_month)
                )
            )
            22 -> Pair(
                context.resources.getString(R.string.home_banner_discount_type_first_title),
                context.resources.getString(
                    R.string.home_banner_discount_type_first_content,
                    getRecommendFirstPrice(),
                    context.resources.getString(R.string.home_top_tips_text_type_quarter)
                )
            )
            23 -> Pair(
                context.resources.getString(R.string.home_banner_discount_type_first_title),
                context.resources.getString(
                    R.string.home_banner_discount_type_first_content,
                    getRecommendFirstPrice(),
                    context.resources.getString(R.string.home_top_tips_text_type_half_year)
                )
            )
            24 -> Pair(
                context.resources.getString(R.string.home_banner_discount_type_first_title),
                context.resources.getString(
                    R.string.home_banner_discount_type_first_content,
                    getRecommendFirstPrice(),
                    context.resources.getString(R.string.home_top_tips_text_type_year)
                )
            )
            else -> Pair(
                context.resources.getString(R.string.home_top_tips_text_one_default),
                context.resources.getString(R.string.home_top_tips_text_two_default)
            )
        }
    }

    private var registerStatus: Boolean? = null

    /**
     * Reads the stored status on the first call and keeps it. The non-null assertion throws if
     * storage yields null.
     */
    suspend fun getRegisterStatus(): Boolean {
        if (registerStatus == null) {
            registerStatus = AppSettings.getRegisterStatus()
        }
        return registerStatus!!
    }

    suspend fun setRegisterStatus(b: Boolean?) {
        // A null argument is ignored, and only a change reaches storage.
        if (b != null && b != this.registerStatus) {
            this.registerStatus = b
            AppSettings.setRegisterStatus(b)
        }
    }

    val firstLaunch = AtomicBoolean(true)
    val loadingFlag = AtomicBoolean(false)
    val refreshingPageFlag: AtomicBoolean = AtomicBoolean(false)
    val refreshHomeUI: MutableLiveData<Boolean> = MutableLiveData()
    val refreshTip: MutableLiveData<Boolean> = MutableLiveData()
    var recordEmail: String? = null

    /**
     * 0 means not loaded. loadRequestUserInfoDate fills it once from storage.
     */
    private var requestInfoDate = 0L
    /**
     * Returns the later of the saved server time and the current UTC clock. Saved 5,000 with now
     * 4,000 gives 5,000, and saved 3,000 with now 4,000 gives 4,000. The result never goes below
     * the saved server time.
     */
    fun getRequestInfoDate(): Long {
        val serverTime = requestInfoDate
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val time = calendar.time.time
        Logger.e("对比缓存的服务器时间和本地时间  serverTime:${serverTime}   time:${time} ")
        if (time > serverTime) {
            return time
        }
        return serverTime
    }

    suspend fun loadRequestUserInfoDate() {
        if (requestInfoDate == 0L) {
            requestInfoDate = AppSettings.getRequestInfoDate()
        }
    }

    /**
     * An equal value does nothing. Otherwise memory changes first and the write follows on an IO
     * coroutine.
     */
    fun setRequestInfoDate(currentTime: Long) {
        if (requestInfoDate == currentTime) {
            return
        }
        requestInfoDate = currentTime
        CoroutineScope(Dispatchers.IO).launch {
            AppSettings.setRequestInfoDate(currentTime)
        }
    }

    var restartVpnCloseShowLiveData = MutableLiveData<Boolean>()
    /**
     * Java-facing getter under its own JVM name, so it does not clash with the property accessor.
     */
    @JvmName("restartVpnCloseShowLiveDataValue") fun getRestartVpnCloseShowLiveData(): MutableLiveData<Boolean> = restartVpnCloseShowLiveData
    val rxList: ArrayList<Int> = ArrayList()
    var rxTrafficChartProducer = MutableLiveData<List<Float>>()
    val serverCityNotExist = MutableLiveData<String>()
    var serverListRefresh = MutableLiveData<Boolean>()
    var serverListRefreshData = MutableLiveData<ServersAllInfo>()
    // The server list ServersActivity builds, read back by its pages.
    var serverRvListItem = mutableListOf<Any>()
    @JvmName("serverRvListItemValue") fun getServerRvListItem(): MutableList<Any> = serverRvListItem
    /**
     * Keeps its own copy of the list, so later changes to the list passed in do not show up here.
     */
    @JvmName("serverRvListItemUpdate") fun setServerRvListItem(list: List<Any>) {
        serverRvListItem = list.toMutableList()
    }
    var serverTimeOutOfSync = MutableLiveData<Boolean>()
    val serversListScrollLiveData = MutableLiveData<Int>()

    var testStart = MutableLiveData<Boolean>()
    var trafficPing = MutableLiveData<Float>()
    var trafficRxString = MutableLiveData<String>()
    var trafficString = MutableLiveData<String>()
    var trafficTxString = MutableLiveData<String>()
    val txList = ArrayList<Int>()
    var txTrafficChartProducer = MutableLiveData<List<Float>>()
    var updateUserInfo = MutableLiveData<Boolean>()
    val connectStateLiveData = MutableLiveData<Any>()
    val itemList = ArrayList<Any>()

    /**
     * Reads storage only while the cache is null. A null result is tried again on the next call.
     */
    suspend fun getSniProxyAllInfo(): SniProxyAllInfo? {
        if (null == sniProxyAllInfo) {
            sniProxyAllInfo = AppSettings.getSniProxyAllInfo()
        }
        return sniProxyAllInfo
    }

    suspend fun saveSniProxyAllInfo(sniProxyAllInfo: SniProxyAllInfo?) {
        // An argument equal (==) to the cached value leaves both memory and storage alone.
        if (this.sniProxyAllInfo == sniProxyAllInfo) return
        this.sniProxyAllInfo = sniProxyAllInfo
        try {
            var json: String = gson.toJson(sniProxyAllInfo)
            AppSettings.saveSniProxyAllInfo(json)
        } catch (e: Throwable) {
            // Cleared so the next read comes from storage and the same list can be saved again.
            this.sniProxyAllInfo = null
        }
    }

    private var stable: Boolean? = null

    /**
     * Reads storage once while the field is null. setStable writes later changes on an IO
     * coroutine.
     */
    suspend fun getStable(): Boolean {
        if (null == stable) {
            stable = AppSettings.getStable()
        }
        return stable!!
    }

    /**
     * An unchanged value is ignored. Otherwise memory changes at once and storage follows in the
     * background.
     */
    fun setStable(isStable: Boolean) {
        if (stable == isStable) {
            return
        }
        stable = isStable
        CoroutineScope(Dispatchers.IO).launch {
            AppSettings.setStable(isStable)
        }
    }

    private var streamIpv6First: Boolean? = null

    /**
     * Reads storage once while the field is null, then serves the value from memory.
     */
    suspend fun getStreamIpv6First(): Boolean {
        if (null == streamIpv6First) {
            streamIpv6First = AppSettings.getStreamIpv6First()
        }
        return streamIpv6First!!
    }

    suspend fun saveStreamIpv6First(isStreamIpv6First: Boolean) {
        if (streamIpv6First != isStreamIpv6First) {
            streamIpv6First = isStreamIpv6First
            AppSettings.setStreamIpv6First(isStreamIpv6First)
        }
    }

    /**
     * -1 means not loaded.
     */
    private var usageTraffic: Long = -1

    suspend fun getUsageTraffic(): Long {
        if (usageTraffic == -1L) {
            usageTraffic = AppSettings.getTraffic()
        }
        return usageTraffic
    }

    /**
     * Loads the total first, so additions start from the stored value. A positive amount is added:
     * a total of 100 plus 50 becomes 150. Zero resets the total and writes only if it was not
     * already 0. A negative amount changes nothing.
     */
    suspend fun setUsageTraffic(addCount: Long) {
        getUsageTraffic()
        if (addCount > 0) {
            usageTraffic += addCount
            AppSettings.saveTraffic(usageTraffic)
        } else if (addCount == 0L) {
            if (usageTraffic != 0L) {
                usageTraffic = 0L
                AppSettings.saveTraffic(usageTraffic)
            }
        }
    }

    private var usageAds: Int = -1

    suspend fun getUsageAds(): Int {
        if (usageAds == -1) {
            usageAds = AppSettings.getAD()
        }
        return usageAds
    }

    /**
     * Same rules as setUsageTraffic, applied to the ad count: a positive amount adds, zero resets,
     * and a negative amount is ignored.
     */
    suspend fun setUsageAds(addCount: Int) {
        getUsageAds()
        if (addCount > 0) {
            usageAds += addCount
            AppSettings.saveAD(usageAds)
        } else if (addCount == 0) {
            if (usageAds != 0) {
                usageAds = 0
                AppSettings.saveAD(usageAds)
            }
        }
    }

    private var userAllowTheNotificationPermission: Boolean? = null

    suspend fun getUserAllowTheNotificationPermission(): Boolean {
        if (null == userAllowTheNotificationPermission) {
            // The stored value is an Int: 2 maps to false and any other value maps to true.
            userAllowTheNotificationPermission = AppSettings.getUserAllowTheNotificationPermission() != 2
        }
        return userAllowTheNotificationPermission!!
    }

    /**
     * Another name for setUserAllowTheNotificationPermission, with the same change-only write.
     */
    suspend fun saveUserAllowTheNotificationPermission(status: Boolean) = setUserAllowTheNotificationPermission(status)

    suspend fun setUserAllowTheNotificationPermission(status: Boolean) {
        if (userAllowTheNotificationPermission != status) {
            userAllowTheNotificationPermission = status
            AppSettings.setUserAllowTheNotificationPermission(status)
        }
    }

    // The ad-block switch is held once, as isAdBlock: loaded from and saved to the same setting.
    var isAdBlock: Boolean? = null
    var fromServerConnect: Boolean = false
    // One flag under both names the callers use.
    @set:JvmName("updateIsFromServerConnect")
    var isFromServerConnect: Boolean
        get() = fromServerConnect
        set(value) { fromServerConnect = value }
    @set:JvmName("updateIsFromWelcomeSub")
    var isFromWelcomeSub: Boolean
        get() = fromWelcomeSub
        set(value) { fromWelcomeSub = value }
    // The stream-DNS switch is held once, as isStreamDns.
    var isStreamDns: Boolean? = null
    var cachedDnsFlag: Boolean? = null
    var isFirstInitLike = true
    val liveData = MutableLiveData<Any>()
    val atomicFlag = AtomicBoolean(false)

    /**
     * Not a suspend function, so the first call reads AppSettings on the caller's thread and
     * caches the result.
     */
    fun isShowSpeedyToStreamSwitch(): Boolean? {
        if (cachedDnsFlag == null) {
            cachedDnsFlag = AppSettings.getSpeedyToStreamSwitch()
        }
        return cachedDnsFlag
    }

    fun setShowSpeedyToStreamSwitch(flag: Boolean?) {
        // A null flag or an unchanged value is ignored. The store runs inline on the caller's
        // thread, not in a coroutine.
        if (flag == null || cachedDnsFlag == flag) return
        cachedDnsFlag = flag
        AppSettings.setSpeedyToStreamSwitch(flag)
    }

    val isUserAutoSelect: Boolean
         get() = currentRealUserSelectedServer == null || (currentRealUserSelectedServer != null && currentRealUserSelectedServer!!.isAutoSelect())

    /**
     * Copies only top-level keys. Nested objects and arrays stay as JSONObject and JSONArray
     * values, and a JSON null stays as JSONObject.NULL. Text that is not a JSON object prints its
     * stack trace and returns null.
     */
    fun jsonToMap(jsonString: String): HashMap<String, Any>? {
        return try {
            val jsonObject = JSONObject(jsonString)
            val keys = jsonObject.keys()
            val map = HashMap<String, Any>()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = jsonObject[key]
                map[key] = value
            }
            map
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Only the first load reads storage. saveAdBlock keeps memory and storage the same afterwards.
     */
    suspend fun loadAdBlock() {
        if (isAdBlock == null) {
            isAdBlock = AppSettings.getAdsBlock()
        }
    }

    fun saveAdBlock(adBlock: Boolean) {
        // Memory changes at once and the write goes to an IO coroutine. An unchanged value causes
        // no write.
        if (isAdBlock != adBlock) {
            isAdBlock = adBlock
            CoroutineScope(Dispatchers.IO).launch {
                AppSettings.setAdBlock(adBlock)
            }
        }
    }

    /**
     * Reads the stored switch once, while isStreamDns is null, then serves it from memory.
     */
    suspend fun loadIsStreamDns(): Boolean {
        if (isStreamDns == null) {
            val streamDNS = AppSettings.getStreamDNS()
            isStreamDns = streamDNS
        }
        return isStreamDns!!
    }

    fun saveIsStreamDns(isStreamDns: Boolean) {
        if (this.isStreamDns != isStreamDns) {
            this.isStreamDns = isStreamDns
            CoroutineScope(Dispatchers.IO).launch {
                AppSettings.setIsStreamDns(isStreamDns)
            }
        }
    }

    suspend fun loadRecordEmail() {
        if (recordEmail == null) {
            recordEmail = AppSettings.getRecodeEmail()
        }
    }

    /**
     * An unchanged value is ignored. Otherwise the stored value is updated in the background.
     */
    fun saveEvaluateOperated(operated: Int) {
        if (evaluateOperated != operated) {
            evaluateOperated = operated
            CoroutineScope(Dispatchers.IO).launch {
                AppSettings.setEvaluateOperated(operated)
            }
        }
    }

    /**
     * A null argument clears memory and storage, unless the held info is null or has no token,
     * order id and product id, in which case nothing happens. Non-null info is stored only when it
     * differs by == and PurchaseInfo.compareToSame also reports a difference.
     */
    fun savePurchaseInfo(info: PurchaseInfo?) {
        if (info == null) {
            if (purchaseInfo?.purchaseToken == null && purchaseInfo?.orderId == null && purchaseInfo?.productId == null) {
                return
            }
            purchaseInfo = null
            CoroutineScope(Dispatchers.IO).launch {
                AppSettings.setPurchaseInfo(null)
            }
        } else {
            if (info != purchaseInfo && !PurchaseInfo.compareToSame(info, purchaseInfo)) {
                purchaseInfo = info
                CoroutineScope(Dispatchers.IO).launch {
                    AppSettings.setPurchaseInfo(info)
                }
            }
        }
    }

    /**
     * Non-suspend form of saveRecordEmail: memory changes now and storage follows on an IO
     * coroutine.
     */
    fun saveAsynSaveRecordEmail(email: String) {
        if (email != recordEmail) {
            recordEmail = email
            CoroutineScope(Dispatchers.IO).launch {
                AppSettings.setRecodeEmail(email)
            }
        }
    }

    /**
     * Suspend form that writes inline. It also accepts null, which clears the recorded email.
     */
    suspend fun saveRecordEmail(email: String?) {
        if (email != recordEmail) {
            recordEmail = email
            AppSettings.setRecodeEmail(email)
        }
    }

    private val pingMap = ConcurrentHashMap<String, Int>()
    private val pingTimeMap = ConcurrentHashMap<String, Long>()

    /**
     * Empties all four ping tables: the public ones that screens read and the private ones.
     */
    fun resetPingMap() {
        pingMap.clear()
        pingTimeMap.clear()
        ping.clear()
        pingUpdateTime.clear()
    }

    val ping = ConcurrentHashMap<String, Int>()
    val pingUpdateTime = ConcurrentHashMap<String, Long>()
    val pingLiveData = MutableLiveData<ConcurrentHashMap<String, Int>>()

    /**
     * Keeps the lowest value seen for each key. With 80 stored, 60 replaces it and is returned,
     * while 90 leaves 80 in place and returns 80. The update time changes only when the value is
     * replaced. The same map instance is posted after every call, even when nothing changed.
     */
    fun setPing(key: String, i: Int): Int {
        var value = this.ping[key]
        if (value == null || value >= i) {
            value = i
            this.ping[key] = i
            pingUpdateTime[key] = System.currentTimeMillis()
        }
        pingLiveData.postValue(this.ping)
        return value
    }


    /**
     * -1 and null mark these two values as not loaded.
     */
    private var recommendFreeTrialDays = -1
    private var recommendFirstPrice: String? = null

    /**
     * Only a change is held and written, and the write runs inline.
     */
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

    /**
     * Reads storage once while the price is null. The non-null assertion throws if storage yields
     * null.
     */
    suspend fun getRecommendFirstPrice(): String {
        if (recommendFirstPrice == null) {
            recommendFirstPrice = AppSettings.getRecommendFirstPrice()
        }
        return recommendFirstPrice!!
    }

    suspend fun getRecommendFreeTrialDays(): Int {
        if (recommendFreeTrialDays == -1) {
            recommendFreeTrialDays = AppSettings.getRecommendFreeTrialDays()
        }
        return recommendFreeTrialDays
    }

    /**
     * Returns false in every case.
     */
    fun allowOldUserUseFreeServer(): Boolean {
        return false
    }

    /**
     * -1 until loaded. setDayIndexForGp writes changes inline.
     */
    private var dayIndexForGp = -1

    suspend fun setDayIndexForGp(index: Int) {
        if (dayIndexForGp != index) {
            dayIndexForGp = index
            AppSettings.saveDayIndexForGp(index)
        }
    }

    suspend fun getDayIndexForGp(): Int {
        if (dayIndexForGp == -1) {
            dayIndexForGp = AppSettings.getDayIndexForGp()
        }
        return dayIndexForGp
    }

    fun setGpReviewTimeForToday(popGpReview: () -> Unit) {
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads share one dispatcher: the
     * single-thread IO dispatcher, built only on the first read of singleDispatcher.
     */
    val singleDispatcher: ExecutorCoroutineDispatcher
        get() = ioDispatcher

    /** Where the checked (selected) server is kept: the user-select-server setting. */
    private val serverConfigDao = object {
        // The tag argument is not used, and clearing always saves a null selection.
        fun clearAllCheckedServices(tag: String) = AppSettings.saveUserSelectServer(null)
        fun saveCheckedService(server: ServicesCityAndConfig) = AppSettings.saveUserSelectServer(server)
    }

    /**
     * Clears memory at once and records which parts held values, then updates storage on one IO
     * coroutine. The token is always dropped and saved as empty, and the VIP info is always
     * cleared. The selected server, server type and user info are written only when they held
     * something, and the UI flag is posted only when a server was selected.
     */
    fun clearUserInfo() {
        token = null
        AppSettings.saveToken("")

        var selected = false
        if (currentRealUserSelectedServer != null) {
            currentRealUserSelectedServer = null
            selected = true
            updateSelectNationUI.postValue(true)
        }


        var type = false

        if (currentServerType != 0) {
            currentServerType = 0
            type = true
        }

        var user = false


        if (userInfo != null) {
            userInfo = null
            user = true
        }

        var vip = false
        vipInfo = null
        vip = true


        // The writes read the fields when they run, so a value set again before then is stored in
        // place of null or 0.
        CoroutineScope(Dispatchers.IO).launch {
            // 清除当前连接的地图
            if (selected)
                serverConfigDao.clearAllCheckedServices("")
            if (type) AppSettings.saveCurrentServerType(currentServerType)
            // 清除 token, 邮箱
            if (user) AppSettings.saveUserInfo(userInfo)
            // 清除会员信息
            if (vip) AppSettings.saveVipInfo(vipInfo)


        }
    }

    /**
     * Checks that the selected city still appears in the current server list, then refreshes or
     * clears the selection. A null or auto-select selection returns false with no change. A
     * selection from the speedy-unlocked path is always looked up in the speedy list (type 0),
     * whatever currentServerType is.
     */
    suspend fun checkCityisExisting(selectedCity: ServicesCityAndConfig?): Boolean {
        if (selectedCity == null || selectedCity.isAutoSelect()) return false

        val fromSpeedyUnlocked = selectedCity.isFromSpeedyUnlocked
        val serverType = if (fromSpeedyUnlocked) {
            0
        } else {
            currentServerType
        }

        // 获取所有服务器信息（suspend 函数）
        val allInfo = getAllServers()

        // 获取服务器列表
        val servicesOthers = when (serverType) {
            0 -> allInfo?.speedyServers
            1 -> allInfo?.streamServers
            2 -> allInfo?.bitServers
            3 -> allInfo?.gameServers
            else -> allInfo?.speedyServers
        }
        // With no list to search, the selection is left untouched and false is returned.
        if (servicesOthers.isNullOrEmpty()) return false

        // 标记城市是否存在
        var cityExists = false

        // 遍历服务器列表

        run {
            // return@run leaves the whole loop at the first matching city, because forEach is
            // inline. A plain return from the lambda would only skip to the next element.
            servicesOthers.forEach { servicesOther ->
                if (servicesOther.cityId == selectedCity.cityId) {
                    // The unlocked entry is rebuilt from the matching nation's DNS entry. If there
                    // is no DNS list, or no nation equals the city's abbreviation ignoring case,
                    // the loop ends before cityExists is set, so the selection is cleared below.
                    if (fromSpeedyUnlocked) {
                        val dnsUnlockedIps = getAllServers()?.dnsIps
                        if (dnsUnlockedIps.isNullOrEmpty()) {
                            return@run
                        }

                        val nation = dnsUnlockedIps.find { it.nation.equals(servicesOther.abbreviation, true) } ?: return@run

                        // The rebuilt unlocked entry always replaces the selection and is saved,
                        // even when it equals the old one.
                        val copyCity = servicesOther.copy(nation.toServicesOther(), true)
                        currentRealUserSelectedServer = copyCity

                        CoroutineScope(Dispatchers.IO).launch {
                            currentRealUserSelectedServer?.let { serverConfigDao.saveCheckedService(it) }
                        }

                    } else {
                        // A match that differs from the held selection replaces it, so the
                        // selection picks up the list's latest data. An equal match causes no
                        // write.
                        if (currentRealUserSelectedServer != servicesOther) {
                            currentRealUserSelectedServer = servicesOther
                            CoroutineScope(Dispatchers.IO).launch {
                                currentRealUserSelectedServer?.let { serverConfigDao.saveCheckedService(it) }
                            }

                        }
                    }
                    cityExists = true
                    return@run
                }
            }
        }

        // Not found: the selection is dropped, the type returns to 0, the nation UI is told to
        // redraw, and storage is cleared in the background.
        if (!cityExists) {

            currentRealUserSelectedServer = null
            var type = false


            if (currentServerType != 0) {
                currentServerType = 0
                type = true

            }

            updateSelectNationUI.postValue(true)

            CoroutineScope(Dispatchers.IO).launch {
                serverConfigDao.clearAllCheckedServices("")
                if (type) AppSettings.saveCurrentServerType(currentServerType)
            }
        }
        return cityExists
    }

    /**
     * An equal list (==) returns before any write or check. Otherwise the new list is cached and
     * stored, and then the selection is checked against it, so a city missing from the new list
     * clears the selection.
     */
    suspend fun setAllServers(servers: ServersAllInfo?) {
        if (allServers == servers) {
            return
        }
        allServers = servers
        AppSettings.saveAllServers(servers)
        checkCityisExisting(currentRealUserSelectedServer)
    }

    /**
     * Addresses with their ping, replaced as a whole by updatePingList.
     */
    var itsDataProviderProxyListByPing = ConcurrentLinkedQueue<DataProviderProxy>()
    var testPingList = ConcurrentLinkedQueue<DataProviderProxy>()

    /**
     * Updates the delay of an existing entry for the same address in place and appends a new
     * address. The lookup walks the queue from the start.
     */
    fun setTestPing(ip: String, ping: Long) {
        val testPing = testPingList.firstOrNull { it.first == ip }
        if (testPing != null) {
            testPing.second = ping
            return
        }
        testPingList.add(DataProviderProxy(ip, ping))
    }

    /** The ad-block log kept so far is dropped, stored and pending alike. */
    fun clearAdBlockRecords() {
        tempBlockHashSet.clear()
        AppSettings.saveAdBlockHashSet(hashSetOf())
    }

    /** Loads the stored state a screen needs into memory; MainActivity runs it on start. */
    suspend fun initConfig() {
        // Each step reads storage only if its value is not already in memory. The exception is
        // loadCurrentServerType, which always rereads.
        loadCurrentLanguage()
        loadCurrentServerType()
        loadCurrentRealUserSelectedServer()
        loadVipInfo()
        loadPurchaseInfo()
        loadRecordEmail()
        loadRequestUserInfoDate()
        loadLimitBannerEndTime()
        loadAdBlock()
        loadIsStreamDns()
        loadEvaluateOperated()
        getProxyMode()
        getVpnNotificationStatus()
        getAllServers()
        getSniProxyAllInfo()
    }

    /** Keeps the VIP info in memory in step with the stored one, until the caller is cancelled. */
    suspend fun observeUserStatus() {
        // collect suspends for as long as the flow runs. Only a different value (by !=) replaces
        // memory and signals updateUserInfo.
        AppSettings.vipInfoFlow.collect { vip ->
            if (vip != vipInfo) {
                vipInfo = vip
                updateUserInfo.postValue(true)
            }
        }
    }

    var filterTagsJob: Job? = null

    /** The server filter tags are rebuilt (FilterListLoader) when asked, or while none are cached. */
    fun updateFilterTags(loadLocal: Boolean = false) {
        // Runs when asked (loadLocal) or while the cache is empty. A job that is still running is
        // not duplicated by later calls.
        if (loadLocal || filterListCache.size <= 0) {
            if (filterTagsJob == null || filterTagsJob!!.isCompleted) {
                filterTagsJob = GlobalScope.launch {
                    FilterListLoader().run(this)
                }
            }
        }
    }

    /**
     * An update with the same rule time, server time and list size as the stored one is treated as
     * unchanged and dropped. Otherwise it is saved and the filter tags are rebuilt, forced when
     * autoMode is true.
     */
    suspend fun saveLatestSniProxyAllInfo(sniProxyAllInfo: SniProxyAllInfo, autoMode: Boolean) {
        if (sniProxyAllInfo.ruleUpdateTime == getSniProxyAllInfo()?.ruleUpdateTime && sniProxyAllInfo.serverUpdateTime == getSniProxyAllInfo()?.serverUpdateTime && sniProxyAllInfo.sniProxyList?.size == getSniProxyAllInfo()?.sniProxyList?.size) {
            return
        }
        saveSniProxyAllInfo(sniProxyAllInfo)
        updateFilterTags(autoMode)
    }

    /** The VPN's ping results, kept best first by address. */
    fun updatePingList(list: List<ProxyServerInfo>) {
        // Entries without an address are dropped, and dnsPing becomes the second value. The queue
        // is replaced, not merged, so addresses missing from this list disappear.
        val byPing = list.mapNotNull { info -> info.ip?.let { DataProviderProxy(it, info.dnsPing.toLong()) } }
        itsDataProviderProxyListByPing = ConcurrentLinkedQueue(byPing.sortedWith(SecondValueComparator()))
    }

    var dialog: LoadingResultDialog? = null

    fun dismissSavingDialog(callBack: (() -> Unit)? = null) {
        // The time left to reach one second since the dialog opened. A dialog opened 300 ms ago
        // gives 700, and one opened 1500 ms ago gives -500.
        val delay = (1000 - (System.currentTimeMillis() - lastSavingDialogTime))
        // Does nothing when no dialog is held. The field is cleared before the callback runs, so
        // the callback can open a new dialog.
        dialog?.showSuccessAndDismiss(delay) {
            dialog = null
            callBack?.invoke()
            // The setting is applied: a waiting SavingDialogShower shows the savings summary.
            dataLiveData.postValue(true)
        }
    }

    /**
     * A null action leaves any earlier dismiss action in place.
     */
    fun setDialogDismissAction(action: (() -> Unit)?) {
        action?.let {dialog?.setDismissAction(it)}
    }

    // The getter and setter forms some callers use for these properties.
    @JvmName("myTokenValue") fun getMyToken(): String = myToken
    @JvmName("userInfoValue") fun getUserInfo(): UserInfo? = userInfo
    @JvmName("vipInfoValue") fun getVipInfo(): VipInfo? = vipInfo
    @JvmName("purchaseInfoValue") fun getPurchaseInfo(): PurchaseInfo? = purchaseInfo
    @JvmName("lastMccListUpdate") fun setLastMccList(list: HashMap<String, List<Int>>?) { lastMccList = list }
    @JvmName("pastBindedEmailValue") fun getPastBindedEmail(): String = pastBindedEmail
    @JvmName("pastBindedEmailUpdate") fun setPastBindedEmail(email: String) { pastBindedEmail = email }
    @JvmName("fromServerConnectUpdate") fun setFromServerConnect(value: Boolean) { fromServerConnect = value }
    @JvmName("firstInitUpdate") fun setFirstInit(value: Boolean) { firstInit = value }
    @JvmName("canShowSubLimitBanner") fun isCanShowSubLimitBanner(): Boolean = isCanShowSubLimitBanner
    @JvmName("udpSettingFlagValue") fun getUdpSettingFlag(): Boolean = udpSettingFlag
    @JvmName("udpSettingFlagUpdate") fun setUdpSettingFlag(value: Boolean) { udpSettingFlag = value }
    @JvmName("limitBannerEndTimeValue") fun getLimitBannerEndTime(): Long = limitBannerEndTime
    @JvmName("fromWelcomeSubUpdate") fun setFromWelcomeSub(value: Boolean) { fromWelcomeSub = value }
    @JvmName("fromWelcomeSubValue") fun isFromWelcomeSub(): Boolean = fromWelcomeSub

    // The rules go out as the VPN's ProxyConfig (rule lists, IP lists, not-proxied and CORS lists).
    suspend fun getUnlockStreamAllTypeByNation(nation: String): ProxyConfig {
        // Only entries with a type below 100 become rule sets. Types 103 and 104 are read
        // separately below.
        val list = getSniProxyAllInfo()?.sniProxyList?.filter { it.type < 100 }

        //app rule
        val sniRuleList = ArrayList<List<String>>()
        //ip list
        val ipRuleList = ArrayList<List<String>>()

        if (list == null || list.isEmpty()) {
            // With no entries, an empty config with null extra lists is returned.
            return ProxyConfig(sniRuleList, ipRuleList, null, null)
        }

        // sniRuleList and ipRuleList grow together, so index i of each comes from the same entry.
        // Entries with no address text, no decoded addresses or no rules are skipped.
        for (sniProxyServerInfo in list) {
            // Type 1 entries use the first server's addresses. Other types use the server whose
            // nation matches the argument, ignoring case.
            var ipStr: String?
            if (sniProxyServerInfo.type == 1) {
                //默认
                ipStr = sniProxyServerInfo.serverList?.get(0)?.ips
            } else {
                val serverInfo = sniProxyServerInfo.serverList?.firstOrNull { it.nation.equals(nation, true) }
                ipStr = serverInfo?.ips
            }
            if (null == ipStr || ipStr.isEmpty()) {
                continue
            }

            val ruleList = sniProxyServerInfo.ruleList
            //解密base64
            val ipList = try {
                // The address text goes through SignUtil.caesarEncrypt, is Base64-decoded and is
                // then parsed as a JSON string list. Any exception on the way skips the entry.
                val bytes = Base64.decode(SignUtil.caesarEncrypt(ipStr), Base64.DEFAULT)
                val ipStrDec = String(bytes)
                JsonParser.safeFromJsonStringList(ipStrDec)
            } catch (_: Exception) {
                null
            }

            if (ipList == null || ipList.isEmpty() || ruleList == null || ruleList.isEmpty()) {
                continue
            }

            ipRuleList.add(ipList)
            sniRuleList.add(ruleList)
        }

        // The type 103 and 104 rule lists are attached only when at least one rule set was built.
        if (ipRuleList.size > 0) {
            val addBlackList = getSniProxyAllInfo()?.sniProxyList?.firstOrNull { it.type == 103 }
                ?.ruleList
            val addWhiteList = getSniProxyAllInfo()?.sniProxyList?.firstOrNull { it.type == 104 }
                ?.ruleList
            return ProxyConfig(sniRuleList, ipRuleList, addBlackList, addWhiteList)
        }

        return ProxyConfig(sniRuleList, ipRuleList, null, null)
    }

    // Shows the "applying" LoadingResultDialog (ApplyingDialogShower); dismissSavingDialog closes it,
    // and then the savings summary (SavingDialogShower) follows.
    fun showSavingDialog(context: Context, fragmentManager: FragmentManager) {
        // Both showers run in order on the main thread: the applying dialog first, then the
        // observer that waits for dataLiveData.
        GlobalScope.launch(Dispatchers.Main) {
            ApplyingDialogShower(fragmentManager, context).run(this)
            SavingDialogShower(fragmentManager, context).run()
        }
        // Set as soon as the coroutine is queued, so the one-second minimum in dismissSavingDialog
        // counts from this call.
        lastSavingDialogTime = System.currentTimeMillis()
    }

    /**
     * run() starts observing. The first value posted after run() removes this observer, so each
     * instance reacts only once.
     */
    class SavingDialogShower(
        private val fragment: FragmentManager,
        private val context: Context
    ) : Observer<Any?>,
        Runnable {
        /**
         * Ignores the value that is delivered while run() is still registering the observer.
         */
        override fun onChanged(value: Any?) {
            if (starting) return
            try {
                // Removed before anything else, so a later post does not show a second summary
                // even if this one fails.
                dataLiveData.removeObserver(this)
                // The title falls back to the not-connected text, and the checkVPNStatus callback
                // replaces it with the last-summary text.
                var lastSummary: String? = context.getString(R.string.not_connected)
                VpnController.getInstance().checkVPNStatus {
                    lastSummary = context.getString(R.string.last_summary)
                    try {
                        // TimeZone.setDefault(null) makes the next TimeZone.getDefault() read the
                        // system zone again.
                        TimeZone.setDefault(null)
                        GlobalScope.launch {
                            val ads = getUsageAds()
                            val traffics = getUsageTraffic()
                            // The [COUNT] marker in the ad_blocked text is replaced by the ad
                            // count, and the traffic is passed as its decimal string.
                            context?.showStartSavingDialog(
                                this@SavingDialogShower.fragment,
                                context?.getString(R.string.ad_blocked)
                                    ?.replaceFirst("[COUNT]", "$ads"),
                                traffics.toString(),
                                0L,
                                context?.getString(R.string.ad_traffic_block),
                                lastSummary!!
                            )
                        }
                    } catch (e: Exception) {
                        // Reached only if the first path threw, and then only when a dialog time
                        // has been recorded.
                        if (lastSavingDialogTime != 0L) {
                            GlobalScope.launch {
                                val ads = getUsageAds() - usageAds
                                val traffics = getUsageTraffic() - usageTraffic
                                context?.showStartSavingDialog(
                                    this@SavingDialogShower.fragment,
                                    context?.getString(R.string.ad_blocked)
                                        ?.replaceFirst("[COUNT]", "$ads"),
                                    traffics.toString(),
                                    0L,
                                    context?.getString(R.string.ad_traffic_block),
                                    lastSummary!!,
                                    true
                                )
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
            }
        }

        /**
         * Time of the last run() call.
         */
        var ctime = System.currentTimeMillis()

        /**
         * True only while observeForever is running inside run().
         */
        private var starting = false

        override fun run() {
            ctime = System.currentTimeMillis()
            // A value already held is delivered inside observeForever and belongs to an earlier apply.
            starting = true
            dataLiveData.observeForever(this)
            starting = false
        }
    }

    /**
     * Filled by loadDeviceId; callers check it for empty before use.
     */
    var deviceId: String = ""

    // The network operator and language as they were when first read after startup.
    val startupNetworkOperator: String by lazy { DeviceInfo.networkOperator }
    val startupLocale: String by lazy { DeviceInfo.localeLanguage }

    /**
     * Every path returns false. A failing package lookup is logged first.
     */
    fun isGpVersion(): Boolean {
        try {
            var packageInfo: PackageInfo? = null
            val packageManager = ItsApp.getPackageManager()
            if (packageManager != null) {
                packageInfo = packageManager.getPackageInfo(
                    ItsApp.ctx()?.packageName ?: "xyz.security.vpn.android.metro", 0
                )
            }
            if (Build.VERSION.SDK_INT >= 28) {
                packageInfo?.longVersionCode
            }
            Logger.e("isGp::false")
            return false
        } catch (t: Exception) {
            Logger.e("error:" + t.message)
            Logger.e("isGp::false")
            return false
        }

    }

    // The property form some callers use.
    val isGpVersion: Boolean @JvmName("isGpVersionValue") get() = isGpVersion()

    /**
     * A stored id is reused. Otherwise a new one is built as "4" plus the MD5 of
     * AppSettings.getUuidSynchronize(), posted to ItsApp.adIdChange and stored, so later calls
     * take the first branch.
     */
    fun loadDeviceId() {
        deviceId = AppSettings.getDeviceId()
        if (deviceId.isNotEmpty()){
            return
        }
        Logger.e("开始获取device id")
        val uuidSynchronize = AppSettings.getUuidSynchronize()
        deviceId = "4" + CommonUtils.md5(uuidSynchronize)
        ItsApp.adIdChange.postValue(deviceId)
        AppSettings.setDeviceId(deviceId)
    }

    /**
     * 阻塞式获取device ID，确保在需要时能够立即获取
     */
    fun loadDeviceIdBlocking(): String {
        // 首先尝试获取已存储的device ID
        deviceId = AppSettings.getDeviceId()
        if (deviceId.isNotEmpty()) {
            return deviceId
        }

        // 如果没有，使用同步获取的UUID生成
        Logger.e("开始获取device id")
        val uuidSynchronize = AppSettings.getUuidSynchronize()
        deviceId = "4" + CommonUtils.md5(uuidSynchronize)
        // Unlike loadDeviceId, a newly built id is not posted to ItsApp.adIdChange.
        AppSettings.setDeviceId(deviceId)
        Logger.e("loadDeviceIdBlocking使用UUID生成2 deviceId: $deviceId")

        return deviceId
    }

    /**
     * Token and user info are read only while userInfo is null, but the two ad group ids are
     * reread on every call. A non-empty uid is posted to ItsApp.uidChange, and the log shows the
     * token as *** when one exists.
     */
    suspend fun loadUserInfo() {
        if (userInfo == null) {
            token = AppSettings.getToken()
            userInfo = AppSettings.getUserInfo()
            if (!userInfo?.uid.isNullOrEmpty()) {
                ItsApp.uidChange.postValue(userInfo?.uid)
            }
        }
        campaignGroupId = AppSettings.getCampaignGroupId()
        adgroupId = AppSettings.getAdgroupId()
        Logger.e("获取本地存储用户信息:$userInfo")
        Logger.e("获取本地存储用户token:${if (token.isNullOrEmpty()) "" else "***"}")
    }

    suspend fun saveUserInfo(u: UserInfo?) {
        // A null argument clears the user, the token and their stored copies, and posts an empty
        // uid.
        if (u == null) {
            Logger.e("用户信息不存在,清空用户信息.")
            userInfo = null
            ItsApp.uidChange.postValue("")
            AppSettings.saveUserInfo(null)
            token = null
            AppSettings.saveToken("")
        } else {
            // Both flags are true when the value is unchanged. The uid is posted when either the
            // uid or active differs.
            val uidChange = u.uid == userInfo?.uid
            val activeChange = u.active == userInfo?.active
            // A missing or empty token in the new info keeps the current one.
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
            // A non-empty email is also recorded through saveRecordEmail.
            u.email?.apply {
                if (this.isNotEmpty()) saveRecordEmail(u.email!!)
            }
        }
    }

    /**
     * A null argument is ignored. true is kept as 0 and false as 1. Only a change stores the
     * setting in the background and updates the VPN's notification at once.
     */
    fun setVpnNotificationStatus(enable: Boolean?) {
        if (enable != null) {
            val status = if (enable) 0 else 1
            if (vpnNotificationStatus != status) {
                vpnNotificationStatus = status
                CoroutineScope(Dispatchers.IO).launch {
                    AppSettings.setVpnNotificationStatus(enable)
                }
                VpnController.getInstance().changeVpnNotificationSetting(enable)
            }
        }
    }

    // Collects the VPN's ad block logs and stores them in batches of more than 20.
    fun updateAdBlockList() {
        val logs = VpnController.getInstance().vpnManager.getAdBlockLogs()
        // Empty output and the literal empty JSON array are both skipped.
        if (!TextUtils.isEmpty(logs) && logs != "[]") {
            val blockLogs = JsonParser.safeFromJsonBlockInfoSetWithDefault(logs, hashSetOf())
            if (blockLogs.size > 0) {
                this.tempBlockHashSet.addAll(blockLogs)
            }
            // Pending entries are flushed once there are more than 20, so at 21. A copy goes to
            // the background write, so clearing the pending set does not affect it.
            if (this.tempBlockHashSet.size > 20) {
                val jsonList = HashSet<BlockInfo>()
                jsonList.addAll(this.tempBlockHashSet)
                this.tempBlockHashSet.clear()
                CoroutineScope(Dispatchers.IO).launch {
                    AppSettings.saveAdBlockLogs(jsonList)
                }
            }
        }
    }

    /**
     * Pulls new logs first, then adds the entries still pending (20 or fewer) to the stored set,
     * so nothing waiting for a batch is left out. The result is sorted newest first by time.
     */
    fun getLatestAdBlockList(): List<BlockInfo> {
        updateAdBlockList()
        val adBlockHashSetSyn = AppSettings.adBlockHashSetSyn
        if (tempBlockHashSet.size > 0) {
            adBlockHashSetSyn.addAll(tempBlockHashSet)
        }
        return adBlockHashSetSyn.sortedByDescending { it.time }
    }
}

/**
 * The savings summary: the one-button ErrorDialog titled with lastSummary, its text the ads blocked
 * and the ad traffic blocked; shown on the main thread, as the callers run on a background one.
 */
suspend fun Context.showStartSavingDialog(
    fragmentManager: FragmentManager,
    adBlocked: String?,
    traffic: String,
    duration: Long,
    trafficLabel: String?,
    lastSummary: String,
    sinceLastDialog: Boolean = false
) = withContext(Dispatchers.Main) {
    // The screen that asked may be gone by the time the restart has ended.
    if (fragmentManager.isDestroyed) return@withContext
    // A type 0 ErrorDialog. The title comes from lastSummary, and the body joins the ad text and
    // the traffic line with an HTML line break. Traffic that is not a number reaches getTotalText
    // as null.
    ErrorDialog.instance(0).apply {
        setErrorTitle(lastSummary, 0)
        setErrorContent("$adBlocked<br>$trafficLabel: ${CommonUtils.getTotalText(traffic.toLongOrNull())}")
    }.show(fragmentManager, "SavingDialog")
}
