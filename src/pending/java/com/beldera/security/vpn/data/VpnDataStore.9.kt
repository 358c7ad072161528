package com.beldera.security.vpn.data

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.beldera.security.vpn.R
import com.beldera.security.vpn.data.model.servers.SniProxyAllInfo
import com.beldera.security.vpn.data.model.user.UserInfo
import com.beldera.security.vpn.data.model.user.VipInfo
import app.common.JsonParser
import app.dialog.BlockInfo
import java.util.TimeZone
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import proxy.DataProviderProxy
import app.servers.VpnController
import app.settings.AppSettings

// This file shows part of the VpnDataStore object: the setters and lazy getters for
// the VPN's traffic, ad, proxy and user state. The other parts hold the rest of it.
// Members used here but declared in other parts:
//   val gson: Gson
//   suspend fun getUsageAds(): Int
//   suspend fun getUsageTraffic(): Long
object VpnDataStore {

    fun allowOldUserUseFreeServer(): Boolean {
        return false
    }

    var proxyMode: Int = -1

    suspend fun getProxyMode(): Int {
        // -1 means not loaded yet. A stored value of -1 would be read again on every call.
        if (proxyMode == -1) {
            proxyMode = AppSettings.getProxyMode()
        }
        return proxyMode
    }

    var vipInfo: VipInfo? = null

    private var usageAdsCount = 0

    // A positive count is added to the stored total, zero resets it.
    suspend fun setUsageAds(addCount: Int) {
        // The getter runs before the count changes, so the sum below starts from whatever
        // usageAdsCount holds after it. A negative addCount matches neither branch and changes
        // nothing.
        getUsageAds()
        if (addCount > 0) {
            usageAdsCount += addCount
            AppSettings.saveAD(usageAdsCount)
        } else if (addCount == 0) {
            // Resetting a count that is already zero skips the write.
            if (usageAdsCount != 0) {
                usageAdsCount = 0
                AppSettings.saveAD(usageAdsCount)
            }
        }
    }

    private var operateLimitBannerLiveData = 0L

    // A positive amount is added to the stored total, zero resets it.
    suspend fun setUsageTraffic(addCount: Long) {
        // Same rule as setUsageAds: positive adds, zero resets, negative is ignored. For example,
        // 300 then 200 gives a stored 500.
        getUsageTraffic()
        if (addCount > 0) {
            operateLimitBannerLiveData += addCount
            AppSettings.saveTraffic(operateLimitBannerLiveData)
        } else if (addCount == 0L) {
            if (operateLimitBannerLiveData != 0L) {
                operateLimitBannerLiveData = 0L
                AppSettings.saveTraffic(operateLimitBannerLiveData)
            }
        }
    }

    var udpSettingFlag: Boolean = false
    var userAllowTheNotificationPermission: Boolean? = null

    suspend fun setUserAllowTheNotificationPermission(status: Boolean) {
        // The field starts as null, so the first call always persists. After that, only a change
        // is written.
        if (userAllowTheNotificationPermission != status) {
            userAllowTheNotificationPermission = status
            AppSettings.setUserAllowTheNotificationPermission(status)
        }
    }

    private var recommendFirstPrice: String? = null
    private var fromWelcomeSub = false
    private var recommendFreeTrialDays = -1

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


    suspend fun getRecommendFirstPrice(): String {
        // null marks the price as not yet loaded.
        if (recommendFirstPrice == null) {
            recommendFirstPrice = AppSettings.getRecommendFirstPrice()
        }
        return recommendFirstPrice!!
    }

    suspend fun getRecommendFreeTrialDays(): Int {
        // -1 marks the value as not yet loaded, as for dayIndexForGp.
        if (recommendFreeTrialDays == -1) {
            recommendFreeTrialDays = AppSettings.getRecommendFreeTrialDays()
        }
        return recommendFreeTrialDays
    }

    var userInfoError: Boolean? = null
    lateinit var updateUserInfo: MutableLiveData<Boolean>
    lateinit var startupNetworkOperator: String

    // 0 when the VPN notification is enabled, 1 when it is disabled
    var vpnNotificationStatus: Int = 0
    var streamDns: Boolean? = null

    var testStart = MutableLiveData<Boolean>()
    var trafficPing = MutableLiveData<Float>()
    var trafficString = MutableLiveData<String>()
    var trafficRxString = MutableLiveData<String>()
    var trafficTxString = MutableLiveData<String>()
    var txTrafficChartProducer = MutableLiveData<List<Float>>()
    var updateSelectNationUI = MutableLiveData<Boolean>()

    var testPingList = ConcurrentLinkedQueue<DataProviderProxy>()

    // Updates the ping of an already tested IP, or records the IP with its ping.
    fun setTestPing(ip: String, ping: Long) {
        // The first entry with this ip is updated in place. For example, ("a", 30) and then ("a",
        // 45) leaves one entry holding 45.
        val testPing = testPingList.firstOrNull { it.first == ip }
        if (testPing != null) {
            testPing.second = ping
            return
        }
        testPingList.add(DataProviderProxy(ip, ping))
    }

    fun setUserInfoError(value: Boolean) {
        if (userInfoError != value) {
            userInfoError = value
            // The memory value changes at once, and the stored copy follows in the background.
            CoroutineScope(Dispatchers.IO).launch {
                AppSettings.setUserServerError(value)
            }
        }
    }

    fun setVpnNotificationStatus(enable: Boolean?) {
        if (enable != null) {
            // true maps to 0 and false to 1. A null enable is ignored.
            val status = if (enable) 0 else 1
            if (vpnNotificationStatus != status) {
                vpnNotificationStatus = status
                CoroutineScope(Dispatchers.IO).launch {
                    AppSettings.setVpnNotificationStatus(enable)
                }
                // The controller is told only when the status actually changes.
                VpnController.getInstance().changeVpnNotificationSetting(enable)
            }
        }
    }

    var lastSavingDialogTime = 0L
    fun showSavingDialog(context: Context, fragmentManager: FragmentManager) {
        GlobalScope.launch(Dispatchers.Main) {
            SavingDialogShower(fragmentManager, context)
        }
        // This is recorded when the dialog is scheduled, not when it appears.
        lastSavingDialogTime = System.currentTimeMillis()
    }

    var tempBlockHashSet = HashSet<BlockInfo>()

    // Collects the VPN's ad block logs and stores them in batches of more than 20.
    fun updateAdBlockList() {
        val logs = VpnController.getInstance().vpnManager.adBlockLogs
        // An empty log or "[]" adds nothing and never flushes.
        if (!TextUtils.isEmpty(logs) && logs != "[]") {
            val blockLogs = JsonParser.safeFromJsonBlockInfoSetWithDefault(logs, hashSetOf())
            if (blockLogs.size > 0) {
                this.tempBlockHashSet.addAll(blockLogs)
            }
            // The batch is saved only at 21 or more entries. The copy lets the background save
            // keep its own set while the shared one is cleared and refilled.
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

    var filterTagsJob: Job? = null
    private var filterListCache = ArrayList<FilterTagInfo>()
    fun updateFilterTags(loadLocal: Boolean) {
        // The loader runs when asked to, or when the cache is empty. A new job starts only if no
        // earlier job is still running.
        if (loadLocal || filterListCache.size <= 0) {
            if (filterTagsJob == null || filterTagsJob!!.isCompleted) {
                filterTagsJob = GlobalScope.launch {
                    FilterTagsLoader()
                }
            }
        }
    }

    fun vipCanUsed(): Boolean {
        // A missing vipInfo or subStatus counts as 100 and gives false. A subStatus of 99 gives
        // true.
        return (vipInfo?.subStatus ?: 100) < 100
    }

    var userInfo: UserInfo? = null
    var token: String? = null
    var sniProxyAllInfo: SniProxyAllInfo? = null
    val deviceActiveShowLiveData = MutableLiveData<Any?>()

    suspend fun saveSniProxyAllInfo(sniProxyAllInfo: SniProxyAllInfo?) {
        // An equal value, including null to null, skips the save. The memory value is already
        // replaced if serializing or saving throws.
        if (this.sniProxyAllInfo == sniProxyAllInfo) return
        this.sniProxyAllInfo = sniProxyAllInfo
        try {
            var json: String = gson.toJson(sniProxyAllInfo)
            AppSettings.saveSniProxyAllInfo(json)
        } catch (e: Throwable) {
        }
    }

    private var filterTagList: MutableList<FilterTagInfo>? = ArrayList()


    /**
     * run() starts observing. The first onChanged removes this observer, so each instance reacts
     * only once.
     */
    class SavingDialogShower(
        private val fragment: FragmentManager,
        private val context: Context
    ) : Observer<Boolean>,
        Runnable {
        override fun onChanged(value: Boolean) {
            try {
                dataLiveData.removeObserver(this)
                var lastSummary: String? = context.getString(R.string.not_connected)
                VpnController.getInstance().checkVPNStatus {
                    lastSummary = context.getString(R.string.last_summary)
                    try {
                        // A null argument resets the default time zone to the one the VM started
                        // with.
                        TimeZone.setDefault(null)
                        GlobalScope.launch {
                            val ads = getUsageAds()
                            val traffics = getUsageTraffic()
                            // The first "[COUNT]" in the string is replaced with the stored ad
                            // total.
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
                        // This fallback shows only after showSavingDialog has recorded a time. It
                        // subtracts the in-memory counts from the stored totals.
                        if (lastSavingDialogTime != 0L) {
                            GlobalScope.launch {
                                val ads = getUsageAds() - usageAdsCount
                                val traffics = getUsageTraffic() - operateLimitBannerLiveData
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

        var ctime = System.currentTimeMillis()

        override fun run() {
            // The time is taken again each time the shower is started.
            ctime = System.currentTimeMillis()
            dataLiveData.observeForever(this)
        }
    }
}
