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

/**
 * The object keeps appContext for the life of the process, so the lint check for static Context
 * fields is turned off.
 */
@SuppressLint("StaticFieldLeak")
object VpnRepository {

    var deviceId: String? = null
    var userInfo: UserInfo? = null
    var cityServers: CityServers? = null
    var autoStartEnabled: Boolean? = null
    var accessToken: String? = null
    var isConnecting = false
    var autoConnect: Boolean? = null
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
    var vipInfo: VipInfo? = null
    var serversAllInfo: ServersAllInfo? = null
    var language: String? = null
    var filterItems: ArrayList<FilterItem>? = null
    var dnsEnabled: Boolean? = null
    internal lateinit var currentServer: SniProxyInfo
    lateinit var appContext: Context
    var selectedIndex = 0
    private var attemptCount = 0
    var appVersion: String? = null

    /**
     * Each key is decoded once, when the object is first initialized, and stays fixed after that.
     */
    val configKey: String = StringDecoder2.decode(-355213119502159L)
    val tokenKey: String = StringDecoder2.decode(-581626615478095L)
    val serverKey: String = StringDecoder2.decode(-586535763097423L)
    val protocolKey: String = StringDecoder2.decode(-591449205684047L)
    val countryKey: String = StringDecoder2.decode(-595800007554895L)
    val languageKey: String = StringDecoder2.decode(-600155104393039L)

    private var enabled = true
    /**
     * With no initial value, observers receive nothing until a value is set. The LiveData fields
     * given a starting value deliver it right away.
     */
    private val countLiveData = MutableLiveData<Int>()
    private var lastUpdateTime = -100L
    internal var progressLiveData = MutableLiveData<Int>()
    private val errorStateLiveData = MutableLiveData<Boolean>()
    var selectedFilters = ArrayList<FilterItem>()
    private var cityLiveData = MutableLiveData<Boolean>()
    var pendingItems: List<Any> = ArrayList()
    val usernameLiveData = MutableLiveData<String>()
    val isFirstRun = AtomicBoolean(true)
    val isRefreshing = AtomicBoolean(false)
    private val loadedLiveData = MutableLiveData(false)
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
     * The default lazy is synchronized, so concurrent first access still creates a single
     * dispatcher.
     */
    internal val clientDispatcher by lazy { SupportDispatcher() }
    internal val databaseDispatcher by lazy { IoDispatcher() }
    /**
     * Same rule as database: appContext has to be set before the first use of client.
     */
    val client by lazy {
        SupportClient(clientDispatcher, ClientBuilderConfig(context = appContext), Gson())
    }
    /**
     * Built on first access, so appContext must already be assigned or the lateinit read throws.
     */
    private val database by lazy { AppDatabase.getInstance(appContext, databaseDispatcher) }

    var eventQueue = ConcurrentLinkedQueue<Any>()
    var connectedLiveData = MutableLiveData(false)
    var autoReconnect = true
    var statusLiveData = MutableLiveData<String>()
    var ipLiveData = MutableLiveData<String>()
    var durationLiveData = MutableLiveData<String>()
    var messageLiveData = MutableLiveData<String>()
    var speedLiveData = MutableLiveData<Float>()
    var downloadSpeedsLiveData = MutableLiveData<List<Float>>()
    var uploadSpeedsLiveData = MutableLiveData<List<Float>>()
    var pingLiveData = MutableLiveData<Int>()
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
     * ConcurrentHashMap allows writes from several threads without an outer lock. It rejects null
     * keys and values.
     */
    val pings = ConcurrentHashMap<String, Int>()
    val pingTimes = ConcurrentHashMap<String, Long>()
    private var savedCount = -1
    var selectedCityId = -1
    var lastServerName: String = StringDecoder2.decode(-604621870380879L)
    var selectedTab = -1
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
        attemptCount = value
    }

    // Loads the stored count once and caches it.
    suspend fun fetchCount(): Int {
        // -1 means the count has not been read yet, so storage is read only on the first call. If
        // the stored count is itself -1, every call reads it again.
        if (lastError == -1) {
            lastError = LiveSettings.getStoredCount()
        }
        // Later changes in storage are not seen, because the cached value is returned from then
        // on.
        return lastError
    }

    // Persists the count only when it changed.
    suspend fun updateCount(count: Int) {
        // savedCount starts at -1, so the first call with any other count writes. For example,
        // updateCount(5) twice saves once.
        if (savedCount != count) {
            savedCount = count
            // The cache is updated before the save. If saveCount throws, a retry with the same
            // count is skipped.
            LiveSettings.saveCount(savedCount)
        }
    }
}
