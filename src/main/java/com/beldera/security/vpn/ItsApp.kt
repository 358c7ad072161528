/*
 * Sets up the app as an Application subclass. In the package's own process it starts Firebase,
 * language, UI-library defaults, the VPN manager, server refresh and Kochava install attribution;
 * other processes get a per-process WebView data directory instead. A companion object holds
 * process-wide state: the context stored in onCreate, lazily fetched system services, LiveData
 * that the attribution callback posts to, and foreground and current-activity tracking. Coroutine
 * work runs on appScope, a Main-thread scope with a SupervisorJob, so one failed job does not
 * cancel the others. onCreate must store appContext before anything reads ctx(), instance or the
 * service getters.
 */
package com.beldera.security.vpn

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.kochava.tracker.Tracker
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.pay.BillingDataSource
import com.beldera.security.vpn.view.index.ItsService
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.servers.HomeRepository
import app.servers.SubscriptionViewModel
import app.servers.ServerUpdater
import app.servers.VpnController
import app.servers.VpnLogUtils
import toast.CustomToast
import app.common.CommonUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import logging.Logger
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.google.firebase.FirebaseApp
import channel.ChannelInfoProvider
import app.device.DeviceInfo
import app.device.ServiceLocator
import app.settings.AppSettings
import app.settings.SharedPreferencesHelper
import com.drake.brv.utils.BRV
import vpn.VpnManager
import com.drake.statelayout.StateConfig
import app.language.LanguageManager
import api.PaymentApi
import xyz.security.vpn.android.metro.R

/**
 * Added as a ProcessLifecycleOwner observer at the end of initAppInMainProcess, so onStateChanged
 * fires only in the main process.
 */
class ItsApp : Application(), LifecycleEventObserver {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var appContext: Context? = null
        @SuppressLint("StaticFieldLeak")
        private var telephonyManager: TelephonyManager? = null
        @SuppressLint("StaticFieldLeak")
        private var connectivityManager: ConnectivityManager? = null
        @SuppressLint("StaticFieldLeak")
        private var packageManager: PackageManager? = null

        /**
         * Null until onCreate stores the application; instance casts the same field and throws
         * instead of returning null.
         */
        fun ctx(): Context? = appContext
        val instance: ItsApp get() = appContext as ItsApp

        /**
         * Double-checked locking: the unlocked check skips the monitor once the service is cached,
         * and the check inside synchronized stops two threads from both fetching it. Throws via !!
         * if called before onCreate has stored appContext.
         */
        fun getTelephonyManager(): TelephonyManager? {
            if (telephonyManager == null) {
                synchronized(ItsApp::class.java) {
                    if (telephonyManager == null) {
                        val context = appContext!!
                        telephonyManager =
                            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    }
                }
            }
            return telephonyManager
        }

        /**
         * Unlike the other two getters, this returns null instead of throwing when appContext is
         * unset, and because the field stays null the next call tries again.
         */
        fun getConnectivityManager(): ConnectivityManager? {
            if (connectivityManager == null) {
                synchronized(ItsApp::class.java) {
                    if (connectivityManager == null) {
                        val context = appContext
                        connectivityManager =
                            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    }
                }
            }
            return connectivityManager
        }

        /**
         * Same double-checked pattern as getTelephonyManager, caching the application's
         * PackageManager.
         */
        fun getPackageManager(): PackageManager? {
            if (packageManager == null) {
                synchronized(ItsApp::class.java) {
                    if (packageManager == null) {
                        val context = appContext!!
                        packageManager = context.packageManager
                    }
                }
            }
            return packageManager
        }

        // 应用前后台状态
        val isAppForeground = java.util.concurrent.atomic.AtomicBoolean(false)
        /**
         * Set on process ON_PAUSE when the VPN is connected and consumed by compareAndSet on the
         * next resume, where an evaluateOperated of 0 is changed to 4; a later resume without a
         * new connected pause leaves evaluateOperated alone.
         */
        private val vpnConnectedOnPause = java.util.concurrent.atomic.AtomicBoolean(false)
        
        // 提供应用的全局协程作用域
        private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        /**
         * Posted once in initAppInMainProcess with the channel name, or "default" when
         * ChannelInfoProvider gives no info or no channel.
         */
        var chl = MutableLiveData<String>()
        val uidChange = MutableLiveData<String>()
        val adIdChange = MutableLiveData<String>()
        /**
         * This and adgroupId are filled by the attribution callback only when the raw field is
         * present and non-empty, and the same value is saved in AppSettings.
         */
        val campaignGroupId = MutableLiveData<String>()
        val adgroupId = MutableLiveData<String>()
        // Kochava info回调
        val kochavaInfoCallback = MutableLiveData<Boolean>(false)
        // 是否属于kochava订阅组广告
        val kochavaHasSubKeyCallback = MutableLiveData<Boolean>(false)
        // 判定用户是否属于kochava订阅组广告是否无效
        val kochavaHasSubKeyCallbackInvalidation = MutableLiveData<Boolean>(false)


        /**
         * Reset in initKochava just before the tracker starts, so the 8000 ms check in the
         * attribution callback measures from Kochava start; the timing logs in onCreate still use
         * the process-start value.
         */
        var launchTime = System.currentTimeMillis()
        var shownLaunchAnimation = AtomicBoolean(false)
        var initialized = AtomicBoolean(false) // 应用是否已初始化完成

        /**
         * Weak so a stopped activity can still be collected; set on start and cleared on stop of
         * the same activity.
         */
        private var currentActivityRef: java.lang.ref.WeakReference<Activity>? = null
        
        // 获取当前活动实例的公共方法
        fun getCurrentActivity(): Activity? = currentActivityRef?.get()
    }

    var ads = arrayOf(
        "0321aa9d73fbd66f803651f22a613315b",
        "058f5ec6caafdd208e692376f7985c03d",
        "0c21b5e6c01a53c73a5cb35259cf1d88b",
        "0bef184875d3d9d36c2644bb8a71b8c21",
        "0532c2cf91c4dc91e2afcd7de545a1197"
    )

    /**
     * On API 28 and up asks Application.getProcessName directly. Earlier versions first call
     * ActivityThread.currentProcessName by reflection, and only if that yields null or empty fall
     * back to the first line of /proc/<pid>/cmdline.
     */
    fun getProcessName(pid: Int? = android.os.Process.myPid()): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        /***** android.app.ActivityThread 反射方式  */
        var processName: String? = null

        try {
            val declaredMethod = Class.forName(
                "android.app.ActivityThread"
            ).getDeclaredMethod("currentProcessName", *arrayOfNulls<Class<*>?>(0))
            val result = declaredMethod.invoke(
                null, *arrayOfNulls<Any>(0)
            )
            if (result is String) {processName = result}
        } catch (e: Exception) {
            Logger.e( "getProcessName,Exception:$e")
        }

        if (!TextUtils.isEmpty(processName)) {return processName}

        // 读取 /proc/<pid>/cmdline
        var bufferedReader: BufferedReader? = null
        try {
            bufferedReader = BufferedReader(
                FileReader("/proc/$pid/cmdline")
            )
            processName = bufferedReader.readLine()
            if (!TextUtils.isEmpty(processName)) {processName = processName!!.trim { it <= ' ' }}
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // A failed read returns null; onCreate then treats the process as non-main and also
            // skips the WebView suffix.
            return null
        } finally {
            try {
                if (bufferedReader != null) {bufferedReader.close()}
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
        return processName
    }


    /**
     * SharedPreferencesHelper, appContext, VpnDataStore.context and the logger tree are set before
     * the process check, so every process gets them.
     */
    override fun onCreate() {
        super.onCreate()
        // 初始化SharedPreferences
        SharedPreferencesHelper.init(this)
        appContext = this
        VpnDataStore.context = this
        // The planted tree answers false for every tag and priority.
        Logger.plant(object : Logger.Tree() {
            override fun isLoggable(tag: String, priority: Int): Boolean {
                return false
            }
        })
        // 初始化Application, 兼容多进程环境
        val processName = getProcessName(android.os.Process.myPid())
        Logger.e("processName:$processName")
        Logger.e("1初始化时间" + (System.currentTimeMillis() - launchTime))
        // A null name compares unequal to packageName, so an unknown process is handled as a
        // secondary one.
        if (processName.equals(packageName)) {
            initAppInMainProcess()
        } else {
            // 处理其他进程的WebView配置
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && processName != null) {
                try {
                    // From API 28 one WebView data directory cannot be used by several processes,
                    // so each non-main process gets its own suffix; a failure is only logged.
                    WebView.setDataDirectorySuffix(processName)
                } catch (e: Exception) {
                    Logger.e("WebView.setDataDirectorySuffix error:$e")
                }
            }
        }
    }


    // 应用生命周期回调，跟踪从背景到前台的转变
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_RESUME refreshes user info through HomeRepository on every resume, even when
        // onActivityResumed has already flipped isAppForeground and the compareAndSet block is
        // skipped.
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // 应用从背景到前台
                if (isAppForeground.compareAndSet(false, true)) {
                    // 只有在暂停时VPN处于连接状态才处理
                    if (vpnConnectedOnPause.compareAndSet(true, false)) {
                        if (VpnDataStore.evaluateOperated == 0) {
                            VpnDataStore.saveEvaluateOperated(4)
                        }
                    }
                }
                HomeRepository.instance.updateUserInfo(true)
            }
            Lifecycle.Event.ON_PAUSE -> {
                // 应用从前台到背景
                isAppForeground.set(false)
                // 记录VPN连接状态
                if (VpnController.instance.isVpnConnected) {
                    vpnConnectedOnPause.set(true)
                }
            }
            else -> {
                // 忽略其他生命周期事件
            }
        }
    }

    /**
     * Cancelling appScope also cancels pending work such as the attribution handling and billing
     * coroutines; anything launched on it afterwards is cancelled at once.
     */
    override fun onTerminate() {
        super.onTerminate()
        // 取消应用范围的协程
        appScope.cancel()
    }

    /**
     * initBaseParams and the user-info load are only launched here; with Dispatchers.Main their
     * bodies run after onCreate returns, while UI defaults, the VPN manager and appContainer are
     * set synchronously. The lifecycle observers are attached last.
     */
    fun initAppInMainProcess() {
        FirebaseApp.initializeApp(this)
        Logger.e("2" + (System.currentTimeMillis() - launchTime))
        initBaseParams()
        LanguageManager.initLastSelectAppLanguage()
        appScope.launch {
            Logger.e("ItsApp中初始化基础参数")
            // 加载本地用户信息
            VpnDataStore.loadUserInfo()
            VpnDataStore.loadLimitBannerEndTime()
            VpnDataStore.loadRecordEmail()
        }
        
        // 初始化自定义尺寸适配器
        CommonUtils.startAutoSizeConfig(this)
        
        // 初始化屏幕尺寸
        VpnDataStore.initScreenHeight(resources)
        
        // 初始化Toast工具
        CustomToast.init(this)
        
        // 获取渠道信息
        val channelInfo = ChannelInfoProvider.getChannelInfo(this)
        chl.postValue(channelInfo?.channel ?: "default")
        BRV.modelId = 1
        // 设置全局空布局
        StateConfig.emptyLayout = R.layout.server_list_item_like_empty
        // 设置全局加载布局
        StateConfig.onLoading { }
        SmartRefreshLayout.setDefaultRefreshFooterCreator ({ context, layout -> ClassicsFooter(context) })
        // A GP build builds appContainer here; any other build builds it on first read.
        if (VpnDataStore.isGpVersion) {
            appContainer = AppContainer()
        }
        try {
            // A failure is logged and the same create-and-init call is tried once more; if that
            // also throws, VpnController keeps whatever manager it had.
            VpnController.instance.manager = VpnManager.create(appContext!!).init(ItsService::class.java)
        } catch (e: Exception) {
            Logger.e("初始化vpn报错:" + e.message)
            try {
                VpnController.instance.manager = VpnManager.create(appContext!!).init(ItsService::class.java)
            } catch (e: Exception) {
                Logger.e("再次初始化vpn报错:" + e.message)
            }
        }

        // Runs on IO in sequence: the server list, then the SNI proxy server, then the log-size
        // check, each starting only after the previous returns.
        appScope.launch(Dispatchers.IO) {
            ServerUpdater.instance.updateAllServers()

            ServerUpdater.instance.updateSniProxyServer()

            VpnLogUtils.checkLogSize()
        }

        registerActivityCallbacks()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Called once from initAppInMainProcess; the callbacks track the visible activity and share
     * the foreground handling with onStateChanged.
     */
    fun registerActivityCallbacks() {
        // 注册Activity生命周期回调，同时跟踪Activity状态和应用前后台状态
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // 不需要额外处理
            }

            override fun onActivityStarted(activity: Activity) {
                // Activity进入可见状态
                currentActivityRef = java.lang.ref.WeakReference(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                // Activity进入前台
                if (isAppForeground.compareAndSet(false, true)) {
                    // 只有在暂停时VPN处于连接状态才处理
                    if (vpnConnectedOnPause.compareAndSet(true, false)) {
                        if (VpnDataStore.evaluateOperated == 0) {
                            VpnDataStore.saveEvaluateOperated(4)
                        }
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {
                // 不需要在这里更改isAppForeground状态，由onStateChanged处理
            }

            override fun onActivityStopped(activity: Activity) {
                // Activity不再可见
                if (currentActivityRef?.get() == activity) {
                    currentActivityRef?.clear()
                    currentActivityRef = null
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                // 不需要额外处理
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Activity销毁
            }
        })
    }

    /**
     * Builds the pub string from DeviceInfo and the device id and passes it to initKochava. An
     * empty deviceId triggers loadDeviceId first; if it is still empty, Kochava is not started in
     * this launch.
     */
    fun initBaseParams() {
        appScope.launch {

            if (VpnDataStore.deviceId.isNotEmpty()) {
                val sc = DeviceInfo.iso3Country
                val s = DeviceInfo.networkMCC
                val l = DeviceInfo.localeLanguage
                val c = DeviceInfo.localeCountry
                val d =
                    VpnDataStore.deviceId
                // With sc "USA", s "310", l "en", c "US" and d "abc" this gives
                // {"sc":"USA","s":"310","l":"en","c":"US","d":"abc"}.
                val pubStr = "{\"sc\":\"$sc\",\"s\":\"$s\",\"l\":\"$l\",\"c\":\"$c\",\"d\":\"$d\"}"
                Logger.e("公共参数pub---:$pubStr")

                initKochava(pubStr)
            } else {
                //加载设备号
                VpnDataStore.loadDeviceId()
                if (VpnDataStore.deviceId.isNotEmpty()) {
                    val sc = DeviceInfo.iso3Country
                    val s = DeviceInfo.networkMCC
                    val l = DeviceInfo.localeLanguage
                    val c = DeviceInfo.localeCountry
                    val d =
                        VpnDataStore.deviceId
                    val pubStr =
                        "{\"sc\":\"$sc\",\"s\":\"$s\",\"l\":\"$l\",\"c\":\"$c\",\"d\":\"$d\"}"
                    Logger.e("公共参数pub---:$pubStr")

                    initKochava(pubStr)
                }
            }

        }

    }

    /**
     * Starts the tracker, links pub as an identity, and requests install attribution only when
     * AppSettings.isOpenSubPage() is true at this moment.
     */
    suspend fun initKochava(pubStr: String) {
        Logger.e("初始化kochava")
        launchTime = System.currentTimeMillis()
        com.kochava.tracker.Tracker.getInstance().startWithAppGuid(
            appContext!!, "YOUR_KOCHAVA_APP_GUID"
        )
        com.kochava.tracker.Tracker.getInstance().registerIdentityLink("pub", pubStr)
        // Register the listener.
        val isNewUser = AppSettings.isOpenSubPage()
        Logger.e("kochava installAttribution isNewUser:$isNewUser")
        if (isNewUser) {
            Tracker.getInstance().retrieveInstallAttribution { installAttribution ->
                val endTime = System.currentTimeMillis()
                Logger.e("kochava installAttribution callback time:${endTime - launchTime}")
                val json = installAttribution.toJson()
                Logger.e("kochava installAttribution:$json")

                val raw = installAttribution.getRaw()
                try {
                    // The callback's work moves onto appScope on the main thread; the surrounding
                    // try covers only the launch, so exceptions thrown inside the block are not
                    // caught by it.
                    appScope.launch {
                        var timeOut = false
                        // Example: a callback 9000 ms after start, with isOpenSubPage now false,
                        // posts the invalidation and skips the _Sub_ check; at 5000 ms, or with
                        // the flag still true, a campaign_group_name like "Spring_Sub_A" saves the
                        // sub-ad user and posts true.
                        if (System.currentTimeMillis() - launchTime > 8000 && !AppSettings.isOpenSubPage()) {
                            kochavaHasSubKeyCallbackInvalidation.postValue(true)
                            timeOut = true
                        }
                        if (!timeOut) {
                            val campaignGroupName = if (raw.has("campaign_group_name")) raw.getString("campaign_group_name") else ""
                            if (campaignGroupName.contains("_Sub_")) {
                                AppSettings.saveSubAdUser(true)
                                kochavaHasSubKeyCallback.postValue(true)
                            }
                        }
                        // Posted whether or not the timeout hit, so observers learn that
                        // attribution arrived either way.
                        kochavaInfoCallback.postValue(true)

                        // get().toString() accepts numeric ids as well as strings; an absent key
                        // leaves the value already in AppSettings untouched.
                        val campaignGroupIdStr = if (raw.has("campaign_group_id")) raw.get("campaign_group_id").toString() else ""
                        if (campaignGroupIdStr!!.length > 0) {
                            campaignGroupId.postValue(campaignGroupIdStr)
                            AppSettings.setCampaignGroupId(campaignGroupIdStr)
                        }
                        val adgrouIdStr = if (raw.has("adgroup_id")) raw.get("adgroup_id").toString() else ""
                        if (adgrouIdStr!!.length > 0) {
                            adgroupId.postValue(adgrouIdStr)
                            AppSettings.setAdgroupId(adgrouIdStr)
                        }
                        val campaignGroupNameStr = if (raw.has("campaign_group_name")) raw.get("campaign_group_name").toString() else ""
                        if (campaignGroupNameStr!!.length > 0) {
                            AppSettings.setCampaignGroupName(campaignGroupNameStr)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * AppContainer, 对于GPVersion来说依赖payment
     */
    inner class AppContainer{
        /**
         * Billing and the subscription view model share appScope, so their coroutines end when
         * onTerminate cancels it.
         */
        private val billingDataSource = BillingDataSource.getInstance(
            this@ItsApp,
            appScope,
            SubscriptionViewModel.SUBSCRIPTION_SKUS,
        )
        private val repository = ServiceLocator.singleton(PaymentApi::class.java)

        /**
         * Built together with the container, so constructing AppContainer also calls
         * BillingDataSource.getInstance and ServiceLocator.singleton.
         */
        val rsp = SubscriptionViewModel(repository, billingDataSource, appScope)
    }

    /**
     * Backing field for appContainer; in non-GP builds it stays null until the getter first runs,
     * and the setter replaces it outright.
     */
    private var container: ItsApp.AppContainer? = null
    // MainActivity's BillingViewModel reads it in every build.
    var appContainer: ItsApp.AppContainer
        get() = container ?: AppContainer().also { container = it }
        set(value) { container = value }
}
