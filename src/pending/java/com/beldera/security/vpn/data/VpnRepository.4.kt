package com.beldera.security.vpn.data

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.account.UserInfo
import app.account.VipInfo
import coroutines.AppDispatchers
import coroutines.AppScopes
import coroutines.CoroutineLauncher
import coroutines.CoroutineScopeFactory
import feature.Feature
import app.filter.FilterItem
import app.location.model.CityServers
import app.prefs.VpnSettings
import app.text.StringDecoder2
import kotlin.jvm.internal.Ref
import java.util.concurrent.atomic.AtomicBoolean
import ui.dialog.LoadingDialog

@SuppressLint("StaticFieldLeak")
object VpnRepository {

    private val initialized2 = AtomicBoolean(true)

    private val busy = AtomicBoolean(false)

    val cachedIntIds: ArrayList<Int> = ArrayList()
    var token: String? = null

    val selectedIds: ArrayList<Int> = ArrayList()

    var cachedStringC: String? = null

    var accountToken: String? = null

    var cachedFlagB: Boolean? = null

    
    var accessToken: String? = null

    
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

    
    var progressLiveData = MutableLiveData<Int>()
        private set

    val intLiveData = MutableLiveData<Int>()

    
    val connectedLiveData = MutableLiveData<Boolean>()
    
    var cachedTime: Long = 0L
        private set

    
    val messageLiveData = MutableLiveData<String>()
    
    var statusTextLiveData: MutableLiveData<String>? = null

    
    val errorStateLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    
    val loadedLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    
    var signalLevelLiveData: MutableLiveData<Float>? = null

    
    var connectingState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    
    var cityLiveData = MutableLiveData<Boolean>()
    var objectList: List<Any> = ArrayList()
    var enabled: Boolean = true
    var lastError: Int = 0
    var checkingInProgress: Boolean = false
    var stateFlag: Boolean = false
    
    var lastUpdateTime: Long = -0x64L
    
    /**
     * lazyOf is eager: the thread is created and started during object initialization, not on
     * first access.
     */
    private val lazyDispatcher = lazyOf(HandlerThread(StringDecoder2.decode(-262141295062991L)).apply { start() })
    
    /**
     * lazyOf wraps an already built value, so this Handler is created when the object initializes
     * and needs lazyDispatcher, declared above, to be set first.
     */
    private val lazyClient = lazyOf(Handler(getWorkerThread().looper))

    
    var autoRenewEnabled: Boolean? = null
        private set

    var accumulatedTraffic: Long = 0L

    
    var activeSession: VipInfo? = null
        private set

    
    var itemList = ArrayList<FilterItem>()

    
    private var serverList: ArrayList<FilterItem>? = null

    
    var activeServer: CityServers? = null
        private set

    
    var apiKey: String? = null
        private set

    var selectedOption: Int = 0
        private set
    var actionScheduler: LoadingDialog? = null
        private set
    var connectStartTime: Long = 0L
        private set
    var activeConfig: UserInfo? = null
        private set
    suspend fun isConnecting(): Boolean {
        // An unset value counts as not connecting.
        return connectingState.value ?: false
    }

    
    fun getWorkerThread(): HandlerThread = lazyDispatcher.value

    fun getMainHandler(): Handler = lazyClient.value

    val pendingFlag: Boolean?
        get() = this.autoRenewEnabled

    fun setInBackground(flag: Boolean) {
        // The coroutine runs only when the value changes; repeated calls with the same flag do
        // nothing.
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

    fun setPendingAction(action: (() -> Unit)?) {
        // A null action is ignored, and with no dialog set nothing happens.
        if (action != null) {
            this.actionScheduler?.setOnDismiss(action)
        }
    }

    fun setServers(list: ArrayList<FilterItem>) {
        this.itemList = list
    }

    fun initializeWithContext(context: Context, fragmentManager: FragmentManager) {
        CoroutineLauncher.launch(AppScopes.applicationScope, AppDispatchers.io(), block = InitializeCoroutine(fragmentManager, context))
        // Set after the launch returns, so runAfterDelay measures from the moment initialization
        // was started, not from when it finishes.
        this.connectStartTime = System.currentTimeMillis()
    }

    fun runAfterDelay(action: () -> Unit) {
        // Milliseconds left until one second after connectStartTime. Started 300 ms ago gives 700;
        // more than a second ago gives a negative value.
        val remainingTime = (1000) - (System.currentTimeMillis() - connectStartTime)
        this.actionScheduler?.dismissDelayed(remainingTime) { action.invoke() }
    }

    suspend fun loadFlag() {
        if (this.cachedFlag == null) {
            this.cachedFlag = VpnSettings.isAutoRenew()
        }
    }

    suspend fun loadAccountToken() {
        // isEmpty treats null and "" alike, so either triggers a reload.
        if (TextUtils.isEmpty(this.accountToken)) {
            this.accountToken = VpnSettings.getAccessToken()
        }
    }

    suspend fun loadSelectedCity() {
        if (this.activeServer == null) {
            this.activeServer = VpnSettings.cacheUserSelectServer()
        }
    }

    fun resetConnection() {
        this.token = null
        VpnSettings.clearKey(StringDecoder2.decode(-355105745319759L))
        // The BooleanRef flags are handed to the coroutine so it can tell which fields were reset.
        val cityChanged = Ref.BooleanRef()
        if (this.activeServer != null) {
            this.activeServer = null
            cityChanged.element = true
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
        // The session is always cleared and always flagged as changed; the other flags are set
        // only when their value actually changed.
        this.activeSession = null
        sessionChanged.element = true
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
        // Null or placeholder cities are rejected without touching the current selection.
        if (city == null || city.isPlaceholder) {
            return false
        }
        val referenceSpeedy = city.isFromSpeedyUnlocked
        // Cities unlocked through the speedy path are always looked up in the type 0 list,
        // whatever selectedOption holds.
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
        // These early returns keep the current selection; only the path below clears it.
        if (allServers == null || targetList == null) {
            return false
        }
        if (targetList.isNullOrEmpty()) {
            return false
        }
        val allServers3 = targetList.firstOrNull { it.cityId == city.cityId }
        if (allServers3 != null) {
            // A speedy city is selected only when a dnsIps entry has a nation matching its
            // abbreviation, ignoring case; with no match it falls through and the selection is
            // cleared.
            if (referenceSpeedy) {
                val configs = getUserProfile()?.dnsIps
                val matchedConfig = configs?.firstOrNull { allServers3.abbreviation.equals(it.nation, ignoreCase = true) }
                if (matchedConfig != null) {
                    val updated = allServers3.copyWithOtherService(matchedConfig.toServerInfo(), true)
                    this.activeServer = updated
                    CoroutineLauncher.launch(CoroutineScopeFactory.create(AppDispatchers.dispatcher()), block = SettingsSaveCoroutine())
                    return true
                }
            } else {
                // Picking the already active city returns true without launching the cache
                // coroutine again.
                if (this.activeServer != allServers3) {
                    this.activeServer = allServers3
                    CoroutineLauncher.launch(CoroutineScopeFactory.create(AppDispatchers.dispatcher()), block = ClearCacheSuspendLambda())
                }
                return true
            }
        }
        // Reached when the city is not in the list or has no matching config: clears the
        // selection, resets the option to 0 and posts true to connectingState.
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
     * True when no city is set or the set city is a placeholder.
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
        // Stored inverted: false is kept as 1, true as 0. Null is ignored, and nothing runs unless
        // the stored value changes.
        val stateInt = if (!value) 1 else 0
        if (this.disabledState != stateInt) {
            this.disabledState = stateInt
            CoroutineLauncher.launch(CoroutineScopeFactory.create(AppDispatchers.dispatcher()), block = SetDisabledStateCoroutine(value))
            Feature.vpnHolder.vpnManager.setVpnRunning(value)
        }
    }

    /**
     * The !! throws while serverList is still null.
     */
    fun getServerList(): ArrayList<FilterItem> = this.serverList!!

    /**
     * Alias for loadingLiveData; observers of either see the same instance.
     */
    val autoConnectLiveData: MutableLiveData<Boolean>
        get() = this.loadingLiveData

    /**
     * Alias for loadedLiveData.
     */
    val reconnectLiveData: MutableLiveData<Boolean>
        get() = this.loadedLiveData

    val servers: ArrayList<FilterItem>
        get() = this.itemList

    /**
     * Alias for errorStateLiveData.
     */
    val vpnActiveLiveData: MutableLiveData<Boolean>
        get() = this.errorStateLiveData
}
