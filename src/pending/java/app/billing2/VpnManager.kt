/*
 * Coordinates starting, restarting, toggling and stopping a VPN by building a ConnectSpec and
 * handing it to the service-layer manager held in serviceManager, and keeps a timestamped
 * in-memory log of each attempt. A typical connect runs toggleVpn, which reads the service state,
 * then initJob, which checks VPN permission, then startConnection, which picks proxies from the
 * cached city or server list, builds the list of apps kept out of the proxy and calls startVpn;
 * restartVpn rebuilds the spec around the single selectedProxy instead. Status is mirrored in
 * three atomic flags set through updateStatus and markConnecting, while outcomes reach observers
 * through LiveData fields. serviceManager is lateinit and must be assigned before any method that
 * touches it runs. Log lines gather through addVpnLog and saveVpnLog writes them to a file on a
 * single-thread dispatcher.
 */
package app.billing2

import android.content.Context
import android.net.VpnService
import androidx.lifecycle.MutableLiveData
import app.ads.AppUtils
import app.ads.ProxyApi
import app.analytics.AnalyticsReporter
import app.device.DeviceInfo
import app.location.model.CityServers
import app.location.model.ServersAllInfo
import logging.Logger
import app.prefs.VpnSettings
import app.proxy.model.ProxyConfig
import app.proxy.model.ProxyConfig2
import app.service.StatusListener
import app.service.VpnManager as ServiceVpnManager
import app.text.URLInfo
import candidate.select.ConnectSpec
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.data.db.ItsDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Single shared instance; the constructor is private, so callers go through getInstance in the
 * companion.
 */
class VpnManager private constructor() {
    /**
     * Set only while the last status given to updateStatus was 1.
     */
    private val isDisconnecting = AtomicBoolean(false)
    /**
     * Set while the last status was 2, or after markConnecting.
     */
    private val isConnecting = AtomicBoolean(false)
    /**
     * Set only while the last status was 4.
     */
    private val isConnected = AtomicBoolean(false)
    /**
     * Both connect paths reload this from VpnSettings, so a value set through
     * setSmoothCastingState lasts only until the next connect or restart.
     */
    private var smoothCasting = true

    /**
     * 停止VPN服务
     */
    fun stopVpn() {
        // 清理连接任务
        connectJob?.let { job ->
            if (!job.isActive) {
                // Only a job that is no longer active is cancelled and dropped here; a running
                // connectJob is left in place.
                job.cancel()
                connectJob = null
            }
        }
        // The disconnect request goes to the service whether or not a job was cleared above.
        serviceManager.disconnect()
    }

    /**
     * 强制停止VPN服务
     * @param isForceStop 是否强制停止
     */
    fun forceStopVpn(isForceStop: Boolean = false) {
        // 强制停止
        connectJob?.let { job ->
            if (!job.isActive) {
                // Same cleanup as stopVpn: only a finished or cancelled job is released.
                job.cancel()
                connectJob = null
            }
        }
        // Unlike stopVpn, no disconnect call is made; the stop is left to the service's auto-retry
        // setting.
        serviceManager.setAutoRetry(true)
    }


    /**
     * 获取VPN管理器实例
     * @return VPN管理器实例
     */
    fun getVpnManager(): ServiceVpnManager {
        // Logs the current service state on each access, which helps trace who read the manager
        // and when.
        Logger.log("getVPNManager:" + serviceManager.stateLiveData.value)
        return serviceManager
    }

    /**
     * Holds the most recent listener passed to setStatusCallback.
     */
    private var statusCallback: StatusListener? = null

    /**
     * 设置状态回调监听器
     * @param callback 状态监听器
     */
    fun setStatusCallback(callback: StatusListener) {
        Logger.log(URLInfo.decode(-1203138447980367L))
        statusCallback = callback
        // Each call registers the new listener with the service; the field is overwritten, but no
        // removal call for an earlier listener is made here.
        serviceManager.addListener(statusCallback!!)
    }

    /**
     * 更新VPN状态
     * @param status 新的状态值
     */
    fun updateStatus(status: Int) {
        // Each code sets at most one flag: 1 means disconnecting, 2 connecting, 4 connected, and
        // any other code such as 0 clears all three.
        isConnecting.set(status == 2)
        isConnected .set(status == 4)
        isDisconnecting.set(status == 1)
    }

    /**
     * 获取连接状态
     * @return 断开连接中返回true
     */
    fun isDisconnectState(): Boolean {
        // Reflects only status 1 from the last updateStatus call.
        return isDisconnecting.get()
    }

    /**
     * 获取连接中状态
     * @return 连接中返回true
     */
    fun isConnectingState(): Boolean {
        return isConnecting.get()
    }

    /**
     * 制定连接中状态
     */
    fun markConnecting() {
        // Returns at once if already connecting, so repeated calls are harmless.
        if (isConnecting.get()) {
            return
        }
        // Forces the connecting state and clears the other two, matching what updateStatus(2)
        // would produce.
        isConnecting.set(true)
        isConnected .set(false)
        isDisconnecting.set(false)
    }

    /**
     * 获取连接成功状态
     * @return 连接成功返回true
     */
    fun isConnectedState(): Boolean {
        return isConnected.get()
    }

    /**
     * 重新启动VPN连接
     * @return 重启成功返回true
     */
    fun restartVpn(): Boolean {
        // A restart reuses the proxy from the previous connection, so without one there is nothing
        // to reconnect to and false is returned.
        if (selectedProxy == null) {
            return false
        }
        // Set before the coroutine starts, so the flag is already true when this method returns
        // true.
        connectingFlag.set(true)
        // The rebuild runs in a fire-and-forget coroutine, so true means the restart was
        // scheduled, not that it succeeded.
        GlobalScope.launch {
            val isVpnSensitive = VpnRepository.pendingFlag2 == true
            // Ad blocking follows pendingFlag2; setAdBlock below still forces it off when
            // pendingFlag is true.
            adBlock = isVpnSensitive
            val networkType = VpnRepository.loadNetworkType()
            // Notifications are on for every network type except 1.
            enableNotification = networkType != 1
            val logTag = "${URLInfo.decode(if (adBlock) -1211148561987407L else -1211298885842767L)} vpn restart"
            addVpnLog(logTag)
            smoothCasting = VpnSettings.getSmoothCasting()
            val originList = arrayListOf<String>()
            // When minVersion is 2 the blocked-package list is skipped and only split-tunnel apps
            // can enter the excluded list.
            if (VpnRepository.minVersion != 2) {
                originList.addAll(BlockedAppManager.getBlockedPackages())
            }
            // 模式为2时，数据库中的应用也不走代理
            if (VpnRepository.loadSplitTunnelMode() == 2) {
                // Filled from the profile table; a null result or any exception during the read
                // leaves it empty rather than failing the restart.
                var blockingApps: List<String?>
                try {
                    val appDatabase = ItsDatabase.getInstance(VpnRepository.appContext)
                    val appInfoDao = appDatabase.getProfileDao()
                    val databaseApps = appInfoDao.getAll()
                    if (databaseApps != null) {
                        blockingApps = databaseApps.map { it.packageName }
                        Logger.log(
                            ">>>>>>>not using proxy apps=" + blockingApps.joinToString(
                                URLInfo.decode(-1211367605319503L),
                                transform = { VpnUtils.getAppTitle(it)?.toString() ?: "" })
                        )
                    } else {
                        blockingApps = emptyList()
                    }
                } catch (e: Exception) {
                    blockingApps = emptyList()
                }
                // System packages are dropped, and null package names are skipped by the let, so
                // only named non-system apps are added.
                blockingApps.filter { !BlockedAppManager.getInstance().systemPackages().contains(it) }
                    .forEach { packageName -> packageName?.let { originList.add(it) } }
            }
            // Logs the final count and app titles of the excluded list.
            Logger.log(">>>>>>>最终不代理的app" + originList.size + " : ${originList.joinToString(URLInfo.decode(-1211376195254095L), transform = { VpnUtils.getAppTitle(it)?.toString() ?: "" })}")
            // Read fresh on every restart so a changed preference takes effect.
            isIpv6First = VpnRepository.loadIpv6First()
            val dnsOverTcp = VpnSettings.getDnsOverTcp()
            addVpnLog(
                "adblock restart vpn --calling vpnsdk connect cityId:${VpnRepository.cachedServer?.cityId}" +
                    " cityName:${VpnRepository.cachedServer?.cityName}" +
                    " --proxyPriority:${URLInfo.decode(if (VpnRepository.cachedServer?.state == 1) -1211384785188687L else -1211401965057871L)}" +
                    " --adBlock:$adBlock --ipv6First:$isIpv6First --dnsOverTcp:$dnsOverTcp" +
                    " --smoothCasting:$smoothCasting --enableNotification:$enableNotification"
            )
            // Logs the email of the chosen proxy along with the IPv6 preference.
            Logger.log("选择的proxy-dns:${selectedProxy?.email}--ipv6First:${isIpv6First}")
            // The app's own package is always added to the excluded list, after any filtering.
            originList.add(VpnRepository.appContext.packageName)
            // The proxy list holds exactly one entry, selectedProxy; priority is 1 when the cached
            // city's state is 1 and 5 otherwise, and the proxy config comes from fetchRuleToIp for
            // the cached city.
            val connectSpec = ConnectSpec.Builder().setSmoothCasting(smoothCasting)
                .setEnableNotification(enableNotification).setProxies(mutableListOf(selectedProxy!!)) // 代理服务器列表
                .setAdBlock(if (VpnRepository.pendingFlag == true) false else adBlock) // 广告屏蔽
                .setDnsOverTcp(dnsOverTcp) // DNS over TCP
                .setProxyConfig(fetchRuleToIp(VpnRepository.cachedServer)) // 代理配置
                .setIpv6First(isIpv6First) // IPv6优先
                .setServerType(2, originList) // 服务器类型和屏蔽应用列表
                .setProxyPriority(if (VpnRepository.cachedServer?.state == 1) 1 else 5) // 代理优先级
                .setStreamDns(VpnRepository.isInitialized) // 流式DNS
                .build()
            val vpnManager = serviceManager
            // The second argument is true for a restart, while startConnection passes false.
            vpnManager.startVpn(connectSpec, true)
            Logger.log(URLInfo.decode(-1211668253030223L))
        }
        // Returned before the coroutine finishes, so failures inside it never reach the caller.
        return true
    }

    /**
     * 启动新的连接
     * @param viaRootPackage 通过根包启动（可选）
     */
    fun startConnection(viaRootPackage: Boolean = false) {
        // Snapshot of the previous job; only a job that has already stopped is cancelled, and the
        // field is then overwritten by the new launch.
        val currentJob = connectJob
        if (currentJob != null && !currentJob.isActive) {
            connectJob?.cancel()
        }
        connectJob = GlobalScope.launch {
            val isPendingFlag = VpnRepository.pendingFlag2 == true
            adBlock = isPendingFlag
            // Shows loading to observers before the slow server refresh starts.
            VpnRepository.loadingLiveData.postValue(true)
            val networkType = VpnRepository.loadNetworkType()
            enableNotification = networkType != 1
            smoothCasting = VpnSettings.getSmoothCasting()
            val logTag = "${URLInfo.decode(if (viaRootPackage) -1208107725141839L else -1208163559716687L)} vpn progress startFetchServersList"
            addVpnLog(logTag)
            // Server and filter-tag lists are refreshed before any proxy choice, so the server
            // list loaded below reflects this refresh.
            ServerRepository.getInstance().refreshServers()
            ServerRepository.getInstance().refreshFilterTags()
            val debugTag2 = "${URLInfo.decode(if (viaRootPackage) -1208167854683983L else -1208223689258831L)} vpn progress start 30%"
            addVpnLog(debugTag2)
            // 不代理的App
            val originList = arrayListOf<String>()
            // Same excluded-app rules as restartVpn: blocked packages unless minVersion is 2, plus
            // split-tunnel apps when the mode is 2.
            if (VpnRepository.minVersion != 2) {
                originList.addAll(BlockedAppManager.getBlockedPackages())
            }
            // 模式为2时，数据库中的应用也不走代理
            if (VpnRepository.loadSplitTunnelMode() == 2) {
                var blockingApps: List<String?>
                try {
                    val appDatabase = ItsDatabase.getInstance(VpnRepository.appContext)
                    val appInfoDao = appDatabase.getProfileDao()
                    val databaseApps = appInfoDao.getAll()
                    if (databaseApps != null) {
                        blockingApps = databaseApps.map { it.packageName }
                        Logger.log(
                            ">>>>>>>not using proxy apps=" + blockingApps.joinToString(
                                URLInfo.decode(-1208227984226127L),
                                transform = { VpnUtils.getAppTitle(it)?.toString() ?: "" })
                        )
                    } else {
                        blockingApps = emptyList()
                    }
                } catch (e: Exception) {
                    blockingApps = emptyList()
                }
                blockingApps.filter { !BlockedAppManager.getInstance().systemPackages().contains(it) }
                    .forEach { packageName -> packageName?.let { originList.add(it) } }
            }
            Logger.log(">>>>>>>最终不代理的app" + originList.size + " : ${originList.joinToString(URLInfo.decode(-1208236574160719L), transform = { VpnUtils.getAppTitle(it)?.toString() ?: "" })}")
            // Collects candidate proxies; its size decides below whether a connect is attempted at
            // all.
            val proxyList = mutableListOf<ProxyConfig2>()
            val cityServers = VpnRepository.cachedServer
            // Checked against the refreshed server data; decides whether a manual city can still
            // be used.
            val isExistedCity = VpnRepository.checkCityExists(cityServers)
            if (cityServers == null) {
                addVpnLog("${URLInfo.decode(if (viaRootPackage) -1208245164095311L else -1208300998670159L)} last connected city auto")
            } else {
                addVpnLog(
                    "${URLInfo.decode(if (viaRootPackage) -1208305293637455L else -1208361128212303L)} last connected cityId:" +
                        cityServers.cityId + "--nation:" + cityServers.nationName + "--cityName:" +
                        cityServers.cityName + "---isExsitedCity:" + isExistedCity
                )
            }
            Logger.log("选择的服务器列表:$cityServers")
            // A missing cached city or the cityId -10298 both mean automatic selection across the
            // whole server list.
            if (cityServers == null || cityServers.cityId == -10298) {
                // 自动选择城市
                val servers = getServerList(VpnRepository.loadAllServers())
                // A null server list leaves proxyList empty, which leads to the failure path
                // below.
                if (servers != null) {
                    proxyList.addAll(ProxyApi.buildProxyList(servers))
                }
                addVpnLog("${URLInfo.decode(if (viaRootPackage) -1208365423179599L else -1208421257754447L)} auto connect proxyList size ${servers?.size}")
            } else if (isExistedCity) {
                // 手动选择的城市
                val cityProxies = ProxyApi.loadCityProxies(VpnRepository.appContext, cityServers).await()
                // During a repair with more than one city proxy, the proxy matching selectedProxy
                // on host and port is dropped; for example, 3 proxies with one match leave 2
                // candidates, but a single proxy is kept even if it matches.
                val candidates = if (viaRootPackage && cityProxies.size > 1 && selectedProxy != null) {
                    // 排除当前使用的代理
                    cityProxies.filter { proxy ->
                        !(proxy.port == selectedProxy?.port && proxy.host == selectedProxy?.host)
                    }
                } else {
                    cityProxies
                }
                // Shuffling spreads connections across the city's proxies instead of always trying
                // them in the same order.
                proxyList.addAll(candidates.shuffled())
                Logger.log("手动选择的服务器:cityName:" + cityServers.cityName + ", city:" + cityServers.cityId + ",ProxySize:" + proxyList.size)
                addVpnLog(
                    URLInfo.decode(if (viaRootPackage) -1208425552721743L else -1208481387296591L) +
                        " Manual connection last used cityId " + cityServers.cityId + "--cityName:" +
                        cityServers.cityName + " --proxies size " + cityProxies.size + "--serverType:" +
                        VpnRepository.minVersion + " --streamDns-unlockType:" + cityServers.state
                )
            } else if (!viaRootPackage) {
                // Outside a repair, a city that no longer exists is reported through
                // missingCityLiveData by name and the attempt stops before any connect.
                VpnRepository.missingCityLiveData.postValue(cityServers.cityName)
                addVpnLog("connect last used cityId " + cityServers.cityId + "--" + cityServers.cityName + " is not exsitent")
                return@launch
            } else {
                // During a repair a missing city falls back to automatic selection rather than
                // stopping.
                addVpnLog("(fromRepair) connect last used cityId " + cityServers.cityId + "--" + cityServers.cityName + " is not exsitent")
                val servers = getServerList(VpnRepository.loadAllServers())
                if (servers != null) {
                    proxyList.addAll(ProxyApi.buildProxyList(servers))
                }
            }
            // Counts the start of a connect attempt before the empty-list check, so a failed
            // attempt is reported as both a start and a failure.
            AnalyticsReporter.onConnectStart()
            addVpnLog(URLInfo.decode(if (viaRootPackage) -1208485682263887L else -1208541516838735L) + "---connect total times:" + VpnRepository.loadConnectTimes())
            // No candidates means no connect call; the failure goes to proxyErrorLiveData during a
            // repair and to errorLiveData otherwise.
            if (proxyList.size <= 0) {
                addVpnLog("${URLInfo.decode(if (viaRootPackage) -1209318905919311L else -1209374740494159L)} calling vpnsdk connect fail --this proxyList is empty")
                AnalyticsReporter.onConnectFailed()
                (if (viaRootPackage) proxyErrorLiveData else errorLiveData).postValue(true)
                Logger.log(URLInfo.decode(-1209379035461455L))
                return@launch
            }
            val dnsOverTcp = VpnSettings.getDnsOverTcp()
            addVpnLog(
                URLInfo.decode(if (viaRootPackage) -1208545811806031L else -1208601646380879L) +
                    " calling vpnsdk connect proxyPriority:" +
                    URLInfo.decode(if (cityServers?.state == 1) -1208605941348175L else -1208623121217359L) +
                    " --adBlock:" + adBlock + " --ipv6First:" + isIpv6First + " --dnsOverTcp:" + dnsOverTcp +
                    " --smoothCasting:" + smoothCasting + " --enableNotification:" + enableNotification
            )
            // A repair cancelled while proxies were being gathered stops here, before the VPN is
            // started.
            if (viaRootPackage && VpnRepository.repairCancelled.get()) {
                addVpnLog(URLInfo.decode(-1208670365857615L))
                return@launch
            }
            VpnRepository.loadingLiveData.postValue(true)
            // Reloaded here, after the log line above, so that log shows the value left from the
            // previous run.
            isIpv6First = VpnRepository.loadIpv6First()
            // The app's own package joins the excluded list just before the spec is built.
            originList.add(VpnRepository.appContext.packageName)
            // Takes the whole shuffled proxy list, unlike restartVpn's single proxy, and uses the
            // cached city for both proxy config and priority.
            val builtSpecs = ConnectSpec.Builder().setSmoothCasting(smoothCasting)
                .setEnableNotification(enableNotification) // 定制通知栏
                .setProxies(proxyList) // 代理服务器列表
                .setAdBlock(if (VpnRepository.pendingFlag == true) false else adBlock) // 广告屏蔽
                .setDnsOverTcp(dnsOverTcp) // DNS over TCP
                .setIpv6First(isIpv6First)
                .setProxyConfig(fetchRuleToIp(cityServers)) // 代理配置
                .setServerType(2, originList)
                .setProxyPriority(if (cityServers?.state == 1) 1 else 5) // 代理优先级
                .setStreamDns(VpnRepository.isInitialized) // 流式DNS
                .build()
            val vpnManager = serviceManager
            // False marks a fresh connect rather than a restart.
            vpnManager.startVpn(builtSpecs, false)
            Logger.log(URLInfo.decode(-1209147107227471L))
            val logTag4 = "${URLInfo.decode(if (viaRootPackage) -1209258776377167L else -1209314610952015L)} connect vpn --- start call vpn sdk success"
            addVpnLog(logTag4)
            // Reports step 500 once the start call has been made; this does not mean the tunnel is
            // up.
            AnalyticsReporter.logStep(500)
        }
    }

    /**
     * 检查是否具有VPN权限
     * @param context 上下文
     * @return 如果具有权限返回true，否则返回false
     */
    private fun isVpnPrepared(context: Context): Boolean {
        var prepareFlag = false
        try {
            // VpnService.prepare returns null once the user has granted VPN permission, so null
            // means the connect can go ahead.
            prepareFlag = VpnService.prepare(context.applicationContext) == null
            return prepareFlag
        } catch (e: Exception) {
            // Any exception from prepare is logged and treated as not prepared.
            Logger.log("error preparing vpn service! " + e.message)
            return false
        }
    }

    /**
     * The only permission-check job; initJob replaces it.
     */
    private var fetchJob: Job? = null
    private suspend fun initJob(context: Context) {
        // Cancels any earlier check and waits for it to finish, so two checks never run at once.
        fetchJob?.cancelAndJoin()
        fetchJob =
            GlobalScope.launch(Dispatchers.Main.immediate) {
                // Runs on the main dispatcher, immediately when already on the main thread.
                if (isVpnPrepared(context)) {
                    startConnection()
                } else {
                    // Without permission, true is sent on the state channel, from which a listener
                    // can start the permission flow.
                    getStateChannel().send(true)
                }
            }
    }


    /**
     * 获取城市对应的规则到IP代理配置
     * @param servicesCityAndConfig 城市服务器信息
     * @return 代理配置，没有时返回null
     */
    private suspend fun fetchRuleToIp(servicesCityAndConfig: CityServers?): ProxyConfig? {
        // The nation config is used when the city is flagged for speedy stream unlocking, or when
        // minVersion is 0 even with no city.
        val isFromSpeedy = servicesCityAndConfig?.isSpeedyUnlockStream == true || VpnRepository.minVersion == 0
        var ruleToIp: ProxyConfig? = null
        if (isFromSpeedy) {
            val nation = servicesCityAndConfig?.nation
            Logger.log("nation:$nation")
            // 如果有国家代码，加载对应国家的配置
            if (nation != null && nation.isNotEmpty()) {
                // Only a non-empty nation code loads a config; otherwise null is returned.
                ruleToIp = VpnRepository.loadNationServers(nation)
            }
        }
        // Logs whether a config was found, which shows when the rule-to-IP data was absent.
        addVpnLog(
            "isFromSpeedyUnlockStream:$isFromSpeedy --- nation:${servicesCityAndConfig?.nation}" +
                " --- dnsToIpInfos is Empty :${ruleToIp == null}"
        )
        Logger.log("ruleToIpModel:$ruleToIp")
        return ruleToIp
    }

    /**
     * 切换VPN连接状态
     * @param context 上下文
     */
    suspend fun toggleVpn(context: Context) {
        val logWriter = Logger
        logWriter.log("toggling1111... ${toggleLock.get()}")
        // The lock lets only one toggle run; a second call while one is in progress logs and
        // returns without touching the state.
        if (!toggleLock.compareAndSet(false, true)) {
            logWriter.log(URLInfo.decode(-1203220052358991L))
            return
        }
        val runningState = serviceManager.stateLiveData
        addVpnLog("toggleVpn runningState --Codes.STATE: ${runningState.value}")
        logWriter.log("runningState=${runningState.value}")
        // Dispatches on the service's current state code; a null state falls into the else branch.
        when (runningState.value) {
            0 -> {
                // From state 0, the permission check and the connect start.
                initJob(context)
            }
            2 -> { // 连接中，停止连接
                // State 2: auto-retry is turned off, per the inline comment this stops the ongoing
                // connect.
                GlobalScope.launch { serviceManager.setAutoRetry(false) }
            }
            4 -> { // 已连接，断开连接
                // State 4: auto-retry is set to true, per the inline comment this disconnects.
                GlobalScope.launch { serviceManager.setAutoRetry(true) }
            }
            else -> {
                GlobalScope.launch {
                    // Any other state shows a toast and enables auto-retry.
                    AppUtils.showTopToast(URLInfo.decode(-1183871224690511L))
                    serviceManager.setAutoRetry(true)
                }
            }
        }
        // Released right after dispatch; the launched coroutines may still be running when the
        // next toggle is accepted.
        toggleLock.set(false)
    }

    /**
     * 设置vpn运行状态
     */
    fun setVpnEnabled(isEnable: Boolean) {
        var enable = isEnable
        // Passes the flag straight to the service's runtime-enabled setting.
        serviceManager.setRuntimeEnabled(enable)
    }

    /**
     * 设置VPN调试状态
     * @param enabled 是否启用
     */
    fun setVpnRunning(enabled: Boolean) {
        // Despite its name this turns the service's debug mode on or off.
        serviceManager.setDebug(enabled)
    }

    fun setSmoothCastingState(isEnable: Boolean) {
        smoothCasting = isEnable
    }

    /**
     * 检查VPN是否空闲（未连接且未连接中）
     * @return 如果空闲返回true，否则返回false
     */
    val isIdle: Boolean
        get() = !isConnected.get() && !isConnecting.get()


    /**
     * Game servers are used when minVersion is 2, speedy servers otherwise; a null input yields
     * null.
     */
    private fun getServerList(allServers: ServersAllInfo?): List<CityServers>? {
        var serverList: List<CityServers>? = null
        if (VpnRepository.minVersion == 2) {
            serverList = allServers?.getGameServers()
        } else {
            serverList = allServers?.getSpeedyServers()
        }
        return serverList
    }

    /**
     * 保存VPN日志
     */
    fun saveVpnLog() {
        Logger.log("saveVpnLog--logsInfo.size:" + vpnLogs.size)
        // With no pending lines nothing is written and the session ID is kept.
        if (vpnLogs.size > 0) {
            val parameters = DeviceInfo.deviceParams
            // The account email, or a default value, is added to the shared device parameters
            // before the write.
            parameters[URLInfo.decode(-1204113405556559L)] =
                VpnRepository.settings?.email ?: URLInfo.decode(-1204139175360335L)
            // Adds whether quota remains.
            parameters[URLInfo.decode(-1204143470327631L)] =
                URLInfo.decode(if (VpnRepository.hasQuotaLeft()) -1204160650196815L else -1204169240131407L)
            // The write runs on the single-thread dispatcher, so saves happen one at a time in the
            // order they were requested.
            CoroutineScope(coroutineScope).launch { // 保存log信息
                val deviceParams = DeviceInfo.deviceParams
                val currentDeviceId = deviceParams[URLInfo.decode(-1166356348057423L)] as? String
                // A device ID is filled in only when the parameters lack one: the cached ID is
                // used if present, otherwise it is loaded first.
                if (currentDeviceId.isNullOrEmpty()) {
                    val cachedDeviceId = VpnRepository.deviceId
                    if (cachedDeviceId.isEmpty()) {
                        VpnRepository.loadDeviceId()
                        deviceParams[URLInfo.decode(-1166395002763087L)] = VpnRepository.deviceId
                        deviceParams[URLInfo.decode(-1166433657468751L)] = VpnRepository.deviceId
                    } else {
                        deviceParams[URLInfo.decode(-1166450837337935L)] = cachedDeviceId
                        deviceParams[URLInfo.decode(-1166489492043599L)] = cachedDeviceId
                    }
                }
                Logger.log("saveVpnLog--deviceId:" + deviceParams[URLInfo.decode(-1166506671912783L)])
                // The device parameters are appended as the last log line, so each saved file ends
                // with them.
                vpnLogs.add("deviceInfo:" + deviceParams)
                // 将日志信息保存到文件
                val joinedLogs = vpnLogs.joinToString(
                    URLInfo.decode(-1166545326618447L),
                    postfix = URLInfo.decode(-1166553916553039L)
                )
                Logger.log("saveVpnLog--logsInfo.size:" + vpnLogs.size)
                // All pending lines are written as one joined string.
                LogFileManager.writeFileString(LogFileManager.getLogPath(), joinedLogs)
                // 如果不是连接中状态，则重置会话ID
                if (!isConnectingState()) {
                    // Outside a connecting state the session ID is reset, so the next addVpnLog
                    // starts a new session ID.
                    logSessionId = 0
                }
                // 清空日志列表
                vpnLogs.clear()
            }
        }
    }

    /**
     * 添加VPN日志
     * @param str 日志消息
     * @param isCreateNewID 是否创建新的会话ID
     */
    fun addVpnLog(str: String, isCreateNewID: Boolean = false) {
        // 如果是新会话，更新会话ID
        if (isCreateNewID || logSessionId == 0L) {
            // A new session starts on request or when no session exists; for example, a first call
            // when the clock reads 5000 ms tags every following line with ID 5000 until a reset.
            logSessionId = System.currentTimeMillis()
        }

        // 构建完整的日志消息，包含时间戳和会话ID
        val timestamp = dateFormat.format(System.currentTimeMillis())
        // Each line carries the format time and the session ID, which group the lines of one
        // attempt in the saved file.
        val fullMessage = "$timestamp：(ID $logSessionId) $str"


        // 添加到日志列表
        vpnLogs.add(fullMessage)
        // Every line is also echoed to the main logger, so it shows there even if it is never
        // saved.
        Logger.log("addVpnLog:$fullMessage")
    }

    /**
     * 获取状态连接channel
     * @return 状态连接channel
     */
    private fun getStateChannel(): Channel<Boolean> {
        // 清除通道中残留的状态
        stateChannel.tryReceive().getOrNull()
        // At most one stale value is removed before returning, so the next send on this one-slot
        // channel finds room unless another sender fills it first.
        return stateChannel
    }

    /**
     * VPN管理器实例
     */
    lateinit var serviceManager: ServiceVpnManager

    /**
     * Holds decoded key constants and the singleton.
     */
    companion object {
        /**
         * Each key is decoded once when the companion initializes and is exposed as a plain static
         * field to Java callers.
         */
        @JvmField
        val ATSetK: String = URLInfo.decode(-1204177830065999L)
        @JvmField
        val AACLSetK: String = URLInfo.decode(-1204255139477327L)
        @JvmField
        val AAUCSetK: String = URLInfo.decode(-1204392578430799L)
        @JvmField
        val AAUCSe: String = URLInfo.decode(-1204560082155343L)
        @JvmField
        val APISetK: String = URLInfo.decode(-1204744765749071L)
        @JvmField
        val ACLSetK: String = URLInfo.decode(-1204929449342799L)
        @JvmField
        val ASETK: String = URLInfo.decode(-1205075478230863L)
        @JvmField
        val ANOLKK: String = URLInfo.decode(-1205273046726479L)
        @JvmField
        val AALSetK: String = URLInfo.decode(-1205431960516431L)
        @JvmField
        val AFSetK: String = URLInfo.decode(-1205577989404495L)
        @JvmField
        val AMINSetK: String = URLInfo.decode(-1205762672998223L)
        @JvmField
        val BIASetK: String = URLInfo.decode(-1205934471690063L)
        @JvmField
        val MASetK: String = URLInfo.decode(-1206136335152975L)
        @JvmField
        val SASetK: String = URLInfo.decode(-1206295248942927L)
        @JvmField
        val DOHASetK: String = URLInfo.decode(-1206467047634767L)

        private var TAG: String = VpnManager::class.java.simpleName

        private var instance: VpnManager? = null

        /**
         * Double-checked creation: the lock is taken only while no instance exists, and the inner
         * check stops two threads that both passed the first check from creating two instances.
         */
        fun getInstance(): VpnManager {
            if (instance == null) {
                synchronized(VpnManager::class.java) {
                    if (instance == null) {
                        instance = VpnManager()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * The reference can be replaced only inside this class; callers change the flag through the
     * AtomicBoolean.
     */
    var startingFlag = AtomicBoolean(false)
        private set
    /**
     * Set to true by restartVpn; nothing in this class sets it back.
     */
    var connectingFlag = AtomicBoolean(false)
        private set
    val serviceBusyFlag = AtomicBoolean(false)

    // LiveData状态
    val startingLiveData = MutableLiveData<Boolean>()
    /**
     * Observer fields for start, connect, stop and error events; here only errorLiveData is
     * posted, by a failed non-repair connect.
     */
    val connectedLiveData = MutableLiveData<Boolean>()
    val stoppedLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Boolean>()

    /**
     * Posted instead of errorLiveData when a repair attempt finds no proxies.
     */
    val proxyErrorLiveData = MutableLiveData<Boolean>()


    /**
     * Guards toggleVpn so only one toggle is handled at a time.
     */
    private val toggleLock = AtomicBoolean(false)
    /**
     * Read from preferences in both connect paths, and also used in the connect log.
     */
    private var isIpv6First = false
    /**
     * The proxy that restartVpn reconnects to and that a repair excludes from the new candidates.
     */
    var selectedProxy: ProxyConfig2? = null

    // 协程和状态管理
    private var connectJob: Job? = null


    // 状态通道和日志管理
    private val stateChannel = Channel<Boolean>(1)
    /**
     * Copy-on-write list, so lines can be added from several coroutines while a save iterates over
     * it.
     */
    private val vpnLogs = CopyOnWriteArrayList<String>()
    /**
     * Zero means no session; addVpnLog replaces it with the current time.
     */
    private var logSessionId: Long = 0
    /**
     * Formatter for the timestamp at the start of each log line.
     */
    private val dateFormat = SimpleDateFormat(
        URLInfo.decode(-1202764785825615L),
        Locale.getDefault()
    )

    /**
     * Backs saveVpnLog with one dedicated thread so file writes never overlap.
     */
    private val coroutineScope = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * Set from pendingFlag2 on each connect or restart; pendingFlag can still override it to false
     * in the spec.
     */
    private var adBlock = false
    /**
     * Recomputed from the network type on each connect or restart.
     */
    private var enableNotification = true

}
