package com.beldera.security.vpn.data

import app.account.UserInfo
import app.account.VipInfo
import app.cardform.BlockInfo
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.billing.PurchaseInfo
import com.beldera.security.vpn.ItsApp
import app.filter.FilterItem
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.model.ServersAllInfo
import logging.Logger
import app.prefs.VpnSettings
import app.text.StringDecoder2

@SuppressLint("StaticFieldLeak")
object VpnRepository {
    @JvmField var apiKey: String? = null
    @JvmField var activeSession: VipInfo? = null
    @JvmField var started: Boolean = false
    @JvmField var connected: Boolean? = null
    @JvmField var deviceId: String? = null
    @JvmField var initialized: Boolean = false
    @JvmField var serversInfo: ServersAllInfo? = null
    @JvmField var autoConnect: Boolean? = null
    @JvmField var isSubscribed: Boolean? = null
    @JvmField var cachedRegion: String? = null
    @JvmField var cachedChannel: String? = null
    @JvmField var cachedDays: String? = null
    @JvmField var activeConfig: UserInfo? = null
    @JvmField var accountInfo: PurchaseInfo? = null
    @JvmField var token: String? = null
    @JvmField var filterItems: ArrayList<FilterItem>? = null
    @JvmField var cachedFlag: Boolean? = null
    /**
     * Must be assigned before first use, or access throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
    @JvmField var connectCount: Int = 0
    @JvmField var cachedUsername: String? = null

    @JvmField val encodedKeyOne: String = StringDecoder2.decode(-586535763097423L)
    @JvmField val encodedKeyTwo: String = StringDecoder2.decode(-591449205684047L)
    @JvmField val encodedKeyThree: String = StringDecoder2.decode(-595800007554895L)
    @JvmField val encodedKeyFour: String = StringDecoder2.decode(-600155104393039L)

    @JvmField var enabled: Boolean = true
    @JvmField val countLiveData = MutableLiveData<Int>()
    @JvmField var timeOffset: Long = -100L
    @JvmField var items: List<Any> = ArrayList()
    @JvmField val messageLiveData = MutableLiveData<String>()
    @JvmField val firstRun = AtomicBoolean(true)
    @JvmField val running = AtomicBoolean(false)
    @JvmField val connectedLiveData = MutableLiveData<Boolean>()
    @JvmField var cachedAddress: String? = null
    @JvmField var cachedName: String? = null
    @JvmField var flagLiveData = MutableLiveData<Boolean>()
    @JvmField var accountInfoLiveData = MutableLiveData<PurchaseInfo>()
    @JvmField val connecting = AtomicBoolean()
    @JvmField val disconnectingFlag = AtomicBoolean()
    @JvmField var loadingLiveData = MutableLiveData<Boolean>()
    @JvmField var downloadSpeeds = MutableLiveData<List<Float>>()
    @JvmField var uploadSpeeds = MutableLiveData<List<Float>>()
    @JvmField var stateLiveData = MutableLiveData<Int>()
    @JvmField var statusLiveData = MutableLiveData<Boolean>()

    // -1 表示尚未从本地存储读取
    @JvmField var savedMode: Int = -1
    @JvmField val pingLiveData = MutableLiveData<ConcurrentHashMap<String, Int>>()
    @JvmField val pingMap = ConcurrentHashMap<String, Int>()
    @JvmField val pingTimeMap = ConcurrentHashMap<String, Long>()
    @JvmField var savedProtocol: Int = -1
    @JvmField var operationMode: Int = 0
    @JvmField var accountToken: String? = null
    @JvmField var level: Int = -1
    @JvmField var connectedServers: HashSet<BlockInfo> = HashSet()
    @JvmField var successCount: Int = 0
    @JvmField var failCount: Int = 0
    @JvmField var cachedType: Int = -1

    suspend fun getResultCode(): Int {
        // -1 means not yet loaded. If the stored value is itself -1, storage is read again on
        // every call.
        if (cachedType == -1) {
            cachedType = VpnSettings.getResultCode()
        }
        return cachedType
    }

    // 仅保留每个 key 的最小延迟
    fun updateMinPing(key: String, ping: Int): Int {
        val map = pingMap
        var integer = map[key]
        // Replaces the stored value when the new ping is lower or equal, so an equal ping still
        // refreshes its timestamp. With 80 stored, a ping of 120 leaves the map as it is and
        // returns 80, while a ping of 50 stores 50 and returns 50.
        if (integer == null || integer >= ping) {
            integer = ping
            map[key] = ping
            pingTimeMap[key] = System.currentTimeMillis()
        }
        // Posts the same shared map on every call, even when nothing changed.
        pingLiveData.postValue(map)
        return integer
    }

    fun getDeviceId2(): String? = cachedAddress

    fun getServersInfo(): ServersAllInfo? = serversInfo

    suspend fun checkSubscribed(): Boolean {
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
        // The token and config are read only once. The language and API key are read again on
        // every call.
        if (activeConfig == null) {
            token = VpnSettings.getStoredToken()
            activeConfig = VpnSettings.getUserInfo()
            // A uid is posted only when it is non-empty.
            activeConfig?.uid?.takeIf { it.isNotEmpty() }?.let {
                ItsApp.get.getMessageLiveData().postValue(activeConfig?.uid)
            }
        }

        cachedUsername = VpnSettings.getLanguage()
        apiKey = VpnSettings.getApiKey()
        Logger.log("获取本地存储用户信息:$activeConfig")
        // The token itself is never logged, only a mask when it is present.
        Logger.log("获取本地存储用户token:${token?.let { "***" }}")
    }

    fun getFlagLiveData(): MutableLiveData<Boolean> = flagLiveData

    fun getProtocolVersion(): Int {
        // Same -1 sentinel as the other lazy getters. This read is synchronous.
        return if (level == -1) {
            VpnSettings.getVersion().also { level = it }
        } else {
            level
        }
    }

    fun getSortedServers(): List<BlockInfo> {
        // Must run before the stored list is read. Entries in connectedServers are appended to
        // that list before sorting, so both appear in the result.
        restorePendingSet()
        return VpnSettings.getAdBlockListSync().apply {
            if (connectedServers.size > 0) addAll(connectedServers)
        }.sortedWith(BlockInfoComparator())
    }

    suspend fun getAccessToken(): String {
        // Read once, then served from memory.
        if (deviceId == null) {
            deviceId = VpnSettings.getCachedUsername()
        }
        return deviceId!!
    }

    suspend fun loadProfile() {
        if (activeSession == null) {
            activeSession = VpnSettings.getVipInfo()
        }
    }

    fun getAccountInfoLiveData(): MutableLiveData<PurchaseInfo> = accountInfoLiveData

    fun getItems(): List<Any> = items

    fun getTimezoneMillis(): Long {
        return Calendar.getInstance(TimeZone.getTimeZone(StringDecoder2.decode(-342190778660687L))).time.time
    }

    fun getTimeOffset(): Long = timeOffset

    fun clearPings() {
        pingMap.clear()
        pingTimeMap.clear()
    }

    fun getStatusLiveData(): MutableLiveData<Boolean> = statusLiveData

    fun getUserProfile(): VipInfo? = activeSession

    fun getCountLiveData(): MutableLiveData<Int> = countLiveData

    fun setVpnConnected(connectedState: Boolean) {
        // connected starts as null, so the first call always persists, whatever its value.
        if (connected != connectedState) {
            connected = connectedState
            CoroutineScope(Dispatchers.IO).launch {
                VpnSettings.saveConnectionState(connectedState)
            }
        }
    }

    suspend fun saveFlag(subscribed: Boolean) {
        // Unlike the other setters, this one suspends and writes before returning.
        if (isSubscribed != subscribed) {
            isSubscribed = subscribed
            VpnSettings.saveFlag(subscribed)
        }
    }

    fun setUserEmail(email: String) {
        // Only a changed value is written. The cache is updated before the background write
        // finishes.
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
        // operationMode starts at 0, so a first call with 0 is never persisted.
        if (operationMode != operated) {
            operationMode = operated
            // The write runs in its own coroutine and the caller does not wait for it. The
            // in-memory value is already updated.
            CoroutineScope(Dispatchers.IO).launch {
                VpnSettings.updatePerformanceLevel(operated)
            }
        }
    }

    fun getAccountTokenOrDefault(defaultEnglish: Boolean): String? {
        // The fallback is returned only when the flag is set and the token is null, empty or equal
        // to the first fixed value. Otherwise the token is returned unchanged.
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
}
