package com.beldera.security.vpn.data

import app.account.UserInfo
import android.annotation.SuppressLint
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import app.ads.ProxyApi
import app.billing.PurchaseInfo
import com.google.gson.reflect.TypeToken
import ui.dialog.LoadingDialog
import java.util.concurrent.atomic.AtomicBoolean
import jobs.CoroutineJob
import app.proxy.model.ProxyConfig
import app.prefs.VpnSettings
import app.text.StringDecoder2

// Members used here, declared elsewhere in this object:
// val gson: Gson
// suspend fun getServerConfig(): SniProxyInfo?
@SuppressLint("StaticFieldLeak")
object VpnRepository {

    private val encodedValueOne: String = StringDecoder2.decode(-355213119502159L)
    private val encodedValueTwo: String = StringDecoder2.decode(-581626615478095L)
    private var actionScheduler: LoadingDialog? = null

    private var accountToken: String? = null
    private var progressLiveData: MutableLiveData<Boolean>? = null
    private var pendingCode: Int = -1
    private var connectedLiveData: MutableLiveData<Boolean>? = null
    private var accumulatedTraffic: Long = -1L
    private var accountInfo: PurchaseInfo? = null
    private var deviceId: String? = null
    private var proxyConfig: CoroutineJob? = null
    private var statusCode: Int = 0
    private var checkingInProgress = false
    private var connectStartTime: Long = 0L
    private var attemptCount = 0
    private var activeConfig: UserInfo? = null
    private var autoConnect: Boolean? = null
    private var isSubscribed: Boolean? = null
    private var isConnecting: Boolean = false
    private var cachedValue: String? = null
    private var detailLiveData: MutableLiveData<String>? = null
    private var downloadHistoryLiveData: MutableLiveData<List<Float>>? = null
    private var signalLevelLiveData: MutableLiveData<Float>? = null
    private var enabled = true
    private var lastUpdateTime = -100L
    private val initializing = AtomicBoolean(true)
    private val busy = AtomicBoolean(false)
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val cachedIntIds = ArrayList<Int>()
    private val errorStateLiveData = MutableLiveData<Boolean>()
    private var cachedId: String? = null
    private var cachedLabel: String? = null
    private var cachedTime: Long = 0L
    private var cachedCount = 0
    private var cachedString: String? = null
    private var cachedFlagB: Boolean? = null
    private var storedCount = 0
    private var cachedDate: Long = -1L
    val connectedState: MutableLiveData<Boolean>? get() = connectedLiveData
    val progressState: MutableLiveData<Boolean>? get() = progressLiveData
    suspend fun ensureServerConfig() {
        // A null purchase is fetched again on the next call.
        if (accountInfo == null) {
            accountInfo = VpnSettings.getPurchase()
        }
    }

    val lastUpdate: Long get() = cachedTime
    suspend fun fetchPendingCode(): Int {
        // -1 marks "not loaded"; a stored value of -1 is read again on every call.
        if (pendingCode == -1) {
            pendingCode = VpnSettings.getPendingCode()
        }
        return pendingCode
    }

    suspend fun ensureDeviceId() {
        if (deviceId == null) {
            deviceId = VpnSettings.getDeviceId()
        }
    }

    suspend fun fetchTimestamp(): Long {
        // -1 marks "not loaded"; a stored -1 is fetched again each time.
        if (accumulatedTraffic == -1L) {
            accumulatedTraffic = VpnSettings.getTimestamp()
        }
        return accumulatedTraffic
    }

    suspend fun ensureExpiry() {
        // Read once unless the stored expiry is itself -1.
        if (cachedDate == -1L) {
            cachedDate = VpnSettings.getExpiry()
        }
    }

    fun setRetryDelay(delay: Long) {
        lastUpdateTime = delay
    }

    suspend fun checkConnected(): Boolean {
        // Read once; later changes to the stored status are not seen by this object.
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

    /**
     * Returns parallel lists: entry i of the rule segments belongs to entry i of the address
     * pools.
     */
    suspend fun loadNationServers(nation: String): ProxyConfig {
        val baseServerInfo = getServerConfig()

        // Types of 100 and above are never pooled; 103 and 104 are read separately below.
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
            // A segment with no matching server or no encoded addresses is skipped.
            if (!(encoded2 == null || encoded2.isEmpty())) {
                val rulesX = it2.rules

                var addresses2: List<String>? = null
                try {
                    // Addresses are shift-decoded, then Base64 (default flags), then parsed as a
                    // UTF-8 JSON string array.
                    val enc2 = ProxyApi.decodeShifted(encoded2)
                    val byte2 = Base64.decode(enc2, 0)
                    val txt2 = String(byte2, Charsets.UTF_8)
                    val type2 = object : TypeToken<List<String>>() {}.type
                    val addresses = gson.fromJson<List<String>>(txt2, type2)
                    addresses2 = addresses
                } catch (e: Exception) {
                }

                if (addresses2 != null && !addresses2.isNullOrEmpty() && !rulesX.isNullOrEmpty()) {
                    // Rules and addresses are appended together so the two lists stay
                    // index-aligned.
                    addressPools += addresses2
                    ruleSegments += rulesX
                }
            }
        }
        // The type 103 and 104 rules are set only when at least one pool was built; otherwise both
        // stay null.
        if (addressPools.size > 0) {
            ruleSegment1 = getServerConfig()?.sniProxyList?.find { it2 -> it2.type == 103 }?.rules
            ruleSegment2 = getServerConfig()?.sniProxyList?.find { it2 -> it2.type == 104 }?.rules
        }
        val output = ProxyConfig(ruleSegments, addressPools, ruleSegment1, ruleSegment2)
        return output
    }
}
