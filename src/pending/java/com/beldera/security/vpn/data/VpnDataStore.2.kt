package com.beldera.security.vpn.data

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.beldera.security.vpn.data.model.servers.ServersAllInfo
import com.beldera.security.vpn.data.model.servers.ServicesCityAndConfig
import com.beldera.security.vpn.data.model.servers.SniProxyAllInfo
import com.beldera.security.vpn.data.model.sub.PurchaseInfo
import com.beldera.security.vpn.data.model.user.UserInfo
import com.beldera.security.vpn.data.model.user.VipInfo
import dialog.LoadingDialog2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import app.settings.AppSettings
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

// Shared app state: user and subscription info, the selected server and UI live data.
@SuppressLint("StaticFieldLeak")
object VpnDataStore {
    //--- 自动连接城市ID ---
    var autoConnectedCityId: Int = 0

    //--- 谷歌广告账户ID ---
    var campaignGroupId: String? = null
    var adgroupId: String? = null

    //--- 判断当前是否是正式 ---
    var stable: Boolean? = null

    //--- 判断是否 UDP转发 ---
    var udpSettingFlag: Boolean = false


    //--- 是否正在刷新服务器 ---
    private val isRequestingServers = AtomicBoolean(false)


    //--- 是否已经发起谷歌回调 ---
    val gotoSignPageFlag = AtomicBoolean(false)


    var filterList: ArrayList<ConfigListFilterTagObject>? = null


    //---- 首页banner购买失败刷新状态 ---
    var fromWelcomeSub: Boolean = false

    //--- 连接地址失效 ---
    var udpPasswordLostCount: Int = 0

    var context: Context? = null

    var token: String? = null

    var userInfo: UserInfo? = null

    var vipInfo: VipInfo? = null

    var purchaseInfo: PurchaseInfo? = null

    var allServers: ServersAllInfo? = null

    var sniProxyAllInfo: SniProxyAllInfo? = null

    var currentRealUserSelectedServer: ServicesCityAndConfig? = null

    var currentServerType: Int = 0

    var dialog: LoadingDialog2? = null

    var lastSavingDialogTime: Long = 0

    var updateSelectNationUI = MutableLiveData(false)

    var adBlockTimes = MutableLiveData<Int>()


    //--- 全局 gson ---
    val gson: Gson by lazy { ItsGsonFactory.provideGson() }

    //--- handlerThread ---
    val thread: HandlerThread by lazy { HandlerThread("MMT").apply { start() } }

    //--- background handler ---
    val background: Handler by lazy { Handler(thread.looper) }

    //--- IO Task Dispatcher ---
    private val ioDispatcher: ExecutorCoroutineDispatcher by lazy {
        // A single thread runs tasks on this dispatcher one at a time, in submission order.
        val executorService = Executors.newSingleThreadExecutor()
        executorService.asCoroutineDispatcher()
    }


    fun bindEmailSuccess(): Boolean {
        // Needs both email status 1 and a non-empty email.
        return userInfo?.emailStatus == 1 && userInfo?.email?.isNotEmpty() == true
    }


    fun clearToken() {
        token = null

    }

    fun clearUserInfo() {
        token = null
        AppSettings.saveToken("")

        var selected = false
        if (currentRealUserSelectedServer != null) {
            currentRealUserSelectedServer = null
            selected = true
            updateSelectNationUI.postValue(true)
        }


        var type = false

        if (currentServerType != 0) {
            currentServerType = 0
            type = true
        }

        var user = false


        if (userInfo != null) {
            userInfo = null
            user = true
        }

        var vip = false
        // VIP info is always cleared and persisted, whatever its previous value.
        vipInfo = null
        vip = true


        // These writes read the fields after they were reset above, so they persist type 0 and
        // null user and VIP info; the flags decide which stores run.
        CoroutineScope(Dispatchers.IO).launch {
            // 清除当前连接的地图
            if (selected)
                serverConfigDao.clearAllCheckedServices("")
            if (type) AppSettings.saveCurrentServerType(currentServerType)
            // 清除 token, 邮箱
            if (user) AppSettings.saveUserInfo(userInfo)
            // 清除会员信息
            if (vip) AppSettings.saveVipInfo(vipInfo)


        }
    }

    fun dismissSavingDialog(callBack: (() -> Unit)? = null) {
        // Time left to keep the dialog up for a 1-second minimum, e.g. shown 300 ms ago gives 700
        // ms; it goes negative once more than a second has passed.
        val delay = (1000 - (System.currentTimeMillis() - lastSavingDialogTime))
        dialog?.showSuccessAndDismiss(delay) {
            dialog = null
            callBack?.invoke()
        }
    }

    suspend fun getAllServers(): ServersAllInfo? {
        // Loaded from settings on first use; a null result is retried on the next call.
        if (allServers == null) {
            allServers = AppSettings.getAllServers()
        }
        return allServers
    }

    suspend fun checkCityisExisting(selectedCity: ServicesCityAndConfig?): Boolean {
        // Auto-select entries never count as existing, and this early return leaves the current
        // selection untouched.
        if (selectedCity == null || selectedCity.isAutoSelect) return false

        val fromSpeedyUnlocked = selectedCity.isFromSpeedyUnlocked
        // Speedy-unlocked cities are always looked up in the speedy list, whatever the current
        // server type.
        val serverType = if (fromSpeedyUnlocked) {
            0
        } else {
            currentServerType
        }

        // 获取所有服务器信息（suspend 函数）
        val allInfo = getAllServers()

        // 获取服务器列表
        val servicesOthers = when (serverType) {
            0 -> allInfo?.speedyServers
            1 -> allInfo?.streamServers
            2 -> allInfo?.bitServers
            3 -> allInfo?.gameServers
            else -> allInfo?.speedyServers
        }
        // An empty or missing list also returns false without clearing the selection.
        if (servicesOthers.isNullOrEmpty()) return false

        // 标记城市是否存在
        var cityExists = false

        // 遍历服务器列表

        run {
            servicesOthers.forEach { servicesOther ->
                if (servicesOther.cityId == selectedCity.cityId) {
                    if (fromSpeedyUnlocked) {
                        val dnsUnlockedIps = getAllServers()?.dnsIps
                        if (dnsUnlockedIps.isNullOrEmpty()) {
                            // Leaving the run block here skips the cityExists flag, so the method
                            // treats the city as missing and clears the selection.
                            return@run
                        }

                        // Nation codes are matched to the server abbreviation ignoring case.
                        val nation = dnsUnlockedIps.find { it.nation.equals(servicesOther.abbreviation, true) } ?: return@run

                        val copyCity = servicesOther.copy(nation.toServicesOther(), true)
                        currentRealUserSelectedServer = copyCity

                        CoroutineScope(Dispatchers.IO).launch {
                            currentRealUserSelectedServer?.let { serverConfigDao.saveCheckedService(it) }
                        }

                    } else {
                        // Skips the save when the selection already equals this entry.
                        if (currentRealUserSelectedServer != servicesOther) {
                            currentRealUserSelectedServer = servicesOther
                            CoroutineScope(Dispatchers.IO).launch {
                                currentRealUserSelectedServer?.let { serverConfigDao.saveCheckedService(it) }
                            }

                        }
                    }
                    cityExists = true
                    // Stops at the first entry with a matching city ID.
                    return@run
                }
            }
        }

        // An unknown city resets the selection and server type to 0 and asks the UI to refresh.
        if (!cityExists) {

            currentRealUserSelectedServer = null
            var type = false


            if (currentServerType != 0) {
                currentServerType = 0
                type = true

            }

            updateSelectNationUI.postValue(true)

            CoroutineScope(Dispatchers.IO).launch {
                serverConfigDao.clearAllCheckedServices("")
                if (type) AppSettings.saveCurrentServerType(currentServerType)
            }
        }
        return cityExists
    }
}
