/*
 * Holds process-wide VPN app state in one singleton: cached copies of values kept in VpnSettings
 * (and one in LiveSettings), flags and counters, and many MutableLiveData fields that screens
 * observe. Most getters follow one pattern: a field starts at a sentinel such as null, -1 or -100,
 * the first call reads storage and caches the result, and later calls return the cache. Most
 * setters compare with the cache and write only on a change, either inline in a suspend function
 * or in a launched coroutine, so memory is updated before storage is. selectCity ties the chosen
 * city to the server lists of the current VipInfo, and loadNationServers turns the stored
 * SniProxyInfo into a ProxyConfig. setAppContext has to run before client or database is first
 * read, and apart from the atomic flags and concurrent maps no field is guarded by a lock.
 */
package com.beldera.security.vpn.data

import app.account.UserInfo
import app.account.VipInfo
import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.cardform.BlockInfo
import com.google.gson.Gson
import coroutine.CoroutineJob
import ui.dialog.LoadingDialog
import app.filter.FilterItem
import app.location.model.CityServers
import app.location.model.ServersAllInfo
import app.location.model.SniProxyInfo
import app.prefs.VpnSettings
import settings.LiveSettings
import app.text.StringDecoder2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import android.text.TextUtils
import coroutines.AppDispatchers
import coroutines.CoroutineLauncher
import coroutines.CoroutineScopeFactory
import app.device.DeviceInfo
import xyz.security.vpn.android.metro.R
import android.os.Build
import com.beldera.security.vpn.ItsApp
import logging.Logger
import android.os.Handler
import android.os.HandlerThread
import androidx.fragment.app.FragmentManager
import coroutines.AppScopes
import kotlin.jvm.internal.Ref
import app.ads.AppUtils
import app.billing.PurchaseInfo
import core.Feature
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import u1e8d.u1508_2
import u1e8d.u1d53_2
import u1e8d.u2bf_2
import u1e8d.u6e5_2
import u1e8d.ue40_2
import android.util.Base64
import app.ads.ProxyApi
import app.proxy.model.ProxyConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.content.res.Resources
import coroutines.AppScope
import coroutines.launch
import kotlinx.coroutines.GlobalScope


/**
 * An object lives as long as the process, so whatever Context is handed to setAppContext stays
 * reachable until the process ends; the lint suppression covers that stored Context.
 */
@SuppressLint("StaticFieldLeak")
object VpnRepository {

    var userInfo: UserInfo? = null
    var cityServers: CityServers? = null
    var autoStartEnabled: Boolean? = null
    var countryCode: String? = null
    var killSwitchEnabled: Boolean? = null
    var splitTunnelEnabled: Boolean? = null
    var connectAttempts = 0
    var serverPorts: HashMap<String, List<Int>>? = null
    var isConnected = false
    var vpnSettings: VpnSettings? = null
    var isPaused = false
    var notificationsEnabled: Boolean? = null
    var firstLaunch: Boolean? = null
    var adBlockEnabled: Boolean? = null
    var ipv6Enabled: Boolean? = null
    private var configuration: LoadingDialog? = null
    var connectedSince = 0L
    var connectJob: CoroutineJob? = null
    var protocol: String? = null
    var serverAddress: String? = null
    var serverName: String? = null
    var serversAllInfo: ServersAllInfo? = null
    var language: String? = null
    var filterItems: ArrayList<FilterItem>? = null
    var dnsEnabled: Boolean? = null
    /**
     * Has to be assigned before it is first read; reading a lateinit property that was never set
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var currentServer: SniProxyInfo
    /**
     * Written only through setAppContext. client and database read it inside their lazy
     * initializers, so touching either of them before setAppContext throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
        private set
    var selectedIndex = 0
    private var pendingIndex = 0
    var appVersion: String? = null

    /**
     * These six keys are decoded once, when the object initializes. encodedValueOne and
     * encodedValueTwo further down, and encodedKeyOne to encodedKeyFour, are decoded from the same
     * arguments in the same order.
     */
    val configKey: String = StringDecoder2.decode(-355213119502159L)
    val tokenKey: String = StringDecoder2.decode(-581626615478095L)
    val serverKey: String = StringDecoder2.decode(-586535763097423L)
    val protocolKey: String = StringDecoder2.decode(-591449205684047L)
    val countryKey: String = StringDecoder2.decode(-595800007554895L)
    val languageKey: String = StringDecoder2.decode(-600155104393039L)

    private var enabled = true
    internal var progressLiveData = MutableLiveData<Int>()
    var selectedFilters = ArrayList<FilterItem>()
    private var cityLiveData = MutableLiveData<Boolean>()
    val usernameLiveData = MutableLiveData<String>()
    val isFirstRun = AtomicBoolean(true)
    val isRefreshing = AtomicBoolean(false)
    var selectedCountry: String = StringDecoder2.decode(-604600395544399L)
    val favoriteIds = ArrayList<Int>()
    val recentIds = ArrayList<Int>()
    var selectedCity: String = StringDecoder2.decode(-604604690511695L)
    var selectedProtocol: String = StringDecoder2.decode(-604608985478991L)
    var connectingLiveData = MutableLiveData(false)
    var serversLiveData = MutableLiveData<ServersAllInfo?>(null)
    val isLoadingServers = AtomicBoolean(false)
    val isPinging = AtomicBoolean(false)

    /**
     * Both dispatchers are created on first use rather than at object initialization; client and
     * database are what pull them in.
     */
    internal val clientDispatcher by lazy { SupportDispatcher() }
    internal val databaseDispatcher by lazy { IoDispatcher() }
    /**
     * Built on first access from a config bound to appContext and its own Gson instance, which is
     * separate from the gson property further down.
     */
    val client by lazy {
        SupportClient(clientDispatcher, ClientBuilderConfig(context = appContext), Gson())
    }
    /**
     * Obtained through AppDatabase.getInstance the first time it is read, so it depends on
     * appContext already being set.
     */
    private val database by lazy { AppDatabase.getInstance(appContext, databaseDispatcher) }

    /**
     * A concurrent queue, so producers and consumers on different threads can offer and poll
     * without extra locking.
     */
    var eventQueue = ConcurrentLinkedQueue<Any>()
    var connectedLiveData = MutableLiveData(false)
    var autoReconnect = true
    var statusTextLiveData = MutableLiveData<String>()
    var ipLiveData = MutableLiveData<String>()
    var durationLiveData = MutableLiveData<String>()
    var speedLiveData = MutableLiveData<Float>()
    var downloadSpeedsLiveData = MutableLiveData<List<Float>>()
    var uploadSpeedsLiveData = MutableLiveData<List<Float>>()
    var pingValueLiveData = MutableLiveData<Int>()
    val canReconnect = AtomicBoolean(true)
    var vipLiveData = MutableLiveData(false)
    var updateAvailableLiveData = MutableLiveData(false)
    val permissionLiveData = MutableLiveData<Boolean>()
    var disconnectedLiveData = MutableLiveData(false)
    val refreshLiveData = MutableLiveData(false)
    var serverHost: String = StringDecoder2.decode(-604613280446287L)
    var serverPort: String = StringDecoder2.decode(-604617575413583L)
    var selectedServerId = -1
    var lastPingTime = -1L
    val pingsLiveData = MutableLiveData<ConcurrentHashMap<String, Int>>()
    val pingProgressLiveData = MutableLiveData<Int>()
    /**
     * These maps are separate from pingMap and pingTimeMap, which are the ones updateMinPing and
     * clearPings work on.
     */
    val pings = ConcurrentHashMap<String, Int>()
    val pingTimes = ConcurrentHashMap<String, Long>()
    private var savedCount = -1
    var selectedCityId = -1
    var lastServerName: String = StringDecoder2.decode(-604621870380879L)
    var adsLoadedLiveData = MutableLiveData(false)
    private var currentServers = HashSet<BlockInfo>()
    private var lastError = -1
    var trafficLimit = -1
    var expiryTime = -1L
    var lastCityIndex = -1
    var selectedLocation = -1
    var lastProtocolIndex = -1
    var lastSyncTime = -1L

    fun setPendingIndex(value: Int) {
        pendingIndex = value
    }

    // Loads the stored count once and caches it.
    suspend fun fetchCount(): Int {
        // -1 marks "not loaded yet". For example, if storage holds 12, the first call caches 12
        // and later calls return 12 without reading storage. If storage itself returns -1, every
        // call reads again.
        if (lastError == -1) {
            lastError = LiveSettings.getStoredCount()
        }
        return lastError
    }

    // Persists the count only when it changed.
    suspend fun updateCount(count: Int) {
        // savedCount starts at -1, so the first call with any other value writes. updateCount(5)
        // called twice writes once. It does not touch lastError, so fetchCount keeps returning
        // whatever it cached earlier.
        if (savedCount != count) {
            savedCount = count
            LiveSettings.saveCount(savedCount)
        }
    }

    private var initialized = false
    private var checkingInProgress: Boolean = false
    private var levelValue = 0
    var cachedId: String? = null
        get() {
            if (TextUtils.isEmpty(field)) {
                field = DeviceInfo.getLocaleString()
            }

            return field
        }
        private set

    private var autoRenewEnabled: Boolean?= null
    private var cachedBoolFlagC: Boolean? = null
    private var cachedStringC: String?= null
    private val cachedIntIds: ArrayList<Int> = ArrayList<Int>()
    private val selectedIds: ArrayList<Int> = ArrayList<Int>()

    // Title and message for the dialog, chosen by the current status code.
    suspend fun loadDialogText(context: Context): Pair<String, String> {
        // The status code from fetchCount picks the title and message. Codes 11 to 14 and 21 to 24
        // each pick a different inner string, and every other code, including the -1 "not loaded"
        // value, falls to the default pair.
        val errorCode = fetchCount()
        return when (errorCode) {
            // For codes 11 to 14 the title is R.string.f0 formatted with a per-code string, and
            // the message is R.string.ez formatted with fetchDays(). For example, 12 gives f0 with
            // hi.
            11 -> Pair(
                context.resources.getString(R.string.f0, context.resources.getString(R.string.hg)),
                context.resources.getString(R.string.ez, fetchDays())
            )

            12 -> Pair(
                context.resources.getString(R.string.f0, context.resources.getString(R.string.hi)),
                context.resources.getString(R.string.ez, fetchDays())
            )

            13 -> Pair(
                context.resources.getString(R.string.f0, context.resources.getString(R.string.he)),
                context.resources.getString(R.string.ez, fetchDays())
            )

            14 -> Pair(
                context.resources.getString(R.string.f0, context.resources.getString(R.string.hk)),
                context.resources.getString(R.string.ez, fetchDays())
            )

            // For codes 21 to 24 the title is always R.string.ey, and the message is R.string.ex
            // formatted with getAccessToken() and a per-code string. For example, 22 gives ex with
            // the token and hh. getAccessToken throws NullPointerException if storage returns
            // null.
            21 -> Pair(
                context.resources.getString(R.string.ey),
                context.resources.getString(
                    R.string.ex,
                    getAccessToken(),
                    context.resources.getString(R.string.hf)
                )
            )

            22 -> Pair(
                context.resources.getString(R.string.ey),
                context.resources.getString(
                    R.string.ex,
                    getAccessToken(),
                    context.resources.getString(R.string.hh)
                )
            )

            23 -> Pair(
                context.resources.getString(R.string.ey),
                context.resources.getString(
                    R.string.ex,
                    getAccessToken(),
                    context.resources.getString(R.string.hd)
                )
            )

            24 -> Pair(
                context.resources.getString(R.string.ey),
                context.resources.getString(
                    R.string.ex,
                    getAccessToken(),
                    context.resources.getString(R.string.hj)
                )
            )

            else -> Pair(
                context.resources.getString(R.string.ha),
                context.resources.getString(R.string.hc)
            )
        }
    }

    private lateinit var currentSession: VipInfo
    private var accountToken: String? = null
    private val initialized2 = AtomicBoolean(true)
    private var pendingItems: List<Any> = ArrayList<Any>()
    private val busy = AtomicBoolean(false)
    /**
     * The in-memory token changes at once; the write runs later in a launched
     * StringStoreCoroutine, so a read of storage right after this call can still see the old
     * value.
     */
    fun setCurrentKey(str: String) {
        if (accountToken != str) {
            accountToken = str

            val scope = CoroutineScopeFactory.create(AppDispatchers.dispatcher())
            CoroutineLauncher.launch(scope, null, null, StringStoreCoroutine(str, null), 3, null)
        }
    }

    fun setItems(list: List<Any>) {
        pendingItems = list
    }

    /**
     * cachedBoolFlagC is also the cache hasValidLicense reads, so calling this changes what
     * hasValidLicense returns without a storage read.
     */
    fun setEnabled(flag: Boolean) {
        if (cachedBoolFlagC != flag) {
            cachedBoolFlagC = flag

            val scope = CoroutineScopeFactory.create(AppDispatchers.dispatcher())
            CoroutineLauncher.launch(scope, null, null, SetFlagCoroutine(flag, null), 3, null)
        }
    }

    /**
     * Sets the cache that pendingFlag, loadRestrictedFlag and setAutoRenewEnabled share, without
     * persisting it. A non-null value stops loadRestrictedFlag from reading storage, and
     * setAutoRenewEnabled with the same value then skips its write.
     */
    fun setOptionalFlag(b: Boolean?) {
        autoRenewEnabled = b
    }

    /**
     * levelValue starts at 0 in memory, so an early setLevel(0) writes nothing.
     */
    fun setLevel(value: Int) {
        if (value != levelValue) {
            levelValue = value
            VpnSettings.saveLevel(value)
        }
    }

    /**
     * Only sets initialized. isReady() reads the separate isConnecting flag, not this one.
     */
    fun setReady(z: Boolean) {
        initialized = z
    }


    private var deviceId2: String? = null
    private var deviceId3: String? = null

    // 挂断计数（持久化）
    private var hangupCount: Int = 0

    // 累计流量（持久化）
    private var totalTraffic: Long = 0L

    /**
     * 设置应用Context
     */
    fun setAppContext(context: Context) {
        appContext = context
    }

    suspend fun setHangupCount(count: Int) {
        // Called only to make sure pendingCode is loaded; its result is not used here.
        fetchPendingCode()

        // Positive counts are added, zero resets a non-zero total, and negative counts do nothing.
        // For example, with a total of 2, calling with 3 saves 5, calling with 0 then saves 0, and
        // calling with -1 changes nothing.
        if (count > 0) {
            // 增加挂断计数
            hangupCount += count
            VpnSettings.saveConnectCount(hangupCount)
        } else if (count == 0 && hangupCount != 0) {
            // 显式设为0
            hangupCount = 0
            VpnSettings.saveConnectCount(0)
        }
    }


    suspend fun loadCachedFlag(): Boolean {
        // autoConnectFlag is shared with setAutoConnectFlag; it is unrelated to autoConnect and
        // autoConnectEnabled, which have their own setters.
        if (autoConnectFlag == null) {
            autoConnectFlag = VpnSettings.getAutoConnect()
        }
        return autoConnectFlag!!
    }

    suspend fun setAutoConnectFlag(flag: Boolean) {
        // Writes only when the value changes. The cache starts null, so a first call before
        // loadCachedFlag always writes.
        if (autoConnectFlag != flag) {
            autoConnectFlag = flag
            VpnSettings.saveAutoConnect(flag)
        }
    }



    /**
     * 添加流量（累加）
     */
    suspend fun addTraffic(traffic: Long) {
        // Loads accumulatedTraffic into its cache first; the total below is kept in the separate
        // totalTraffic field.
        fetchTimestamp()

        // The same rules as setHangupCount apply. For example, with 1000 accumulated,
        // addTraffic(500) saves 1500, and addTraffic(0) saves 0.
        if (traffic > 0) {
            // 增加流量（累加）
            totalTraffic += traffic
            VpnSettings.saveTraffic(totalTraffic)
        } else if (traffic == 0L && totalTraffic != 0L) {
            // 显式设为0
            totalTraffic = 0L
            VpnSettings.saveTraffic(0L)
        }
    }


    // 供外部调用的方法：获取当前sessionToken
    fun getSessionToken(): String? {
        // Returns deviceId3, which setEmail writes, and updateUserInfo in turn calls setEmail.
        return deviceId3
    }

    // 供外部调用的方法：获取当前deviceId
    fun getDeviceId(): String {
        // 1. 如果已有值，直接返回
        if (!deviceId2.isNullOrEmpty()) {
            Logger.log("直接返回deviceId:$deviceId2")
            return deviceId2.toString()
        }

        // 2. 从DataStore获取
        loadDeviceId()
        deviceId2 = VpnSettings.getStringValue()
        Logger.log("从dataStore获取deviceId:" + deviceId2)

        return deviceId2.toString()
    }


    private var activeConfig: UserInfo? = null


    // 供外部调用的方法：检查配置是否有效
    fun hasActiveConfig(): Boolean {
        // All three checks must pass: activeConfig is set, emailStatus is 1, and email is
        // non-empty. activeConfig is filled by loadUserInfo and cleared by resetConnection;
        // updateUserInfo writes accountConfig, a different field.
        return activeConfig != null && activeConfig?.emailStatus == 1 && activeConfig?.email?.isNotEmpty() == true
    }

    /**
     * 检测当前 App 编译类型是否为 Google Play 版本
     * 规则：包名版本号 < 30000 即为 Google Play 版本
     */
    fun isGooglePlayBuild(): Boolean {
        return try {
            val packageInfo = ItsApp.accessors.pkgManager?.getPackageInfo(
                ItsApp.accessors.appContext?.packageName ?: StringDecoder2.decode(-354972601333583L), 0)
            // From API 28 the long version code is read; older APIs fall back to the int
            // versionCode widened to Long. A null package info makes the !! throw, and the catch
            // below turns that into true.
            val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo?.longVersionCode
            } else {
                packageInfo?.versionCode?.toLong()
            }!!
            // For example, version code 29999 gives true and 30000 gives false.
            val isGp = versionCode < 30000
            Logger.log("isGp::" + isGp)
            isGp
        } catch (e: Exception) {
            Logger.log("error:" + e.message)
            Logger.log("isGp::" + true)
            true // 出错时默认 true
        }
    }

    private var _messageLiveData = MutableLiveData<String>()

    private var _simOperator: String? = null

    /**
     * 获取缓存的运营商信息，为空时重新读取
     */
    val simOperator: String?
        get() {
            // Same refill rule as cachedId: an empty or null cache is read again from
            // DeviceInfo.getSimOperator on every access until it holds text.
            if (TextUtils.isEmpty(_simOperator)) {
                _simOperator = DeviceInfo.getSimOperator()
            }
            return _simOperator
        }


    private var _connectedLiveData = MutableLiveData(false)

    // ================== 通用资源 ==================
    private val isAutoMode = AtomicBoolean(true)

    private var profileSet: HashSet<BlockInfo>? = null

    val profiles: HashSet<BlockInfo>?
        get() = profileSet

    /**
     * This getter always returns false.
     */
    val isStoppingVpn: Boolean
        get() = false

    private var currentRetryCount: Int = 0

    val retryCount: Int
        get() = currentRetryCount

    private val loadingLiveData2 = MutableLiveData<Boolean>()

    fun getLoadingLiveData(): MutableLiveData<Boolean> {
        return loadingLiveData2
    }

    fun getOperationMode(): Int {
        return operationMode
    }


    var token: String? = null

    var cachedString: String? = null

    
    var cachedFlag: Boolean? = null

    
    var host: String? = null
        private set

    var autoConnect: Boolean? = null
        private set

    var autoConnectFlag: Boolean? = null

    var selectedTab: Int = 0

    var disabledState: Int = 0

    var state: Int = 0

    
    val intLiveData = MutableLiveData<Int>()

    
    val errorStateLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    
    val loadedLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    
    var signalLevelLiveData: MutableLiveData<Float>? = null

    
    var connectingState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    
    var objectList: List<Any> = ArrayList()
    var stateFlag: Boolean = false
    
    /**
     * lazyOf wraps a value that is already computed, so the HandlerThread is created and started
     * as soon as the object initializes, not on first use.
     */
    private val lazyDispatcher = lazyOf(HandlerThread(StringDecoder2.decode(-262141295062991L)).apply { start() })
    
    /**
     * Also built eagerly, and it calls getWorkerThread(); it depends on lazyDispatcher being
     * initialized first. Property initializers run in textual order, so moving this line above the
     * one before it would fail.
     */
    private val lazyClient = lazyOf(Handler(getWorkerThread().looper))

    
    var activeSession: VipInfo? = null
        private set

    
    var itemList = ArrayList<FilterItem>()

    
    private var serverList: ArrayList<FilterItem>? = null

    
    var selectedOption: Int = 0
        private set
    var actionScheduler: LoadingDialog? = null
        private set
    var connectStartTime: Long = 0L
        private set
    /**
     * Reads connectingState and treats an unset value as false. It is unrelated to the private
     * isConnecting field further down.
     */
    suspend fun isConnecting(): Boolean {
        return connectingState.value ?: false
    }

    
    fun getWorkerThread(): HandlerThread = lazyDispatcher.value

    /**
     * The Handler is bound to the worker thread's looper, so posted work runs on that
     * HandlerThread, not on the main thread.
     */
    fun getMainHandler(): Handler = lazyClient.value

    val pendingFlag: Boolean?
        get() = this.autoRenewEnabled

    fun setInBackground(flag: Boolean) {
        // autoConnect is also the cache checkSubscribed reads, so this setter changes what
        // checkSubscribed returns.
        if (this.autoConnect != flag) {
            this.autoConnect = flag
            CoroutineLauncher.launch(CoroutineScopeFactory.create(AppDispatchers.dispatcher()), block = SetInBackgroundCoroutine(flag))
        }
    }

    suspend fun setSelectedTab(index: Int) {
        if (this.selectedTab != index) {
            this.selectedTab = index
            VpnSettings.saveSelectedTab(index)
        }
    }

    /**
     * A null action is ignored. A non-null action becomes the dismiss callback of actionScheduler,
     * and nothing happens when actionScheduler is null.
     */
    fun setPendingAction(action: (() -> Unit)?) {
        if (action != null) {
            this.actionScheduler?.setOnDismiss(action)
        }
    }

    fun setServers(list: ArrayList<FilterItem>) {
        this.itemList = list
    }

    fun initializeWithContext(context: Context, fragmentManager: FragmentManager) {
        // The start time is recorded right after the init coroutine is launched; runAfterDelay
        // measures its one-second window from this stamp.
        CoroutineLauncher.launch(AppScopes.applicationScope, AppDispatchers.io(), block = InitializeCoroutine(fragmentManager, context))
        this.connectStartTime = System.currentTimeMillis()
    }

    fun runAfterDelay(action: () -> Unit) {
        // Waits out what is left of 1000 ms since initializeWithContext. For example, 300 ms after
        // start the delay is 700; after 1500 ms it is -500, which is passed to dismissDelayed
        // unchanged.
        val remainingTime = (1000) - (System.currentTimeMillis() - connectStartTime)
        this.actionScheduler?.dismissDelayed(remainingTime) { action.invoke() }
    }

    suspend fun loadFlag() {
        if (this.cachedFlag == null) {
            this.cachedFlag = VpnSettings.isAutoRenew()
        }
    }

    suspend fun loadAccountToken() {
        // An empty or null token is reloaded on each call; once a non-empty value is cached,
        // storage is not read again.
        if (TextUtils.isEmpty(this.accountToken)) {
            this.accountToken = VpnSettings.getAccessToken()
        }
    }

    suspend fun loadSelectedCity() {
        if (this.activeServer == null) {
            this.activeServer = VpnSettings.cacheUserSelectServer()
        }
    }

    /**
     * Clears the token, the active city, the option, the config and the session. The BooleanRefs
     * record which of these actually changed, so ResetConnectionCoroutine receives the changed
     * parts.
     */
    fun resetConnection() {
        this.token = null
        VpnSettings.clearKey(StringDecoder2.decode(-355105745319759L))
        val cityChanged = Ref.BooleanRef()
        if (this.activeServer != null) {
            this.activeServer = null
            cityChanged.element = true
            // connectingState is posted true only when a city was actually cleared.
            this.connectingState.postValue(true)
        }
        val speedyChanged = Ref.BooleanRef()
        if (this.selectedOption != 0) {
            this.selectedOption = 0
            speedyChanged.element = true
        }
        val dnsChanged = Ref.BooleanRef()
        if (this.activeConfig != null) {
            this.activeConfig = null
            dnsChanged.element = true
        }
        val sessionChanged = Ref.BooleanRef()
        // The session is always cleared and always flagged as changed, even if it was already
        // null.
        this.activeSession = null
        sessionChanged.element = true
        // Every flag is set before the launch, so the coroutine sees final values.
        CoroutineLauncher.launch(CoroutineScopeFactory.create(AppDispatchers.dispatcher()), block = ResetConnectionCoroutine(cityChanged, speedyChanged, sessionChanged, dnsChanged))
    }

    fun clearLastToken() {
        this.token = null
    }

    /**
     * Selects the given city if it is in the server list for the current server type;
     * otherwise clears the selection and resets the server type.
     */
    suspend fun selectCity(city: CityServers?): Boolean {
        // A null or placeholder city is refused at once, and the current selection is left
        // untouched.
        if (city == null || city.isPlaceholder) {
            return false
        }
        val referenceSpeedy = city.isFromSpeedyUnlocked
        // A city from the speedy list always uses type 0, whatever selectedOption holds. Types 1,
        // 2 and 3 map to the stream, bit and game lists; any other value maps to the speedy list.
        val serverType = if (referenceSpeedy) 0 else this.selectedOption
        val allServers = getUserProfile()
        val targetList: List<CityServers>? = when (serverType) {
            1 -> {
                allServers?.streamServers
            }
            2 -> {
                allServers?.bitServers
            }
            3 -> {
                allServers?.gameServers
            }
            else -> {
                allServers?.speedyServers
            }
        }
        // A missing profile, a missing list or an empty list returns false without clearing the
        // current selection.
        if (allServers == null || targetList == null) {
            return false
        }
        if (targetList.isNullOrEmpty()) {
            return false
        }
        // Cities match by cityId, so the entry taken from the list replaces the instance that was
        // passed in.
        val allServers3 = targetList.firstOrNull { it.cityId == city.cityId }
        if (allServers3 != null) {
            if (referenceSpeedy) {
                val configs = getUserProfile()?.dnsIps
                // For speedy cities the DNS entry whose nation equals the city abbreviation,
                // ignoring case, is folded into a copy. If no entry matches, control falls through
                // to the clearing branch below.
                val matchedConfig = configs?.firstOrNull { allServers3.abbreviation.equals(it.nation, ignoreCase = true) }
                if (matchedConfig != null) {
                    val updated = allServers3.copyWithOtherService(matchedConfig.toServerInfo(), true)
                    this.activeServer = updated
                    CoroutineLauncher.launch(CoroutineScopeFactory.create(AppDispatchers.dispatcher()), block = SettingsSaveCoroutine())
                    return true
                }
            } else {
                // The cache-clearing coroutine runs only when the selection really changes, but
                // true is returned either way.
                if (this.activeServer != allServers3) {
                    this.activeServer = allServers3
                    CoroutineLauncher.launch(CoroutineScopeFactory.create(AppDispatchers.dispatcher()), block = ClearCacheSuspendLambda())
                }
                return true
            }
        }
        // Reached when the city is not in the list, or when a speedy city has no matching DNS
        // entry. For example, with selectedOption 2 and city 7 missing from bitServers,
        // activeServer becomes null, selectedOption becomes 0 and false is returned.
        this.activeServer = null
        val optionChanged = Ref.BooleanRef()
        if (this.selectedOption != 0) {
            this.selectedOption = 0
            optionChanged.element = true
        }
        this.connectingState.postValue(true)
        CoroutineLauncher.launch(CoroutineScopeFactory.create(AppDispatchers.dispatcher()), block = ClearCacheIfSetSuspendLambda(optionChanged))
        return false
    }

    /**
     * Returns true when no city is set or the set city is a placeholder.
     */
    fun needsCitySelection(): Boolean {
        val current = this.activeServer
        if (current != null) {
            if (!current.isPlaceholder) {
                return false
            }
        }
        return true
    }

    fun setSelectedCity(city: CityServers?) {
        this.activeServer = city
    }

    fun setSelectedOption(i: Int) {
        this.selectedOption = i
    }

    fun setDisabledState(flag: Boolean?) {
        val value = flag ?: return
        // The stored state is inverted: false is kept as 1 and true as 0. disabledState starts at
        // 0, so a first setDisabledState(true) changes nothing, while setDisabledState(false)
        // stores 1, persists and tells vpnManager false.
        val stateInt = if (!value) 1 else 0
        if (this.disabledState != stateInt) {
            this.disabledState = stateInt
            CoroutineLauncher.launch(CoroutineScopeFactory.create(AppDispatchers.dispatcher()), block = SetDisabledStateCoroutine(value))
            Feature.vpnHolder.vpnManager.setVpnRunning(value)
        }
    }

    /**
     * Throws NullPointerException until loadItemList has filled serverList.
     */
    fun getServerList(): ArrayList<FilterItem> = this.serverList!!

    /**
     * This and the next two properties are aliases: each returns another LiveData field, so values
     * posted under one name are seen by observers of the other.
     */
    val autoConnectLiveData: MutableLiveData<Boolean>
        get() = this.loadingLiveData

    val reconnectLiveData: MutableLiveData<Boolean>
        get() = this.loadedLiveData

    val servers: ArrayList<FilterItem>
        get() = this.itemList

    val vpnActiveLiveData: MutableLiveData<Boolean>
        get() = this.errorStateLiveData


    val disconnectingFlag = AtomicBoolean(false)

    /**
     * -100 marks "not loaded" for initLastSyncTime; setRetryDelay overwrites the field, and
     * isCacheValid reads it.
     */
    private var lastUpdateTime = -100L

    private var connected: Boolean? = null

    private var accountInfo: PurchaseInfo? = null

    private var cachedInt: Int = 0

    private var selectedCount = 0

    private var cachedBoolTrue: Boolean? = null

    var prefetchHost: String? = null
    private var prefetchAddress: String? = null

    private var isLocalCached: Boolean? = null

    private val gsonLazy = lazy { Gson() }
    val gson: Gson get() = gsonLazy.value


    val connecting = AtomicBoolean(false)

    var currentIp: String? = null


    var isOperationRunning: Boolean = false
    private var activeCount: Int = 0

    var allowBackground: Boolean = false
    private lateinit var messageLiveData2: MutableLiveData<String>
    private lateinit var messageLiveData3: MutableLiveData<String>
    lateinit var detailLiveData: MutableLiveData<String>
    lateinit var chartDataLiveData: MutableLiveData<List<Float>>
    lateinit var downloadHistoryLiveData: MutableLiveData<List<Float>>
    val pollingFlag = AtomicBoolean(false)

    private lateinit var connectedLiveData3: MutableLiveData<Boolean>
    private lateinit var enabledLiveData: MutableLiveData<Boolean>

    private var lastError2: String? = null


    var gpReviewFlag3: Boolean = false

    var idListsByKey: HashMap<String, List<Int>>? = null
    val statsMapLiveData = MutableLiveData<ConcurrentHashMap<String, Int>>()
    private var connectedServers: HashSet<BlockInfo> = HashSet()

    suspend fun fetchAndStoreCount() {
        activeCount = VpnSettings.getSelectedIndex()
    }

    fun initLastSyncTime() {
        if (lastUpdateTime == -100L) {
            lastUpdateTime = VpnSettings.readLastSyncTime()
        }
    }

    fun restorePendingSet() {
        val json = Feature.instance.prefs.pendingSet
        // Empty JSON and one decoded marker value are skipped. Otherwise the stored set is parsed
        // as HashSet<BlockInfo> and merged in; entries equal under BlockInfo.equals are not added
        // twice.
        if (!TextUtils.isEmpty(json) && json != StringDecoder2.decode(-347855840524111L)) {
            val set: HashSet<BlockInfo> = gson.fromJson(json, object : TypeToken<HashSet<BlockInfo>>() {}.type)
            if (set.size > 0) {
                connectedServers.addAll(set)
            }
            // Once more than 20 entries are pending, hand a copy off for saving and start over
            if (connectedServers.size > 20) {
                // Once the set passes 20 entries it is copied and then cleared. The lambda
                // captures the copy, so clearing the live set does not empty what saveNodeDelta
                // receives. For example, 15 held plus 8 new distinct entries gives 23, which
                // triggers this.
                val backupSet = HashSet<BlockInfo>()
                backupSet.addAll(connectedServers)
                connectedServers.clear()
                u2bf_2.ʼ(u6e5_2.ˏ(u1508_2.ᐝ()), null, null, {
                    saveNodeDelta(backupSet)
                }, 3, null)
            }
        }
    }

    fun refresh(forceUpdate: Boolean) {
        // Runs when forced or when itemList is empty. proxyConfig is replaced only while it is
        // null or its ˏ() check returns true, so a held config whose ˏ() is false blocks a new
        // initializeDefaultConfig run.
        if (forceUpdate || itemList.size <= 0) {
            if (proxyConfig == null || proxyConfig!!.ˏ()) {
                proxyConfig = u2bf_2.ʼ(ue40_2.ˑ, null, null, {
                    initializeDefaultConfig()
                }, 3, null)
            }
        }
    }

    fun setConnectedState(flag: Boolean) {
        // connected is the cache loadConnected reads. The lambda calls saveFlag, which compares
        // against isSubscribed, a separate cache.
        if (connected != flag) {
            connected = flag
            u2bf_2.ʼ(u6e5_2.ˏ(u1508_2.ᐝ()), null, null, {
                saveFlag(flag)
            }, 3, null)
        }
    }

    fun hasQuotaLeft(): Boolean {
        // A missing account counts as 100, so hasQuotaLeft is false until ensureServerConfig or
        // setSubscription provides one. For example, a status of 40 gives true.
        val used = accountInfo?.getSubStatus() ?: 100
        return used < 100
    }

    suspend fun loadCachedFlag2(): Boolean {
        if (cachedBoolFlagA == null) {
            cachedBoolFlagA = VpnSettings.fetchCachedFlag()
        }
        return cachedBoolFlagA!!
    }

    // Returns the later of the cached server time and the current time
    fun getCorrectedTime(): Long {
        // cachedDate is -1 until ensureExpiry loads it, so before that the current time always
        // wins.
        val timeLong = cachedDate
        // The epoch milliseconds from Calendar.time do not depend on the zone passed in; the zone
        // only matters for calendar fields, which are not read here.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(StringDecoder2.decode(-354697723426639L)))
        val time = calendar.time.time
        Logger.writer.log("对比缓存的服务器时间和本地时间  serverTime:${timeLong}   time:${time} ")
        return if(time > timeLong)time else timeLong
    }

    suspend fun loadConnected(): Boolean {
        if (connected == null) {
            connected = VpnSettings.isPurchaseValid()
        }
        return connected!!
    }

    fun showGpReview(popGpReview: () -> Unit) {
        u2bf_2.ʼ(ue40_2.ˑ, null, null, {
            // The review flag is cleared before the age check, so a skipped attempt still uses up
            // the flag.
            if (loadGpReviewFlag()) {
                storeGpReviewFlag(false)
                val currentTime = System.currentTimeMillis()
                val lastTime = loadCachedCounter()
                val deltaMs = currentTime - lastTime
                // toDays truncates. For example, 8 days since the last prompt shows it again,
                // while 7 days and 23 hours counts as 7 and is skipped. A stored time of 0 or
                // below always passes.
                val diffDays = lastTime > 0L && TimeUnit.MILLISECONDS.toDays(deltaMs) > 7L
                if (!diffDays && lastTime > 0L) return@ʼ
                storeDailyResetFlag(false)
                storeCachedCounter(currentTime)
                u2bf_2.ʼ(u6e5_2.ˏ(u1508_2.ᐝ()), null, null, {
                    popGpReview.invoke()
                }, 3, null)
            }
        }, 3, null)
    }

    fun loadDeviceId() {
        // A stored ID is reused. Otherwise a new one is built as "4" followed by the MD5 of the
        // device UUID, posted to the app LiveData and saved.
        deviceId2 = VpnSettings.getStringValue()
        if (!deviceId2.isNullOrEmpty()) {
            return
        }

        Logger.writer.log(StringDecoder2.decode(-342276678006607L))
        val uuid = VpnSettings.getDeviceUuid()

        deviceId2 = "4${AppUtils.md5(uuid)}"
        ItsApp.accessors.getValueLiveData().postValue(deviceId2)
        VpnSettings.saveDeviceId(deviceId2.toString())
    }

    /**
     * Does the same as loadDeviceId, except that it does not post to LiveData, and it returns the
     * ID.
     */
    fun loadDeviceIdBlocking(): String {
        deviceId2 = VpnSettings.getStringValue()

        if (deviceId2.isNullOrEmpty()) {
            Logger.writer.log(StringDecoder2.decode(-342336807548751L))

            val uuid = VpnSettings.getDeviceUuid()
            deviceId2 = "4${AppUtils.md5(uuid)}"
            VpnSettings.saveDeviceId(deviceId2.toString())

            Logger.writer.log("loadDeviceIdBlocking使用UUID生成2 deviceId: $deviceId2")
        }

        return deviceId2.toString()
    }

    /**
     * -1 until fetchServerCode loads it; getOperationMode returns it as is, so it reports -1
     * before that load, and setOperationMode writes through to storage.
     */
    private var operationMode: Int = -1

    suspend fun fetchServerCode(): Int {
        if (operationMode == -1) {
            operationMode = VpnSettings.fetchServerCode()
        }
        return operationMode
    }

    private var connectedLiveData2: MutableLiveData<Boolean> = MutableLiveData()

    private var cachedBoolFlagA: Boolean? = null
    private var cachedIntLiveData: MutableLiveData<Int> = MutableLiveData()

    private var proxyConfig: u1d53_2? = null

    suspend fun loadItemList(): ArrayList<FilterItem> {
        // Loaded once. getServerList depends on this having run.
        if (serverList == null) {
            serverList = VpnSettings.getFilterList()
        }
        return serverList!!
    }

    suspend fun loadRestrictedFlag(): Boolean {
        if (autoRenewEnabled == null) {
            autoRenewEnabled = VpnSettings.fetchRestrictedFlag()
        }
        return autoRenewEnabled!!
    }

    var cachedCounter: Long = 0


    // Members used here, declared elsewhere in this object:
    // val gson: Gson
    // suspend fun getServerConfig(): SniProxyInfo?

    private val encodedValueOne: String = StringDecoder2.decode(-355213119502159L)
    private val encodedValueTwo: String = StringDecoder2.decode(-581626615478095L)

    private var progressStateLiveData: MutableLiveData<Boolean>? = null
    private var pendingCode: Int = -1
    private var accumulatedTraffic: Long = -1L
    private var statusCode: Int = 0
    private var cachedValue: String? = null
    private val initializing = AtomicBoolean(true)
    private var cachedLabel: String? = null
    private var cachedCount = 0
    private var cachedFlagB: Boolean? = null
    private var storedCount = 0
    private var cachedDate: Long = -1L
    val connectedState: MutableLiveData<Boolean>? get() = connectedLiveData
    val progressState: MutableLiveData<Boolean>? get() = progressStateLiveData
    suspend fun ensureServerConfig() {
        // Fills accountInfo, the purchase that hasQuotaLeft and setSubscription use.
        if (accountInfo == null) {
            accountInfo = VpnSettings.getPurchase()
        }
    }

    val lastUpdate: Long get() = cachedTime
    suspend fun fetchPendingCode(): Int {
        if (pendingCode == -1) {
            pendingCode = VpnSettings.getPendingCode()
        }
        return pendingCode
    }

    suspend fun ensureDeviceId() {
        // Fills the @JvmField deviceId; getDeviceId and loadDeviceId work on deviceId2 instead.
        if (deviceId == null) {
            deviceId = VpnSettings.getDeviceId()
        }
    }

    suspend fun fetchTimestamp(): Long {
        // Caches into accumulatedTraffic, which is separate from totalTraffic used by addTraffic.
        if (accumulatedTraffic == -1L) {
            accumulatedTraffic = VpnSettings.getTimestamp()
        }
        return accumulatedTraffic
    }

    suspend fun ensureExpiry() {
        // cachedDate is what getCorrectedTime compares against the clock.
        if (cachedDate == -1L) {
            cachedDate = VpnSettings.getExpiry()
        }
    }

    fun setRetryDelay(delay: Long) {
        // Overwrites the value isCacheValid checks and the -100 marker initLastSyncTime looks for,
        // so a later initLastSyncTime no longer reads storage.
        lastUpdateTime = delay
    }

    suspend fun checkConnected(): Boolean {
        if (cachedFlagB == null) {
            // A stored status of 2 counts as not connected
            cachedFlagB = VpnSettings.getConnectionStatus() != 2
        }
        return cachedFlagB!!
    }

    val statusCode2: Int get() = statusCode
    val currentCount: Int get() = storedCount
    val settings: UserInfo? get() = activeConfig

    fun setAccountToken(token: String?) {
        accountToken = token
    }

    fun setCachedId(id: String) {
        cachedId = id
    }

    val currentValue: String? get() = cachedValue

    suspend fun loadNationServers(nation: String): ProxyConfig {
        // The base config comes from the getServerConfig cache, so repeated calls read storage at
        // most once.
        val baseServerInfo = getServerConfig()

        // Only segments with a type below 100 feed the pools; types 103 and 104 are picked up
        // separately further down.
        val segments = baseServerInfo?.sniProxyList
            ?.filter { it.type < 100 }
            ?: emptyList()
        val ruleSegments = mutableListOf<List<String>>()
        val addressPools = mutableListOf<List<String>>()
        var ruleSegment1: List<String>? = null
        var ruleSegment2: List<String>? = null
        for (it2 in segments) {
            // Type 1 segments use their first server, the others the server of the given nation
            val encoded2 =
                if (it2.type == 1) it2.servers?.get(0)?.ips else it2.servers?.firstOrNull { it1 ->
                    it1.country.equals(
                        nation, true
                    )
                }?.ips
            // Segments with no encoded addresses are skipped. A type 1 segment whose servers list
            // is empty throws IndexOutOfBoundsException on get(0) before reaching this check.
            if (!(encoded2 == null || encoded2.isEmpty())) {
                val rulesX = it2.rules

                var addresses2: List<String>? = null
                try {
                    // The addresses are shift-decoded, Base64-decoded with default flags, read as
                    // UTF-8 and parsed as a JSON string list. Any failure leaves addresses2 null,
                    // so only that segment is dropped.
                    val enc2 = ProxyApi.decodeShifted(encoded2)
                    val byte2 = Base64.decode(enc2, 0)
                    val txt2 = String(byte2, Charsets.UTF_8)
                    val type2 = object : TypeToken<List<String>>() {}.type
                    val addresses = gson.fromJson<List<String>>(txt2, type2)
                    addresses2 = addresses
                } catch (e: Exception) {
                }

                // A segment is kept only with both addresses and rules, and each is added as one
                // entry. This keeps ruleSegments and addressPools aligned by index, one pair per
                // segment.
                if (addresses2 != null && !addresses2.isNullOrEmpty() && !rulesX.isNullOrEmpty()) {
                    addressPools += addresses2
                    ruleSegments += rulesX
                }
            }
        }
        // The 103 and 104 rule sets are attached only when at least one pool was built. For
        // example, with nation "DE" and a type 2 segment listing only another country, that
        // segment is skipped; if nothing else is left, both stay null.
        if (addressPools.size > 0) {
            ruleSegment1 = getServerConfig()?.sniProxyList?.find { it2 -> it2.type == 103 }?.rules
            ruleSegment2 = getServerConfig()?.sniProxyList?.find { it2 -> it2.type == 104 }?.rules
        }
        val output = ProxyConfig(ruleSegments, addressPools, ruleSegment1, ruleSegment2)
        return output
    }

    @JvmField var apiKey: String? = null
    @JvmField var started: Boolean = false
    @JvmField var vpnConnected: Boolean? = null
    @JvmField var deviceId: String? = null
    @JvmField var serversInfo: ServersAllInfo? = null
    @JvmField var isSubscribed: Boolean? = null
    @JvmField var cachedRegion: String? = null
    @JvmField var cachedChannel: String? = null
    @JvmField var cachedDays: String? = null
    @JvmField var connectCount: Int = 0
    @JvmField var cachedUsername: String? = null

    @JvmField val encodedKeyOne: String = StringDecoder2.decode(-586535763097423L)
    @JvmField val encodedKeyTwo: String = StringDecoder2.decode(-591449205684047L)
    @JvmField val encodedKeyThree: String = StringDecoder2.decode(-595800007554895L)
    @JvmField val encodedKeyFour: String = StringDecoder2.decode(-600155104393039L)

    @JvmField val countLiveData = MutableLiveData<Int>()
    /**
     * -100 is the starting value; getTimeOffset returns it unchanged.
     */
    @JvmField var timeOffset: Long = -100L
    @JvmField var items: List<Any> = ArrayList()
    @JvmField val messageLiveData = MutableLiveData<String>()
    @JvmField val firstRun = AtomicBoolean(true)
    @JvmField val running = AtomicBoolean(false)
    @JvmField var cachedAddress: String? = null
    @JvmField var cachedName: String? = null
    @JvmField var flagLiveData = MutableLiveData<Boolean>()
    @JvmField var accountInfoLiveData = MutableLiveData<PurchaseInfo>()
    @JvmField var loadingLiveData = MutableLiveData<Boolean>()
    @JvmField var downloadSpeeds = MutableLiveData<List<Float>>()
    @JvmField var uploadSpeeds = MutableLiveData<List<Float>>()
    @JvmField var stateLiveData = MutableLiveData<Int>()
    @JvmField var statusLiveData = MutableLiveData<Boolean>()

    // -1 表示尚未从本地存储读取
    @JvmField var savedMode: Int = -1
    @JvmField val pingLiveData = MutableLiveData<ConcurrentHashMap<String, Int>>()
    /**
     * updateMinPing keeps the lowest ping per key here and the time it was recorded in
     * pingTimeMap; clearPings empties both.
     */
    @JvmField val pingMap = ConcurrentHashMap<String, Int>()
    @JvmField val pingTimeMap = ConcurrentHashMap<String, Long>()
    @JvmField var savedProtocol: Int = -1
    @JvmField var level: Int = -1
    @JvmField var successCount: Int = 0
    @JvmField var failCount: Int = 0
    @JvmField var cachedType: Int = -1

    suspend fun getResultCode(): Int {
        // Shares cachedType with setResultCode, so a set value replaces any loaded one and
        // prevents a later load from storage.
        if (cachedType == -1) {
            cachedType = VpnSettings.getResultCode()
        }
        return cachedType
    }

    // 仅保留每个 key 的最小延迟
    fun updateMinPing(key: String, ping: Int): Int {
        val map = pingMap
        var integer = map[key]
        // An equal ping also counts, which refreshes its timestamp. For example, with 80 stored,
        // 120 returns 80 and leaves the time alone, while 50 stores 50 with the current time.
        if (integer == null || integer >= ping) {
            integer = ping
            map[key] = ping
            pingTimeMap[key] = System.currentTimeMillis()
        }
        // Posted on every call, even when nothing changed, and always the same map instance, so
        // observers see its current contents.
        pingLiveData.postValue(map)
        return integer
    }

    /**
     * Returns cachedAddress, which only setDeviceId writes.
     */
    fun getDeviceId2(): String? = cachedAddress

    fun getServersInfo(): ServersAllInfo? = serversInfo

    suspend fun checkSubscribed(): Boolean {
        // Shares autoConnect with setInBackground.
        if (autoConnect == null) {
            autoConnect = VpnSettings.checkSubscription()
        }
        return autoConnect!!
    }

    fun getCachedName(): String? = cachedName

    fun getMessageLiveData(): MutableLiveData<String> = messageLiveData

    suspend fun getSavedProtocol(): Int {
        if (savedProtocol == -1) {
            savedProtocol = VpnSettings.getSavedProtocol()
        }
        return savedProtocol
    }

    fun setResultCode(code: Int) {
        cachedType = code
    }

    suspend fun loadUserInfo() {
        // Token and user info load only the first time; later calls leave activeConfig alone, and
        // the uid is posted only when it is non-empty.
        if (activeConfig == null) {
            token = VpnSettings.getStoredToken()
            activeConfig = VpnSettings.getUserInfo()
            activeConfig?.uid?.takeIf { it.isNotEmpty() }?.let {
                ItsApp.get.getMessageLiveData().postValue(activeConfig?.uid)
            }
        }

        // These two are read from storage on every call, unlike the block above.
        cachedUsername = VpnSettings.getLanguage()
        apiKey = VpnSettings.getApiKey()
        Logger.log("获取本地存储用户信息:$activeConfig")
        // The token itself is never logged; only "***" is logged, and only when the token is
        // non-null.
        Logger.log("获取本地存储用户token:${token?.let { "***" }}")
    }

    fun getFlagLiveData(): MutableLiveData<Boolean> = flagLiveData

    /**
     * A plain, non-suspend variant of the load-once pattern, using -1 for "not loaded".
     */
    fun getProtocolVersion(): Int {
        return if (level == -1) {
            VpnSettings.getVersion().also { level = it }
        } else {
            level
        }
    }

    fun getSortedServers(): List<BlockInfo> {
        // Merges pending entries first. When that pushes the set past 20 it is cleared, and those
        // entries are then missing from this result.
        restorePendingSet()
        return VpnSettings.getAdBlockListSync().apply {
            if (connectedServers.size > 0) addAll(connectedServers)
        }.sortedWith(BlockInfoComparator())
    }

    suspend fun getAccessToken(): String {
        // Shares accessToken with setPrice. A null from storage makes the !! below throw
        // NullPointerException.
        if (accessToken == null) {
            accessToken = VpnSettings.getCachedUsername()
        }
        return accessToken!!
    }

    suspend fun loadProfile() {
        if (activeSession == null) {
            activeSession = VpnSettings.getVipInfo()
        }
    }

    fun getAccountInfoLiveData(): MutableLiveData<PurchaseInfo> = accountInfoLiveData

    fun getItems(): List<Any> = items

    fun getTimezoneMillis(): Long {
        // As in getCorrectedTime, the result is epoch milliseconds whatever zone is passed.
        return Calendar.getInstance(TimeZone.getTimeZone(StringDecoder2.decode(-342190778660687L))).time.time
    }

    fun getTimeOffset(): Long = timeOffset

    /**
     * No value is posted here, but pingLiveData holds this same map, so its observers see it empty
     * on their next read, without being notified.
     */
    fun clearPings() {
        pingMap.clear()
        pingTimeMap.clear()
    }

    fun getStatusLiveData(): MutableLiveData<Boolean> = statusLiveData

    fun getUserProfile(): VipInfo? = activeSession

    fun getCountLiveData(): MutableLiveData<Int> = countLiveData

    fun setVpnConnected(connectedState: Boolean) {
        // vpnConnected starts as null, so the first call always persists, whatever its value.
        if (vpnConnected != connectedState) {
            vpnConnected = connectedState
            CoroutineScope(Dispatchers.IO).launch {
                VpnSettings.saveConnectionState(connectedState)
            }
        }
    }

    suspend fun saveFlag(subscribed: Boolean) {
        if (isSubscribed != subscribed) {
            isSubscribed = subscribed
            VpnSettings.saveFlag(subscribed)
        }
    }

    fun setUserEmail(email: String) {
        // cachedDays starts null, so the first non-null email always writes; the write runs on an
        // IO coroutine after the field has changed.
        if (email != cachedDays) {
            cachedDays = email
            CoroutineScope(Dispatchers.IO).launch {
                VpnSettings.saveUsername(email)
            }
        }
    }

    fun setDeviceId(id: String) {
        cachedAddress = id
    }

    fun setOperationMode(operated: Int) {
        // operationMode starts at -1, so the first call always persists.
        if (operationMode != operated) {
            operationMode = operated
            CoroutineScope(Dispatchers.IO).launch {
                VpnSettings.updatePerformanceLevel(operated)
            }
        }
    }

    fun getAccountTokenOrDefault(defaultEnglish: Boolean): String? {
        // When defaultEnglish is true, an empty token or one equal to the first decoded value
        // returns the second decoded value. Otherwise the token is returned as is, which can be
        // null.
        return if (defaultEnglish && (accountToken == StringDecoder2.decode(-345437773936463L) || TextUtils.isEmpty(accountToken))) {
            StringDecoder2.decode(-345472133674831L)
        } else accountToken
    }

    suspend fun getSavedMode(): Int {
        if (savedMode == -1) {
            savedMode = VpnSettings.getSavedMode()
        }
        return savedMode
    }

    fun loadToken(): String {
        // Empty or null tokens are reloaded on every call. If storage also gives null, toString()
        // returns the text "null".
        if (token.isNullOrEmpty()) {
            token = VpnSettings.getStoredToken()
            Logger.log("从dataStore中获取token:${token?.let { "***" }}")
        } else {
            Logger.log("直接获取token:" + token?.let { "***" })
        }
        return token.toString()
    }

    private var attemptCount = -1
    private val counterLiveData = MutableLiveData<Int>()

    fun incrementCounter() {
        // The inline body runs inside this coroutine on the main dispatcher.
        CoroutineScopeFactory.create(AppDispatchers.mainDispatcher()).launch {
            IncrementCounterCoroutine()
        }
    }

    private suspend inline fun IncrementCounterCoroutine() {
        // attemptCount is also written by setMode, so the counter continues from whatever mode was
        // set last. getModeLiveData returns the same counterLiveData.
        if (attemptCount == -1) {
            attemptCount = VpnSettings.getValue()
            Logger.log("counter从dataStore中获取attemptCount:$attemptCount")
        }
        // For example, a stored value of 4 is loaded, raised to 5, saved and posted as 5.
        attemptCount++
        VpnSettings.saveValue(attemptCount)
        Logger.log("counter自增:$attemptCount")
        counterLiveData.postValue(attemptCount)
    }

    private var accessToken: String? = null

    private var currentConfig: SniProxyInfo? = null

    suspend fun saveServerConfig(info: SniProxyInfo) {
        // The in-memory copy is set before the write and cleared again if the write fails.
        if (currentConfig == info) return
        currentConfig = info
        try {
            val json = getGson().toJson(info)
            VpnSettings.saveServerJson(json)
        } catch (e: Throwable) {
            // Cleared so the next read comes from storage and the same config can be saved again.
            currentConfig = null
        }
    }

    suspend fun getServerConfig(): SniProxyInfo? {
        // The cache is empty until the first load, and saveServerConfig clears it again after a
        // failed write, so the next read goes back to storage.
        if (currentConfig == null) {
            currentConfig = VpnSettings.getConnectionInfo()
        }
        return currentConfig
    }

    fun setSubscription(value: PurchaseInfo?) {
        // A null value clears the account only if one of the three purchase fields is set, then
        // clears storage and calls refresh(false), which reloads only when itemList is empty.
        if (value == null) {
            if (accountInfo?.purchaseToken != null || accountInfo?.orderId != null || accountInfo?.productId != null) {
                accountInfo = null
                CoroutineScopeFactory.create(AppDispatchers.mainDispatcher()).launch {
                    ClearAccountCoroutine()
                }
            }
        } else if (value != accountInfo) {
            // Even when equals differs, a value that isSamePurchase deems the same is dropped, and
            // the older object stays cached.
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

    fun setAutoRenewEnabled(flag: Boolean) {
        // Shares autoRenewEnabled with setOptionalFlag, pendingFlag and loadRestrictedFlag.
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

    suspend fun updateFilterTags(info: SniProxyInfo, isForceUpdateFilterTags: Boolean) {
        // 如果与当前配置相同，无需更新
        if (info.ruleUpdateTime == getServerConfig()?.ruleUpdateTime
            && info.serverUpdateTime == getServerConfig()?.serverUpdateTime
            && info.sniProxyList?.size == getServerConfig()?.sniProxyList?.size
        ) {
            return
        }
        // Saving first means the refresh that follows sees the new config through getServerConfig.
        saveServerConfig(info)
        refresh(isForceUpdateFilterTags)
    }

    private var cachedTime = -1L

    private val tokenRefreshing = AtomicBoolean(false)
    suspend fun setPrice(price: String?) {
        // Writes accessToken, the same field getAccessToken returns, so after this call
        // getAccessToken returns the price.
        if (price != accessToken) {
            accessToken = price
            VpnSettings.savePrice(price)
        }
    }

    suspend fun setMode(mode: Int) {
        // Shares attemptCount with the counter above, so setting a mode also resets where the next
        // increment starts.
        if (attemptCount != mode) {
            attemptCount = mode
            VpnSettings.saveMode(mode)
        }
    }

    private lateinit var databaseLazy: Lazy<AppScope>
    /**
     * databaseLazy is lateinit, so this throws until it has been assigned.
     */
    fun getDatabase(): AppScope = databaseLazy.value

    fun getModeLiveData(): MutableLiveData<Int> {
        return counterLiveData
    }

    private var allServers: ServersAllInfo? = null

    private var selectedType = 0

    suspend fun setEmail(email: String?) {
        // deviceId3 is what getSessionToken returns.
        if (email != deviceId3) {
            deviceId3 = email
            VpnSettings.saveEmail(email)
        }
    }

    suspend fun hasValidLicense(): Boolean {
        // Shares cachedBoolFlagC with setEnabled.
        if (cachedBoolFlagC == null) {
            cachedBoolFlagC = VpnSettings.getLicenseFlag()
        }
        return cachedBoolFlagC!!
    }

    fun updateScreenHeight(resources: Resources) {
        screenHeight = resources.displayMetrics.heightPixels
    }

    private var accessAttemptCount = 0

    // Stale once more than five minutes have passed since the stored time
    suspend fun isCacheStale(): Boolean {
        // Loaded once; a stored value of -1 is read again on each call.
        if (cachedTime == -1L) {
            cachedTime = VpnSettings.getLongValue()
        }
        val nowDate = Calendar.getInstance(
            TimeZone.getTimeZone(StringDecoder2.text(-343943125317455L))
        ).time
        // Stale once more than 300000 ms have passed. For example, a stored time of 1000000
        // becomes stale when the clock passes 1300000.
        return cachedTime + 300000 < nowDate.time
    }

    private var screenHeight = 0
    fun isCacheValid(): Boolean {
        // The exact value 43200000 is always accepted. Any other value is valid only while it lies
        // in the future. For example, now plus 60000 gives true, while the starting -100 gives
        // false.
        return lastUpdateTime == 43200000L || lastUpdateTime - System.currentTimeMillis() > 0
    }

    suspend fun getServersAllInfo(): ServersAllInfo? {
        if (allServers == null) {
            allServers = VpnSettings.getCityAndServers()
        }
        return allServers
    }

    private var token2: String? = null

    private var activeServer: CityServers? = null
    private var isConnecting = false
    private var pendingCount = false

    fun isReady(): Boolean {
        // Reads the private isConnecting flag; it is not the suspend isConnecting() nor the
        // initialized field that setReady writes.
        return isConnecting
    }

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


    private var isReady2: Boolean = false

    private var isReady3: Boolean? = null

    fun isReady2(): Boolean {
        return isReady2
    }    

    suspend fun setReady3(ready3: Boolean?) {
        // A null is ignored. isReady3 starts null, so the first non-null value always writes.
        if (ready3!=null && ready3!=isReady3) {
            isReady3=ready3
            VpnSettings.ready3(ready3)
        }
    }

    // -1 until loaded from the settings
    private var days: Int = -1
    private var accountConfig: UserInfo? = null
    private var vipInfo: VipInfo? = null

    private var type: Int = 0
    private var autoConnectEnabled: Boolean? = null


    suspend fun setVpnType(type: Int) {
        // type starts at 0, so an early setVpnType(0) writes nothing.
        if(type!=this.type) {
            this.type=type
            VpnSettings.type(type)
        }
    }

    suspend fun setAutoConnect(connect: Boolean) {
        // autoConnectEnabled starts null, so the first call always writes; it is separate from
        // autoConnect and autoConnectFlag.
        if(connect!=autoConnectEnabled) {
            autoConnectEnabled=connect
            VpnSettings.autoConnect(connect)
        }
    }

    suspend fun setDays(days: Int){
        // Shares days with getDays; after this call getDays returns the new value without reading
        // storage.
        if(days!=this.days){
            this.days=days
            VpnSettings.setDays(days)
        }
    }

    suspend fun updateUserInfo(user: UserInfo?) {
        // A null user clears the cached config and the token, posts one decoded message and stores
        // one decoded value as the token.
        if(user==null){
            Logger.warn(StringDecoder2.decode(-342835023755087L))
            accountConfig = null
            ItsApp.accessors.getMessageLiveData().postValue(StringDecoder2.decode(-342903743231823L))
            VpnSettings.saveUserInfo(null)
            token = null
            VpnSettings.set(StringDecoder2.decode(-342908038199119L))
            return
        }

        // Both checks compare against accountConfig, not activeConfig. With no earlier config,
        // isStateChanged is true.
        val isNewUser = user.uid != accountConfig?.uid
        val isStateChanged = accountConfig?.let { it.active != user.active } ?: true

        // Update token if not empty
        user.token?.takeIf { it.isNotEmpty() }?.let {
            // An empty or missing token keeps the current one, so a profile update without a token
            // does not log the user out.
            token = it
            VpnSettings.set(it)
        }

        // Update cached user config
        accountConfig = user

        // Notify listeners when the user or its state changed
        if (isNewUser || isStateChanged) {
            // For example, the same uid with an unchanged active state posts nothing, although the
            // user is still saved below.
            ItsApp.accessors.getMessageLiveData().postValue(user.uid)
        }

        // Persist info
        VpnSettings.saveUserInfo(user)

        // Handle email update
        user.email?.takeIf { it.isNotEmpty() }?.let {
            setEmail(it)
        }
    }


    fun updateVipInfo(info: VipInfo?) {


        if(info!=null){
            // Compared against vipInfo, a field of its own that getUserProfile does not read;
            // getUserProfile returns activeSession.
            var subUpdated=true

            val subStatusChanged=(info.subStatus!=vipInfo?.subStatus)

            // A null nextBillingDesc or nextBillingTime in the new info counts as a match. An
            // update that differs only by such a null therefore keeps the old object, with its old
            // billing values.
            if(info.subStatus==vipInfo?.subStatus &&
               info.desc==vipInfo?.desc &&
               info.expireTime==vipInfo?.expireTime &&
               info.skuId==vipInfo?.skuId &&
               info.purchaseToken==vipInfo?.purchaseToken &&
               info.subPlatform==vipInfo?.subPlatform &&
              (info.nextBillingDesc==null || info.nextBillingDesc==vipInfo?.nextBillingDesc) &&
              (info.nextBillingTime==null || info.nextBillingTime==vipInfo?.nextBillingTime) &&
               info.sub==vipInfo?.sub &&
               info.paymentMethod==vipInfo?.paymentMethod &&
               info.priceAmount==vipInfo?.priceAmount &&
               info.deviceInfo?.deviceActive==vipInfo?.deviceInfo?.deviceActive &&
               info.deviceInfo?.deviceTotal==vipInfo?.deviceInfo?.deviceTotal){
                subUpdated=false
            }

            if(!subUpdated){
                return
            }
            vipInfo=info
            // subStatusChanged is computed before vipInfo is replaced, so it reflects the old
            // status.
            GlobalScope.launch(Dispatchers.ᐝ()) {
                VpnSettings.saveVipInfo(info, subStatusChanged)
            }
        }else{
            // Runs even when vipInfo was already null, so selected tags are cleared on every null
            // call.
            vipInfo=null
            GlobalScope.launch(Dispatchers.ᐝ()) {
                ItsApp.globalNotices().clearSelectedTags()
            }
        }
    }


    private var expiryDate: Long = 0


    fun setExpiryDate(expiryDate: Long) {
        // expiryDate starts at 0, so an early setExpiryDate(0) writes nothing.
        if(this.expiryDate!=expiryDate){
            this.expiryDate=expiryDate
            CoroutineScope(Dispatchers.ᐝ()).launch {
                VpnSettings.expiryDate(expiryDate)
            }
        }
    }

    private var vpnIndex= -1

    suspend fun getVpnIndex(): Int {
        if (vpnIndex==-1) {
            vpnIndex = VpnSettings.getVpnIndex()
        }
        return vpnIndex
    }

    suspend fun updateEncryptedServers(servers: ServersAllInfo?) {
        // Compared by equals; an equal list is neither saved nor rechecked.
        if (servers==encryptedServers) {
            return
        }

        encryptedServers=servers

        VpnSettings.saveEncryptedServersInfo(servers)

        // Checks the current city again after the lists change. If getUserProfile no longer lists
        // it, activeServer is cleared and selectedOption is reset to 0.
        selectCity(activeServer)
    }

    private var premiumFlag: Boolean? = null

    suspend fun isPremium(): Boolean{
        // Loaded once and held with !!, so a null from storage would throw here.
        if (premiumFlag==null) {

            premiumFlag=VpnSettings.getPremiumFlag()
        }
        return premiumFlag!!
    }

    private var encryptedServers: ServersAllInfo? = null

    suspend fun getDays(): Int {
        // -1 means not loaded; setDays fills the same field, so storage is read only if neither
        // has run.
        if (days==-1) {
            days = VpnSettings.getDays()
        }
        return days
    }
}
