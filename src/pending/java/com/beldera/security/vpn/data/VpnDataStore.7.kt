package com.beldera.security.vpn.data

import androidx.lifecycle.MutableLiveData
import logging.Logger
import app.settings.AppSettings
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.model.servers.SniProxyAllInfo
import com.beldera.security.vpn.data.model.sub.PurchaseInfo
import com.beldera.security.vpn.data.model.user.UserInfo
import com.beldera.security.vpn.data.model.user.VipInfo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Cached user, purchase and proxy settings with their load and save helpers.
// Members used here that are declared in the rest of the object:
//   suspend fun getSniProxyAllInfo(): SniProxyAllInfo?
//   suspend fun saveSniProxyAllInfo(info: SniProxyAllInfo)
//   fun updateFilterTags(z: Boolean)
object VpnDataStore {

    //用户相关
    var vipInfo: VipInfo? = null

    var purchaseInfo: PurchaseInfo? = null


    var recordEmail: String? = null
    var userInfo: UserInfo? = null
    var token: String? = null
    var campaignGroupId: String? = null
    var adgroupId: String? = null
    /**
     * -100 means the end time has not been read yet; loadLimitBannerEndTime reads settings only
     * while it holds.
     */
    var limitBannerEndTime = -100L
    private var filterTagList = mutableListOf<FilterTag>()

    var fromWelcomeSub = false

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

    suspend fun loadRecordEmail() {
        if (recordEmail == null) {
            recordEmail = AppSettings.getRecodeEmail()
        }
    }

    /**
     * -1 means the date has not been read yet, so settings are read once.
     */
    var requestInfoDate: Long = -1L

    suspend fun loadRequestUserInfoDate() {
        if (requestInfoDate == -1L) {
            requestInfoDate = AppSettings.getRequestInfoDate()
        }
    }

    /**
     * Token and user info are read only while userInfo is null, but the campaign and ad group ids
     * are read again on every call.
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
        // Only whether a token exists is logged, never its value.
        Logger.e("获取本地存储用户token:${if (token.isNullOrEmpty()) "" else "***"}")
    }

    suspend fun loadVipInfo() {
        if (vipInfo == null) {
            vipInfo = AppSettings.getVipInfo()
        }
    }


    private val pingMap = ConcurrentHashMap<String, Int>()
    private val pingTimeMap = ConcurrentHashMap<String, Long>()


    /**
     * Memory is updated at once and the write runs on IO without waiting, so a read from settings
     * right after may still see the old value.
     */
    fun saveAdBlock(adBlock: Boolean) {
        if (VpnDataStore.adBlock != adBlock) {
            VpnDataStore.adBlock = adBlock
            CoroutineScope(Dispatchers.IO).launch {
                AppSettings.setAdBlock(adBlock)
            }

        }
    }

    suspend fun saveLatestSniProxyAllInfo(sniProxyAllInfo: SniProxyAllInfo, autoMode: Boolean) {
        // The save is skipped when both update times and the proxy list size match the stored
        // info. A changed list with the same size and times is not written.
        if (sniProxyAllInfo.ruleUpdateTime == getSniProxyAllInfo()?.ruleUpdateTime && sniProxyAllInfo.serverUpdateTime == getSniProxyAllInfo()?.serverUpdateTime && sniProxyAllInfo.sniProxyList?.size == getSniProxyAllInfo()?.sniProxyList?.size) {
            return
        }
        saveSniProxyAllInfo(sniProxyAllInfo)
        updateFilterTags(autoMode)
    }


    /**
     * Null means unknown, so the first call always writes.
     */
    private var streamDns: Boolean? = null

    fun saveIsStreamDns(isStreamDns: Boolean) {
        if (streamDns != isStreamDns) {
            streamDns = isStreamDns
            CoroutineScope(Dispatchers.IO).launch {
                AppSettings.setIsStreamDns(isStreamDns)
            }
        }
    }

    private var streamIpv6First: Boolean? = null


    suspend fun saveStreamIpv6First(isStreamIpv6First: Boolean) {
        if (streamIpv6First != isStreamIpv6First) {
            streamIpv6First = isStreamIpv6First
            AppSettings.setStreamIpv6First(isStreamIpv6First)
        }
    }

    private var allowShowOptimizeBackgroundFlag: Boolean? = null

    suspend fun saveAllowShowOptimizeBackgroundFlag(flag: Boolean) {
        if (allowShowOptimizeBackgroundFlag != flag) {
            allowShowOptimizeBackgroundFlag = flag
            AppSettings.setShowOptimizeBackgroundFlag(flag)
        }
    }

    /**
     * Starts at 0, so saving 0 before any other mode writes nothing.
     */
    private var proxyMode = 0

    suspend fun saveProxyMode(mode: Int) {
        if (proxyMode != mode) {
            proxyMode = mode
            AppSettings.setProxyMode(proxyMode)
        }
    }


    /**
     * Starts at 0, so saving 0 first writes nothing.
     */
    private var evaluateOperated = 0

    fun saveEvaluateOperated(operated: Int) {
        if (evaluateOperated != operated) {
            evaluateOperated = operated
            CoroutineScope(Dispatchers.IO).launch {
                AppSettings.setEvaluateOperated(operated)
            }
        }
    }

    fun savePurchaseInfo(info: PurchaseInfo?) {
        if (info == null) {
            // Clearing writes only if the cached info holds a token, order id or product id.
            if (purchaseInfo?.purchaseToken == null && purchaseInfo?.orderId == null && purchaseInfo?.productId == null) {
                return
            }

            purchaseInfo = null
            CoroutineScope(Dispatchers.IO).launch {
                AppSettings.setPurchaseInfo(null)
            }
        } else {
            // Only info that differs by equals and by compareToSame replaces the cache.
            if (info != purchaseInfo && !PurchaseInfo.compareToSame(info, purchaseInfo)) {
                purchaseInfo = info
                CoroutineScope(Dispatchers.IO).launch {
                    AppSettings.setPurchaseInfo(info)
                }
            }
        }
    }


    /**
     * Returns before the write finishes. saveRecordEmail suspends until it is written.
     */
    fun saveAsynSaveRecordEmail(email: String) {
        if (email != recordEmail) {
            recordEmail = email
            CoroutineScope(Dispatchers.IO).launch {
                AppSettings.setRecodeEmail(email)
            }
        }
    }

    suspend fun saveRecordEmail(email: String?) {
        if (email != recordEmail) {
            recordEmail = email
            AppSettings.setRecodeEmail(email)
        }
    }

    var adBlock: Boolean? = null

    fun resetPingMap() {
        pingMap.clear()
        pingTimeMap.clear()
    }


    val dataLiveData = MutableLiveData<Any>()
    val firstLaunch = AtomicBoolean(true)
    val loadingFlag = AtomicBoolean(false)
    val connectStateLiveData = MutableLiveData<Any>()
    val itemList = ArrayList<Any>()


}
