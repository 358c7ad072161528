package com.beldera.security.vpn.data

import android.content.pm.PackageInfo
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.filter.FilterItem
import logging.Logger
import app.common.CommonUtils
import app.settings.AppSettings
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.model.servers.ServicesCityAndConfig
import com.beldera.security.vpn.data.model.user.VipInfo
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

// Caches user, server, language and device values loaded from AppSettings,
// plus a few display and time helpers.
object VpnDataStore {

    var vipInfo: VipInfo? = null

    // 当前真正的服务器
    var currentRealUserSelectedServer: ServicesCityAndConfig? = null
    var isAdBlock: Boolean? = null
    var screenHeight: Int = 0
    var isFromServerConnect = false
    var isFromWelcomeSub: Boolean = false
    var isStreamDns: Boolean? = null
    var userInfoError: Boolean? = null
    var cachedDnsFlag: Boolean? = null
    var deviceId: String? = null
    var filterList: ArrayList<FilterItem>? = null
    var currentServerType: Int = 0
    var isFirstInitLike = true

    val liveData = MutableLiveData<Any>()
    val atomicFlag = AtomicBoolean(false)

    var vpnNotificationStatus: Int = -1

    var lastUpdateAllServersTime: Long = -1L
    var evaluateOperated: Int = -1
    var currentLanguage: String? = null

    suspend fun getUserInfoError(): Boolean {
        if (userInfoError == null) {
            userInfoError = AppSettings.isGetUserError()
        }
        return userInfoError!!
    }

    val utcTime: Long
        get() {
            // Epoch millis do not depend on the calendar's time zone, so this equals
            // System.currentTimeMillis().
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            return calendar.time.time
        }

    suspend fun getVpnNotificationStatus(): Int {
        // -1 marks "not loaded yet". A stored value of -1 is read again from settings on every
        // call.
        if (vpnNotificationStatus == -1) {
            vpnNotificationStatus = AppSettings.getVpnNotification()
        }
        return vpnNotificationStatus
    }

    fun increaseConnectCount() {
        // Each call starts a new IO scope and returns without waiting for the count to be saved.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            AppSettings.saveConnectCount()
        }
    }

    fun initScreenHeight(resources: Resources) {
        screenHeight = resources.displayMetrics.heightPixels
    }

    /**
     * 全部服务器缓存超过5分钟未更新即视为过期
     */
    suspend fun isCacheAllServersOutdated(): Boolean {
        if (lastUpdateAllServersTime == -1L) {
            lastUpdateAllServersTime = AppSettings.getCacheAllServersUpdateTime()
        }
        // 300000 ms is five minutes. If the stored update time is 1,000,000, the cache counts as
        // outdated once utcTime passes 1,300,000.
        return lastUpdateAllServersTime + 300000 < utcTime
    }

    var limitBannerEndTime: Long = -100

    /**
     * 是否需要提示订阅限制
     */
    val isCanShowSubLimitBanner: Boolean
        get() {
            // The exact value 43200000 always shows the banner, whatever the clock. Otherwise it
            // shows only while the end time is still ahead of now. The starting value of -100
            // never shows it.
            return this.limitBannerEndTime == 43200000L || this.limitBannerEndTime - System.currentTimeMillis() > 0L
        }

    fun isGpVersion(): Boolean {
        try {
            var packageInfo: PackageInfo? = null
            val packageManager = ItsApp.getPackageManager()
            if (packageManager != null) {
                packageInfo = packageManager.getPackageInfo(
                    ItsApp.ctx()?.packageName ?: "xyz.security.vpn.android.metro", 0
                )
            }
            // The function returns false on every path, including when the package lookup throws.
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

    fun isShowSpeedyToStreamSwitch(): Boolean? {
        if (cachedDnsFlag == null) {
            cachedDnsFlag = AppSettings.getSpeedyToStreamSwitch()
        }
        return cachedDnsFlag
    }

    val isUserAutoSelect: Boolean
         get() = currentRealUserSelectedServer == null || (currentRealUserSelectedServer != null && currentRealUserSelectedServer!!.isAutoSelect())


    fun jsonToMap(jsonString: String): HashMap<String, Any>? {
        return try {
            val jsonObject = JSONObject(jsonString)
            val keys = jsonObject.keys()
            val map = HashMap<String, Any>()
            while (keys.hasNext()) {
                val key = keys.next()
                // Values keep their JSON types, and nested objects stay JSONObject or JSONArray.
                // Malformed input returns null, not an empty map.
                val value = jsonObject[key]
                map[key] = value
            }
            map
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    suspend fun loadAdBlock() {
        if (isAdBlock == null) {
            isAdBlock = AppSettings.getAdsBlock()
        }
    }

    suspend fun loadCurrentLanguage() {
        // An empty language string is treated as not loaded.
        if (TextUtils.isEmpty(currentLanguage)) {
            currentLanguage = AppSettings.getAppLanguage()
        }
    }

    suspend fun loadCurrentRealUserSelectedServer() {
        if (currentRealUserSelectedServer == null) {
            currentRealUserSelectedServer = AppSettings.getUserSelectServer()
        }
    }

    suspend fun loadCurrentServerType() {
        // This always reloads from settings, unlike the cached loaders.
        currentServerType = AppSettings.getCurrentServerType()
    }

    fun loadDeviceId() {
        deviceId = AppSettings.getDeviceId()
        if (deviceId != null && deviceId!!.isNotEmpty()){
            return
        }
        Logger.e("开始获取device id")
        val uuidSynchronize = AppSettings.getUuidSynchronize()
        // A missing or empty stored ID is replaced by "4" plus the MD5 of the UUID. The result is
        // persisted, so later calls reuse it.
        deviceId = "4" + CommonUtils.md5(uuidSynchronize)
        ItsApp.getAdIdChange().postValue(deviceId)
        AppSettings.setDeviceId(deviceId.toString())
    }
    
    /**
     * 阻塞式获取device ID，确保在需要时能够立即获取
     */
    fun loadDeviceIdBlocking(): String {
        // 首先尝试获取已存储的device ID
        deviceId = AppSettings.getDeviceId()
        if (deviceId != null && deviceId!!.isNotEmpty()) {
            return deviceId.toString()
        }
        
        // 如果没有，使用同步获取的UUID生成
        Logger.e("开始获取device id")
        val uuidSynchronize = AppSettings.getUuidSynchronize()
        // Unlike loadDeviceId, this path does not post the new ID to getAdIdChange() observers.
        deviceId = "4" + CommonUtils.md5(uuidSynchronize)
        AppSettings.setDeviceId(deviceId.toString())
        Logger.e("loadDeviceIdBlocking使用UUID生成2 deviceId: $deviceId")
        
        return deviceId.toString()
    }

    suspend fun loadEvaluateOperated(): Int {
        if (evaluateOperated == -1) {
            evaluateOperated = AppSettings.getClickEvaluate()
        }
        return evaluateOperated
    }

    suspend fun loadFilterList(): ArrayList<FilterItem> {
        if (filterList == null) {
            filterList = AppSettings.getSyncFilterListSelect()
        }
        // Callers receive the cached list itself, so changing it changes the cache.
        return filterList!!
    }

    suspend fun loadIsStreamDns(): Boolean {
        if (isStreamDns == null) {
            val streamDNS = AppSettings.getStreamDNS()
            isStreamDns = streamDNS
        }
        return isStreamDns!!
    }
}
