package com.beldera.security.vpn.data

import app.account.UserInfo
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.cardform.BlockInfo
import com.beldera.security.vpn.ItsApp
import app.device.DeviceInfo
import app.filter.FilterItem
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger
import app.prefs.VpnSettings
import app.text.StringDecoder2

@SuppressLint("StaticFieldLeak")
object VpnRepository {

    private var deviceId2: String? = null
    private var deviceId3: String? = null

    // 关联的Context
    private var appContext: Context? = null

    // 挂断计数（持久化）
    private var hangupCount: Int = 0

    // 累计流量（持久化）
    private var totalTraffic: Long = 0L

    private var cachedFlag: Boolean? = null

    /**
     * 设置应用Context
     */
    fun setAppContext(context: Context) {
        appContext = context
    }

    suspend fun setHangupCount(count: Int) {
        fetchPendingCode()

        // Positive counts add to the total and persist it, so 3 on a stored 2 saves 5. Zero resets
        // the count, writing only if it is not already zero. Negative counts change nothing.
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


    private var cachedFlagB: Boolean? = null

    suspend fun loadCachedFlag(): Boolean {
        // Settings are read only on the first call. Later calls return the cached value.
        if (cachedFlagB == null) {
            cachedFlagB = VpnSettings.getAutoConnect()
        }
        return cachedFlagB!!
    }

    suspend fun setAutoConnect(flag: Boolean) {
        // Writes only when the value changes. The cache starts null, so the first call always
        // writes.
        if (cachedFlag != flag) {
            cachedFlag = flag
            VpnSettings.saveAutoConnect(flag)
        }
    }



    /**
     * 添加流量（累加）
     */
    suspend fun addTraffic(traffic: Long) {
        fetchTimestamp()

        // Same rule as the hangup count: positive adds, zero resets once, negative is ignored.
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

        // A null id is returned as the text "null".
        return deviceId2.toString()
    }


    private var activeConfig: UserInfo? = null


    // 供外部调用的方法：检查配置是否有效
    fun hasActiveConfig(): Boolean {
        // Requires emailStatus 1 and a non-empty email.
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
            // longVersionCode exists only from API 28; older releases fall back to the int
            // versionCode.
            val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo?.longVersionCode
            } else {
                packageInfo?.versionCode?.toLong()
            }!!
            // Builds with a version code below 30000 count as Google Play builds, so 29999 gives
            // true and 30000 gives false.
            val isGp = versionCode < 30000
            Logger.log("isGp::" + isGp)
            isGp
        } catch (e: Exception) {
            Logger.log("error:" + e.message)
            Logger.log("isGp::" + true)
            // Any exception, including the one from the non-null assertion when the package
            // manager or package info is null, makes this return true.
            true // 出错时默认 true
        }
    }

    private var _messageLiveData = MutableLiveData<String>()
    val messageLiveData: MutableLiveData<String>
        get() = _messageLiveData

    private var lastError: String? = null

    /**
     * 获取缓存的运营商信息，为空时重新读取
     */
    val simOperator: String?
        get() {
            // An empty or null result is re-read on every access.
            if (TextUtils.isEmpty(lastError)) {
                lastError = DeviceInfo.getSimOperator()
            }
            return lastError
        }


    private var _connectedLiveData = MutableLiveData(false)
    val connectedLiveData: MutableLiveData<Boolean>
        get() = _connectedLiveData

    private var itemList: ArrayList<FilterItem> = ArrayList<FilterItem>()

    // ================== 通用资源 ==================
    private val isAutoMode = AtomicBoolean(true)

    private var profileSet: HashSet<BlockInfo>? = null

    val profiles: HashSet<BlockInfo>?
        get() = profileSet

    val isStoppingVpn: Boolean
        get() = false

    private val busy = AtomicBoolean(false)

    private val selectedIds: ArrayList<Int> = ArrayList<Int>()

    private var currentRetryCount: Int = 0

    val retryCount: Int
        get() = currentRetryCount

    private val loadingLiveData2 = MutableLiveData<Boolean>()

    fun getLoadingLiveData(): MutableLiveData<Boolean> {
        return loadingLiveData2
    }

    private var operationMode: Int = 0

    fun getOperationMode(): Int {
        return operationMode
    }
}
