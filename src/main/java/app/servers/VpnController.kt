/*
 * Drives one VPN connection through a VpnManager and mirrors its state for the UI. toggleVpn reads
 * the manager's current status and either starts a connection or disconnects. Starting goes
 * prepareAndStartVpn (storage and permission checks), then startVPNConnect (collect settings,
 * build the excluded-app list, pick candidate proxies), then manager.connect with a ConnectSpec.
 * startQuickVPNConnect skips the checks and reconnects to the single stored proxy. Connection
 * state lives in three atomic flags, UI events go out through MutableLiveData posts, and addVpnLog
 * buffers session entries that saveVpnLog writes out on its own single thread. manager is
 * lateinit, so it must be assigned before any method that touches it runs.
 */
package app.servers

import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.lifecycle.MutableLiveData
import app.common.CommonUtils
import app.common.SignUtil
import com.beldera.security.vpn.view.index.activity.MainActivityConnectTimeout
import app.proxy.model.ProxyConfig
import app.config2.ServerConfig
import app.device.DeviceInfo
import app.settings.AppSettings
import app.tile.AppTileService
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.db.ItsDatabase
import com.beldera.security.vpn.data.model.servers.ServersAllInfo
import com.beldera.security.vpn.data.model.servers.ServicesCityAndConfig
import com.beldera.security.vpn.view.index.activity.MainActivity
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import logging.Logger
import tracking.EventTracker
import app.connect.ConnectSpec
import vpn.VpnListener
import vpn.VpnManager

/**
 * Used as a process-wide singleton through the companion's getInstance; callers share its flags,
 * jobs and log buffer.
 */
class VpnController {

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, so register,
     * connect, disconnect and toggle all depend on it being set first.
     */
    lateinit var manager: VpnManager
    private var vpnCallback: VpnListener? = null
    /**
     * The single proxy startQuickVPNConnect reconnects to; a repair in startVPNConnect also
     * compares candidates against it to avoid the current server.
     */
    var proxy: ServerConfig? = null
    private var adBlock: Boolean = false
    private var ipv6First: Boolean = false
    /**
     * Coroutine of the latest startVPNConnect; a new start, connectTimeout or disConnectVPN
     * cancels it so a stale attempt cannot reach manager.connect.
     */
    private var connectJob: Job? = null
    /**
     * Capacity 1 lets one permission result be sent without suspending the sender even when nobody
     * is waiting yet.
     */
    private val permissionChannel = Channel<Boolean>(1)
    /**
     * The prepare coroutine from prepareAndStartVpn; it is cancelled and joined before a
     * replacement is launched, so at most one permission wait is active.
     */
    private var startJob: Job? = null
    /**
     * Zero means no session yet; the first addVpnLog stamps it and it becomes the ID on every line
     * until saveVpnLog resets it.
     */
    private var logSessionTime = 0L
    /**
     * A copy-on-write list, so addVpnLog from connect coroutines and the join in saveVpnLog can
     * iterate and add concurrently without ConcurrentModificationException.
     */
    private val logsInfo = CopyOnWriteArrayList<String>()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * A single thread, so saves run one after another in submission order.
     */
    private val logDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private var enableNotification: Boolean = true
    private var smoothCasting: Boolean = true
    /**
     * restartVpnConnectingFlag is set to true by startQuickVPNConnect before its coroutine starts.
     */
    var restartVpnFlag = AtomicBoolean(false)
    var restartVpnConnectingFlag = AtomicBoolean(false)
    /**
     * True only around the startVPNConnect call inside prepareAndStartVpn.
     */
    val canShowLoadingProgress = AtomicBoolean(false)

    /**
     * Through setVpnConnectStatus and setVpnConnected, at most one of these three flags is true at
     * a time.
     */
    val vpnConnecting = AtomicBoolean(false)
    val tunConnecting = AtomicBoolean(false)
    val vpnConnected = AtomicBoolean(false)

    val isVpnConnecting get() = vpnConnecting.get()
    val isVpnConnected get() = vpnConnected.get()
    val isTunConnecting get() = tunConnecting.get()
    // The function forms some callers use.
    @JvmName("vpnConnectingNow") fun isVpnConnecting(): Boolean = isVpnConnecting
    @JvmName("vpnConnectedNow") fun isVpnConnected(): Boolean = isVpnConnected
    @JvmName("tunConnectingNow") fun isTunConnecting(): Boolean = isTunConnecting

    /**
     * Property form of getVPNManager, so every read also logs the current connection status.
     */
    val vpnManager: VpnManager
        get() = getVPNManager()

    fun getVPNManager(): VpnManager {
        Logger.e("getVPNManager:${manager.getConnectionStatusLiveData().value}")
        return manager
    }

    /**
     * The tun-connecting state still counts as unconnected here, because only the connecting and
     * connected flags are checked.
     */
    fun isVpnUnConnected(): Boolean {
        return !vpnConnecting.get() && !vpnConnected.get()
    }

    /** Runs onConnected when the VPN is connected; otherwise nothing. */
    fun checkVPNStatus(onConnected: () -> Unit) {
        if (isVpnConnected) onConnected()
    }

    /**
     * These are set with postValue, so coroutines on any thread can signal the UI.
     */
    val permissionDenied = MutableLiveData<Boolean>()
    val waitingPermission = MutableLiveData<Boolean>()
    val installOnSdCard = MutableLiveData<Boolean>()
    val serviceNull = MutableLiveData<Boolean>()
    /**
     * Posted when a repair (fromReconnect) ends with no proxies; a first attempt posts serviceNull
     * instead.
     */
    val repairFailLiveDate = MutableLiveData<Boolean>()

    /**
     * Guards toggleVpn against overlapping calls; a second call while one is running returns at
     * once.
     */
    private val toggling = AtomicBoolean(false)

    /**
     * VpnService.prepare returns null when permission is already granted and an Intent when the
     * user must still consent. An exception also yields false, which sends the caller down the
     * permission-request path.
     */
    private fun isVpnServicePrepared(context: Context): Boolean {
        return try {
            val intent = VpnService.prepare(context.applicationContext)
            if (intent != null) {
                false
            } else {
                true
            }
        } catch (e: Exception) {
            Logger.e("error preparing vpn service! ${e.message}")
            false
        }
    }

    /**
     * Only forwards to the manager; the enableNotification field is re-read from VpnDataStore at
     * each connect.
     */
    fun changeVpnNotificationSetting(enableNotification: Boolean) {
        manager.notification(enableNotification)
    }


    /**
     * Example: the first call at time T (or any call with firstLog) stores T, and each entry then
     * reads "<formatted now>：(ID T) msg", so every line of one session shares the ID T.
     */
    fun addVpnLog(msg: String, firstLog: Boolean = false) {
        if (logSessionTime == 0L || firstLog) {
            logSessionTime = System.currentTimeMillis()
        }

        val logInfo = "${dateFormat.format(System.currentTimeMillis())}：(ID $logSessionTime) $msg"
        logsInfo.add(logInfo)
        Logger.e("addVpnLog:$logInfo")
    }

    /**
     * Does nothing for an empty buffer. Otherwise email and VIP flag ("1" or "0") are filled in on
     * the calling thread. The device id, the file write and the buffer clear happen later on
     * logDispatcher.
     */
    fun saveVpnLog() {
        Logger.e("saveVpnLog--logsInfo.size:${logsInfo.size}")
        if (logsInfo.size > 0) {
            val deviceInfoMap = DeviceInfo.logDeviceInfoMap
            deviceInfoMap["email"] = VpnDataStore.userInfo?.email ?: ""
            deviceInfoMap["vip"] = if (VpnDataStore.vipCanUsed()) "1" else "0"
            val scope = CoroutineScope(logDispatcher)
            scope.launch {
                // The id is looked up only while the map has no non-empty deviceId, loading it
                // from storage when VpnDataStore holds none; later saves reuse the entry.
                if ((deviceInfoMap["deviceId"] as? String).isNullOrEmpty()) {
                    val deviceId = VpnDataStore.deviceId
                    if (deviceId.isEmpty()) {
                        VpnDataStore.loadDeviceId()
                        deviceInfoMap["deviceId"] = VpnDataStore.deviceId
                        deviceInfoMap["dev"]=VpnDataStore.deviceId
                    } else {
                        deviceInfoMap["deviceId"] = deviceId
                        deviceInfoMap["dev"] = deviceId
                    }
                }
                Logger.e("saveVpnLog--deviceId:${deviceInfoMap["deviceId"]}")
                // The device line is appended last, so it follows the session's entries in the
                // written text.
                logsInfo.add("deviceInfo:${deviceInfoMap}")
                val logMsg = logsInfo.joinToString(separator = "\n", postfix = "\n")

                Logger.e("saveVpnLog--logsInfo.size:${logsInfo.size}")
                VpnLogUtils.writeFileString(VpnLogUtils.getVpnLogFilePath(), logMsg)
                // The session ID is kept while connected, so later entries of the same connection
                // keep the same ID.
                if (!isVpnConnected) {
                    logSessionTime = 0L
                }
                logsInfo.clear()
            }
        }
    }

    /**
     * Only reads the log file and echoes it to Logger; it changes no state.
     */
    fun readVpnLog() {
        GlobalScope.launch {
            val logFileStr = VpnLogUtils.readFileString(VpnLogUtils.getVpnLogFilePath())
            Logger.e("readVpnLog:${logFileStr}")
        }
    }


    /**
     * Status 2 sets connected, 4 sets connecting and 1 sets tun-connecting; any other value, such
     * as 0, clears all three.
     */
    fun setVpnConnectStatus(status: Int) {
        vpnConnected.set(status == 2)
        vpnConnecting.set(status == 4)
        tunConnecting.set(status == 1)
    }

    /**
     * Rules are looked up by nation only when the server is flagged isFromSpeedyUnlocked or the
     * current server type is 0. Example: type 0 with a null config gives a null abbreviation, so
     * the result is null. The log records whether it ended null.
     */
    private suspend fun resolveIpRules(config: ServicesCityAndConfig?): ProxyConfig? {
        val isFromSpeedyUnlockStream =
            config?.isFromSpeedyUnlocked == true || VpnDataStore.currentServerType == 0
        var ruleIp: ProxyConfig? = null
        if (isFromSpeedyUnlockStream) {
            val abbreviation = config?.abbreviation
            Logger.e("nation:$abbreviation")
            if (!abbreviation.isNullOrEmpty())
                ruleIp = VpnDataStore.getUnlockStreamAllTypeByNation(abbreviation)
        }
        addVpnLog("isFromSpeedyUnlockStream:$isFromSpeedyUnlockStream --- nation:${config?.abbreviation} --- dnsToIpInfos is Empty :${ruleIp == null}")
        Logger.e("ruleToIpModel:$ruleIp")
        return ruleIp
    }

    /**
     * A no-op when already connected; otherwise it leaves connected as the only set flag.
     */
    fun setVpnConnected() {
        if (vpnConnected.get())
            return
        vpnConnected.set(true)
        vpnConnecting.set(false)
        tunConnecting.set(false)
    }

    /**
     * Status 0 starts a connection, and this call suspends while any previous startJob is joined.
     * Status 4 forces a disconnect, status 2 disconnects normally, and any other value, including
     * null, shows a toast and forces a disconnect. The disconnects run in launched coroutines, so
     * the toggling guard is released before they finish.
     */
    suspend fun toggleVpn(context: Context) {
        Logger.e("toggling1111... ${toggling.get()}")

        if (!toggling.compareAndSet(false, true)) {
            Logger.e("toggling... running return")
            return
        }

        // 获取当前的 VPN 状态
        val runningState = manager.getConnectionStatusLiveData()
        addVpnLog("toggleVpn runningState --Codes.STATE: ${runningState.value}")
        Logger.e("runningState=${runningState.value}")

        when (runningState.value) {
            0 -> {
                prepareAndStartVpn(context) // VPN 空闲，准备启动 VPN
            }

            4 -> {
                GlobalScope.launch {
                    manager.disconnect(true) // VPN 正在连接中，强制断开 VPN
                }
            }

            2 -> {
                GlobalScope.launch {
                    manager.disconnect(false) // VPN 已连接，断开 VPN
                }
            }

            else -> {
                GlobalScope.launch {
                    CommonUtils.toast("VPN in preparation. Please try later.")
                    manager.disconnect(true) // 状态未知，强制断开 VPN

                }
            }
        }

        // 释放锁
        toggling.set(false)
    }

    /**
     * Started when the VPN begins preparing and cancelled once it connects, disconnects or stops;
     * MainActivityConnectTimeout holds the wait and the timeout.
     */
    suspend fun checkPreparingTimeout() = MainActivityConnectTimeout.waitAndConnectTimeout()

    /**
     * Cancelling first keeps a still-running connect coroutine from calling manager.connect after
     * the timeout is reported.
     */
    fun connectTimeout() {
        if (connectJob?.isCompleted == false) {
            connectJob?.cancel()
            connectJob = null
        }
        manager.disconnectTimeout()
    }

    /**
     * Cancels any pending connect coroutine, then calls manager.disconnect(true).
     */
    fun disConnectVPN(force: Boolean = false) {
        if (connectJob?.isCompleted == false) {
            connectJob?.cancel()
            connectJob = null
        }
        manager.disconnect(true)
    }

    /**
     * Applied to the manager at once; the connect paths separately read the setting from
     * AppSettings when building the spec.
     */
    fun enableDnsOverTcp(enableDnsOverTcp: Boolean) {
        manager.dnsOverTcp(enableDnsOverTcp)
    }

    /**
     * Both connect paths overwrite this from AppSettings, so the value lasts only until the next
     * connect.
     */
    fun enableSmoothCasting(enable: Boolean) {
        smoothCasting = enable
    }

    /**
     * The callback is kept so unRegisterVpnManager can remove the same instance; only the most
     * recent one is remembered.
     */
    fun registerVpnManager(callback: VpnListener) {
        Logger.e("registerVpnManager")
        vpnCallback = callback
        manager.register(vpnCallback!!)
    }

    fun unRegisterVpnManager() {
        vpnCallback?.let {
            manager.unregister(it)
        }
    }

    /**
     * Returns false without doing anything when proxy is null. Otherwise it returns true at once
     * while the connect runs in the background, with proxy as the only candidate and true as
     * connect's second argument. This coroutine is not stored in connectJob, so connectTimeout and
     * disConnectVPN do not cancel it.
     */
    fun startQuickVPNConnect(): Boolean {
        if (proxy == null) {
            return false
        }
        restartVpnConnectingFlag.set(true)
        GlobalScope.launch {
            adBlock = VpnDataStore.isAdBlock == true
            enableNotification = VpnDataStore.getVpnNotificationStatus() != 1
            val adblockMsg = if (adBlock) "quickConnectVPN: adBlock is closed" else "adBlock is open"
            addVpnLog("$adblockMsg vpn restart")
            smoothCasting = AppSettings.getSmoothCasting()

            // The AppListManager black list is excluded for every server type except 2.
            val needNotProxyApps = mutableListOf<String>().apply {
                if (VpnDataStore.currentServerType != 2)
                    addAll(AppListManager.blackListApps)
            }

            // In proxy mode 2 the apps stored as not using the proxy are added, minus system apps
            // and null names. A database exception adds nothing.
            if (VpnDataStore.getProxyMode() == 2) {
                // 排除模式下 , 将不走代理的加入进去
                val notProxyApps = try {
                    ItsDatabase.getInstance(VpnDataStore.context)
                        .appInfoDao().syncLoadAppsNotUsingProxy()
                        ?.map {
                            it.packageName
                        }?.also {
                            Logger.e(">>>>>>>not using proxy apps=${it.joinToString(",") { name -> name ?: "" }}")
                        }.orEmpty()
                } catch (e: Exception) {
                    emptyList()
                }
                needNotProxyApps.addAll(notProxyApps.filterNot { packageName ->
                    AppListManager.getInstance().systemApps.contains(packageName)
                }.filterNotNull())
            }

            Logger.e(">>>>>>>最终不代理的app${needNotProxyApps.size} : ${needNotProxyApps.joinToString(",")}")

            ipv6First = VpnDataStore.getStreamIpv6First()
            val dnsOverTcp = AppSettings.getDnsOverTcp()
            val config = VpnDataStore.currentRealUserSelectedServer
            // Example: a server with st == 1 gets priority 1, logged as UDP; any other st, or a
            // null config, gets 5, logged as TCP_OR_UDP.
            val proxyPriority = if (config?.st == 1) 1 else 5
            val proxyPriorityName = if (config?.st == 1) "UDP" else "TCP_OR_UDP"
            addVpnLog("adblock restart vpn --calling vpnsdk connect cityId:${config?.cityId} cityName:${config?.cityName} --proxyPriority:${proxyPriorityName} --adBlock:${adBlock} --ipv6First:$ipv6First --dnsOverTcp:$dnsOverTcp --smoothCasting:${smoothCasting} --enableNotification:${enableNotification}")
            Logger.e("选择的proxy-dns:${proxy?.dns}--ipv6First:${ipv6First}")
            // Added after the count was logged, so the logged list omits the app's own package
            // while proxyApps receives it.
            needNotProxyApps.add(VpnDataStore.context.packageName)
            val connectSpec = ConnectSpec.Builder()
                .smoothCasting(smoothCasting)
                .enableNotification(enableNotification)
                .candidates(mutableListOf(proxy!!))
                .adsBlock(if (VpnDataStore.isStreamDns == true) false else adBlock)
                .dnsOverTcp(dnsOverTcp)
                .ruleToIpInfos(resolveIpRules(VpnDataStore.currentRealUserSelectedServer))
                .ipv6FirstByStream(ipv6First)
                .proxyApps(2, needNotProxyApps)
                .proxyPriority(proxyPriority)
                .enableUdp(VpnDataStore.udpSettingFlag)
                .build()
            manager.connect(connectSpec, true)
            Logger.e("start vpn service success")
        }
        return true
    }

    /**
     * Cancels, without waiting, any earlier attempt, then runs the whole selection in a new
     * coroutine. Server lists are refreshed first. Candidates are chosen by the selected city, the
     * UI is signalled on an empty result, and the spec is built and passed to manager.connect with
     * false.
     */
    fun startVPNConnect(fromReconnect: Boolean = false) {
        if (connectJob?.isCompleted == false) {
            connectJob?.cancel()
        }

        connectJob = GlobalScope.launch {
            val fromReconnectStr = if (fromReconnect) "(fromRepair)" else ""
            adBlock = VpnDataStore.isAdBlock == true
            // testStart is posted here and again just before the spec is built.
            VpnDataStore.testStart.postValue(true)

            Logger.d("startVPNConnect: 第一次设置 testStart")
            enableNotification = VpnDataStore.getVpnNotificationStatus() != 1
            smoothCasting = AppSettings.getSmoothCasting()
            addVpnLog("$fromReconnectStr vpn progress startFetchServersList")
            // Both refreshes run before any server list is read, so selection below sees the
            // updated data.
            ServerUpdater.instance.updateAllServers()
            ServerUpdater.instance.updateSniProxyServer()
            addVpnLog("$fromReconnectStr vpn progress start 30%")
            val needNotProxyApps = mutableListOf<String>().apply {
                if (VpnDataStore.currentServerType != 2)
                    addAll(AppListManager.blackListApps)
            }

            if (VpnDataStore.getProxyMode() == 2) {
                // 排除模式下 , 将不走代理的加入进去
                val notProxyApps = try {
                    ItsDatabase.getInstance(VpnDataStore.context)
                        .appInfoDao().syncLoadAppsNotUsingProxy()
                        ?.map {
                            it.packageName
                        }?.also {
                            Logger.e(">>>>>>>not using proxy apps=${it.joinToString(",") { name -> name ?: "" }}")
                        }.orEmpty()
                } catch (e: Exception) {
                    emptyList()
                }
                needNotProxyApps.addAll(notProxyApps.filterNot { packageName ->
                    AppListManager.getInstance().systemApps.contains(packageName)
                }.filterNotNull())
            }

            Logger.e(">>>>>>>最终不代理的app${needNotProxyApps.size} : ${needNotProxyApps.joinToString(",")}")

            val proxyList = mutableListOf<ServerConfig>()

            val config = VpnDataStore.currentRealUserSelectedServer
            val isExsitedCity = VpnDataStore.checkCityisExisting(config)

            if (config == null) {
                addVpnLog("$fromReconnectStr last connected city auto")
            } else {
                addVpnLog("$fromReconnectStr last connected cityId:${config.cityId}--nation:${config.nation}--cityName:${config.cityName}---isExsitedCity:${isExsitedCity}")
            }

            Logger.e("选择的服务器列表:${config}")
            // A null config and the cityId -10298 both take the automatic path, drawing from the
            // list that matches the current server type.
            if (config == null || config.cityId == -10298) {
                var servers = VpnDataStore.getAllServers()
                val list = selectServerList(servers)
                list?.let {
                    proxyList.addAll(SignUtil.getProxyByRandoms(it))
                }
                addVpnLog("$fromReconnectStr auto connect proxyList size ${list?.size}")
            } else if (isExsitedCity) {
                val availableProxies =
                    SignUtil.getLocationAvailableProxyAsync(VpnDataStore.context, config).await()
                // Filtering happens only on a repair with more than one proxy. A candidate is
                // dropped only when both vpsId and ip match the current proxy. Example: with
                // current (vps 7, ip A), (7, A) is removed and (7, B) stays.
                val needFilterCurrentProxy = fromReconnect && availableProxies.size > 1 && proxy != null

                var filteredProxies = if(!needFilterCurrentProxy){
                    availableProxies
                }else{
                    availableProxies.filter { proxy == null || it.vpsId != proxy?.vpsId || it.ip != proxy?.ip }
                }
                // Shuffled, so repeated connects to the same city do not always try the same
                // server first.
                proxyList.addAll(filteredProxies.shuffled())
                Logger.e("手动选择的服务器:cityName:${config.cityName}, city:${config.cityId},ProxySize:${proxyList.size}")
                // The size logged here is before filtering, so it can exceed proxyList.size on a
                // repair.
                addVpnLog("$fromReconnectStr Manual connection last used cityId ${config.cityId}--cityName:${config.cityName} --proxies size ${availableProxies.size}--serverType:${VpnDataStore.currentServerType} --streamDns-unlockType:${config.st}")

            } else {
                // The selected city no longer exists. A first attempt posts its name and stops; a
                // repair falls back to the automatic list instead.
                if (!fromReconnect) {
                    VpnDataStore.serverCityNotExist.postValue(config.cityName)
                    addVpnLog("connect last used cityId ${config.cityId}--${config.cityName} is not exsitent")
                    return@launch
                } else {
                    addVpnLog("$fromReconnectStr connect last used cityId ${config.cityId}--${config.cityName} is not exsitent")
                    val servers = VpnDataStore.getAllServers()
                    val list = selectServerList(servers)
                    list?.let {
                        proxyList.addAll(SignUtil.getProxyByRandoms(it))
                    }
                }
            }


            EventTracker.onVipHomeConnectEventView()

            val connectCount = VpnDataStore.getConnectCount()
            addVpnLog("$fromReconnectStr---connect total times:$connectCount")
            // An empty candidate list stops here, so manager.connect is never called with no
            // candidates.
            if (proxyList.size <= 0) {
                addVpnLog("$fromReconnectStr calling vpnsdk connect fail --this proxyList is empty")
                EventTracker.fetchServersFail()
                if (fromReconnect) {
                    repairFailLiveDate.postValue(true)
                } else {
                    serviceNull.postValue(true)
                }
                Logger.e("服务器列表为空")
                return@launch
            }

            val dnsOverTcp = AppSettings.getDnsOverTcp()
            val proxyPriority = if (config?.st == 1) 1 else 5
            val proxyPriorityName = if (config?.st == 1) "UDP" else "TCP_OR_UDP"
            addVpnLog("$fromReconnectStr calling vpnsdk connect proxyPriority:${proxyPriorityName} --adBlock:${adBlock} --ipv6First:$ipv6First --dnsOverTcp:$dnsOverTcp --smoothCasting:${smoothCasting} --enableNotification:${enableNotification}")

            // Checked after the slow server fetch, right before connecting, so a repair cancelled
            // meanwhile does not connect.
            if (fromReconnect && VpnDataStore.cancelRepairFlag.get()) {
                addVpnLog("(fromRepair) restart connecet vpn ---  user canceled repair")
                return@launch
            }

            VpnDataStore.testStart.postValue(true)
            Logger.d("startVPNConnect: 第二次设置 testStart")
            ipv6First = VpnDataStore.getStreamIpv6First()
            needNotProxyApps.add(VpnDataStore.context.packageName)
            val connectSpec = ConnectSpec.Builder()
                .smoothCasting(smoothCasting)
                .enableNotification(enableNotification)
                .candidates(proxyList)
                .adsBlock(if (VpnDataStore.isStreamDns == true) false else adBlock)
                .dnsOverTcp(dnsOverTcp)
                .ruleToIpInfos(resolveIpRules(config))
                .ipv6FirstByStream(ipv6First)
                .proxyApps(2, needNotProxyApps)
                .proxyPriority(proxyPriority)
                .enableUdp(VpnDataStore.udpSettingFlag)
                .build()
            // Passes false as the second argument, where startQuickVPNConnect passes true.
            manager.connect(connectSpec, false)
            Logger.e("start vpn service success")
            addVpnLog("$fromReconnectStr connect vpn --- start call vpn sdk success")
            EventTracker.step(500)
        }
    }

    // Drops any stale permission result before a new request waits on the channel
    private fun getPermissionChannel(): Channel<Boolean> {
        // tryReceive does not suspend; on an empty channel getOrNull returns null and nothing is
        // removed.
        permissionChannel.tryReceive().getOrNull()
        return permissionChannel
    }

    /**
     * Server type 2 uses bitServers and every other type uses speedyServers; a null argument gives
     * null, which callers treat as adding no proxies.
     */
    private fun selectServerList(all: ServersAllInfo?): List<ServicesCityAndConfig>? {
        if (VpnDataStore.currentServerType == 2) {
            return all?.bitServers
        } else {
            return all?.speedyServers
        }
    }

    /**
     * Cancels and joins any earlier prepare job, then launches on Dispatchers.Main.immediate.
     * Order: sd-card check, permission check or request, then startVPNConnect.
     */
    private suspend fun prepareAndStartVpn(context: Context) {
        startJob?.cancelAndJoin()
        startJob = GlobalScope.launch(Dispatchers.Main.immediate) {
            Logger.e("startVpnServiceFromAnyWhere start")
            val nativeLibraryDir = context.applicationInfo.nativeLibraryDir
            // A native library directory under /mnt/asec posts installOnSdCard true and stops
            // before any permission prompt.
            if (nativeLibraryDir.contains("/mnt/asec", true)) {
                // app installed on sdcard
                addVpnLog("app install sdcard error")
                installOnSdCard.postValue(true)
                return@launch
            } else {
                installOnSdCard.postValue(false)
            }
            val preparedResult = isVpnServicePrepared(context)
            // Cleared before the check, so an earlier denial does not stay visible while a new
            // attempt runs.
            permissionDenied.postValue(false)
            if (preparedResult) {
                Logger.e("VpnService has prepared")
            } else {
                // NEW_TASK is needed to start an activity from a non-activity context; SINGLE_TOP
                // and CLEAR_TOP let an existing MainActivity receive the request.
                val intent = Intent(context, MainActivity::class.java).apply {
                    action = "com.vpnmaster.vpn.ACTION_VPN_PERMISSION"
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                // From the quick-settings tile, startActivityAndCollapse also closes the panel.
                if (context is AppTileService) {
                    context.startActivityAndCollapse(intent)
                } else {
                    context.startActivity(intent)
                }

                waitingPermission.postValue(true)
                Logger.e("VpnService.prepare(context) start receiving result")
                // Suspends until a Boolean is sent into permissionChannel; cancelling startJob
                // ends the wait without a result.
                val result = getPermissionChannel().receive()
                Logger.e("VpnService.prepare(context) result=$result")
                // A false result posts the denial and stops; a true result falls through to the
                // connect below.
                if (!result) {
                    permissionDenied.postValue(true)
                    waitingPermission.postValue(false)
                    return@launch
                } else {
                    waitingPermission.postValue(false)
                }
            }

            // Set just around the startVPNConnect call. startVPNConnect launches its own coroutine
            // and returns at once, so the flag is cleared right away.
            canShowLoadingProgress.set(true)
            EventTracker.tries()
            startVPNConnect()
            canShowLoadingProgress.getAndSet(false)
        }
    }

    companion object {
        var TAG = VpnController::class.java.simpleName


        @Volatile
        private var sInstance: VpnController? = null

        val instance: VpnController
            @JvmName("instanceValue") get() = getInstance()

        fun getInstance(): VpnController {
            sInstance ?: synchronized(VpnController::class.java) {
                sInstance ?: VpnController().also { sInstance = it }
            }
            return sInstance!!
        }
    }

}
