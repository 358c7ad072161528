package com.beldera.security.vpn.data

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.ads.AppUtils
import app.billing.PurchaseInfo
import app.cardform.BlockInfo
import core.Feature
import app.filter.FilterItem
import app.prefs.VpnSettings
import app.text.StringDecoder2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.beldera.security.vpn.ItsApp
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import u1e8d.u1508_2
import u1e8d.u1d53_2
import u1e8d.u2bf_2
import u1e8d.u6e5_2
import u1e8d.ue40_2
import logging.Logger

@SuppressLint("StaticFieldLeak")
object VpnRepository {

    var token: String? = null

    val disconnectingFlag = AtomicBoolean(false)

    private var lastUpdateTime = -100L

    private var connected: Boolean? = null
    var checkingInProgress = false
    var progressLiveData: MutableLiveData<Int> = MutableLiveData()

    private  var itemList: ArrayList<FilterItem> = ArrayList()
    private var serverList: ArrayList<FilterItem>? = null
    private var autoRenewEnabled: Boolean? = null
    private var accountInfo: PurchaseInfo? = null

    private var cachedInt: Int = 0

    var cityLiveData: MutableLiveData<Boolean> = MutableLiveData()

    val initialized2 = AtomicBoolean(true)

    private var selectedCount = 0
    val busy = AtomicBoolean(false)

    private val loadingLiveData = MutableLiveData<Boolean>()

    val cachedIntIds = ArrayList<Int>()

    val selectedIds = ArrayList<Int>()

    private var cachedBoolTrue: Boolean? = null

    var prefetchHost: String? = null
    private var prefetchAddress: String? = null

    private var isLocalCached: Boolean? = null

    private val gsonLazy = lazy { Gson() }
    val gson: Gson get() = gsonLazy.value


    val connecting = AtomicBoolean(false)

    var currentIp: String? = null


    private var cachedString: String? = null
    var isOperationRunning: Boolean = false
    private var activeCount: Int = 0

    var enabled: Boolean = true




    var allowBackground: Boolean = false
    private lateinit var messageLiveData2: MutableLiveData<String>
    private lateinit var messageLiveData3: MutableLiveData<String>
    private lateinit var statusTextLiveData: MutableLiveData<String>
    lateinit var detailLiveData: MutableLiveData<String>
    lateinit var chartDataLiveData: MutableLiveData<List<Float>>
    lateinit var downloadHistoryLiveData: MutableLiveData<List<Float>>
    lateinit var countLiveData: MutableLiveData<Int>
    val pollingFlag = AtomicBoolean(false)

    lateinit var connectingLiveData: MutableLiveData<Boolean>
    private lateinit var connectedLiveData3: MutableLiveData<Boolean>
    private lateinit var enabledLiveData: MutableLiveData<Boolean>
    private val loadedLiveData = MutableLiveData<Boolean>()

    private var lastError2: String? = null


    var gpReviewFlag3: Boolean = false
    private var deviceId2: String? = null

    var idListsByKey: HashMap<String, List<Int>>? = null
    val statsMapLiveData = MutableLiveData<ConcurrentHashMap<String, Int>>()
    private var connectedServers: HashSet<BlockInfo> = HashSet()

    suspend fun fetchAndStoreCount() {
        activeCount = VpnSettings.getSelectedIndex()
    }

    fun initLastSyncTime() {
        // -100L means not read yet, so only the first call reads from VpnSettings.
        if (lastUpdateTime == -100L) {
            lastUpdateTime = VpnSettings.readLastSyncTime()
        }
    }

    fun restorePendingSet() {
        val json = Feature.instance.prefs.pendingSet
        // Both an empty string and the decoded marker value mean nothing is stored to restore.
        if (!TextUtils.isEmpty(json) && json != StringDecoder2.decode(-347855840524111L)) {
            val set: HashSet<BlockInfo> = gson.fromJson(json, object : TypeToken<HashSet<BlockInfo>>() {}.type)
            if (set.size > 0) {
                connectedServers.addAll(set)
            }
            // Once more than 20 entries are pending, hand a copy off for saving and start over
            if (connectedServers.size > 20) {
                // backupSet is a separate copy, so clearing connectedServers on the next lines
                // does not empty the set that saveNodeDelta receives later.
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
        // Runs when forced or when itemList is empty.
        if (forceUpdate || itemList.size <= 0) {
            // A new call is started only when proxyConfig is null or its ˏ() returns true;
            // otherwise the existing one is kept.
            if (proxyConfig == null || proxyConfig!!.ˏ()) {
                proxyConfig = u2bf_2.ʼ(ue40_2.ˑ, null, null, {
                    initializeDefaultConfig()
                }, 3, null)
            }
        }
    }

    fun setConnectedState(flag: Boolean) {
        // connected starts as null, so the first call always saves; later calls save only when the
        // value changes.
        if (connected != flag) {
            connected = flag
            u2bf_2.ʼ(u6e5_2.ˏ(u1508_2.ᐝ()), null, null, {
                saveFlag(flag)
            }, 3, null)
        }
    }

    fun hasQuotaLeft(): Boolean {
        // With no accountInfo the value falls back to 100, so this is false until account info is
        // set; 99 gives true and 100 gives false.
        val used = accountInfo?.getSubStatus() ?: 100
        return used < 100
    }

    suspend fun loadCachedFlag2(): Boolean {
        // The value is fetched once; after that the cached value is returned.
        if (cachedBoolFlagA == null) {
            cachedBoolFlagA = VpnSettings.fetchCachedFlag()
        }
        return cachedBoolFlagA!!
    }

    private var cachedDate: Long = 0

    // Returns the later of the cached server time and the current time
    fun getCorrectedTime(): Long {
        val timeLong = cachedDate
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
            if (loadGpReviewFlag()) {
                // The flag is cleared before the interval check, so an attempt skipped for being
                // too soon still uses it up.
                storeGpReviewFlag(false)
                val currentTime = System.currentTimeMillis()
                val lastTime = loadCachedCounter()
                val deltaMs = currentTime - lastTime
                // toDays truncates, so a gap of 7 days 23 hours counts as 7 and is not enough; it
                // takes 8 whole days, or no earlier time (lastTime <= 0), to go on.
                val diffDays = lastTime > 0L && TimeUnit.MILLISECONDS.toDays(deltaMs) > 7L
                if (!diffDays && lastTime > 0L) return@ʼ
                storeDailyResetFlag(false)
                // Recording the time here starts the next 7-day wait from this prompt.
                storeCachedCounter(currentTime)
                u2bf_2.ʼ(u6e5_2.ˏ(u1508_2.ᐝ()), null, null, {
                    popGpReview.invoke()
                }, 3, null)
            }
        }, 3, null)
    }

    fun loadDeviceId() {
        deviceId2 = VpnSettings.getStringValue()
        if (!deviceId2.isNullOrEmpty()) {
            return
        }

        Logger.writer.log(StringDecoder2.decode(-342276678006607L))
        val uuid = VpnSettings.getDeviceUuid()

        // The generated id is saved, so later calls read it back instead of making a new one.
        deviceId2 = "4${AppUtils.md5(uuid)}"
        ItsApp.accessors.getValueLiveData().postValue(deviceId2)
        VpnSettings.saveDeviceId(deviceId2.toString())
    }

    /**
     * Same as loadDeviceId, but it returns the id and does not post it to the live data.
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

    private var operationMode: Int = -1

    suspend fun fetchServerCode(): Int {
        // -1 means not fetched yet; if VpnSettings also returns -1, every call fetches again.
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
        if (serverList == null) {
            serverList = VpnSettings.getFilterList()
        }
        // This returns the cached list itself, so changes a caller makes to it also change later
        // results.
        return serverList!!
    }

    suspend fun loadRestrictedFlag(): Boolean {
        if (autoRenewEnabled == null) {
            autoRenewEnabled = VpnSettings.fetchRestrictedFlag()
        }
        return autoRenewEnabled!!
    }

    var cachedCounter: Long = 0

}
