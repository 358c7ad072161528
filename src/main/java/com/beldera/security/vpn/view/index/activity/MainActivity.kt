/*
 * Hosts the home screen: it places a HomeFragment, builds a sliding side menu, and turns VPN,
 * account and purchase events into UI changes, dialogs and navigation. VPN state arrives two ways:
 * through the vpnListener callbacks registered in setupMainFragment, and through the
 * connection-status LiveData. Both update shared flags, the view model's connectStep and the
 * fragment. Connection requests go through the startToVpn LiveData, whose observer calls
 * toggleVpnConnection; a VpnService consent result comes back in onActivityResult, which posts
 * startToVpn again. Most observed LiveData values are one-shot events that the observer resets to
 * false or -10000 as soon as it handles them, and onDestroy unregisters the listener, cancels
 * observeJob and shuts down the scheduler.
 */
package com.beldera.security.vpn.view.index.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.activity.BaseActivity
import com.bumptech.glide.Glide
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.servers.ServicesCityAndConfig
import com.beldera.security.vpn.view.account.activity.AccountSettingActivity
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import com.beldera.security.vpn.view.html.activity.DevicesManageActivity
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import com.beldera.security.vpn.view.sign.activity.SignActivity
import com.beldera.security.vpn.view.sub.activity.PaymentDetailsActivity
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import com.beldera.security.vpn.view.wel.activity.WelcomeActivity
import com.yarolegovich.slidingrootnav.SlidingRootNav
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder
import com.yarolegovich.slidingrootnav.callback.DragStateListener
import config.AppConfig
import dialog.KillSwitchDialogFragment
import dialog.ServerErrorDialog
import dialog.ErrorDialogFragment
import dialog.LoadingDialog
import dialog.LoadingResultDialog
import dialog.RestoreDialog
import app.index.HomeFragment
import app.device.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vpn.VpnListener
import logging.Logger as VpnLog
import app.servers.ConnectivityMonitor
import app.servers.HomeRepository
import app.servers.VpnController
import app.model.NamedIcon
import app.config2.ProxyServerInfo
import app.config2.ServerConfig
import app.settings.AppSettings
import app.conditions.CachedConditions
import tracking.EventTracker
import connection.Traffic
import app.common.CommonUtils
import app.common.NotificationChannelHelper
import account.AccountViewModel
import account.BillingViewModel
import account.FeedbackViewModel
import vpn.settings.VpnSettingsHelper
import xyz.security.vpn.android.metro.R
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 首页
 */
class MainActivity : BaseActivity(R.layout.activity_index) {

    /**
     * Public view model that this activity both posts to and observes. It holds connectStep, the
     * connecting loadingDialog and the event LiveData startToVpn, isShowNav,
     * userCloseVpnByNotification and getUserInfoError.
     */
    val mainViewModel: AccountViewModel by viewModels { ServiceLocator.provideViewModelFactory(application) }

    /**
     * Carries purchase-restore results through restorePurchaseSuccess and restoreLiveData;
     * observeLiveData subscribes to them only when VpnDataStore.isGpVersion is true.
     */
    val purchaseViewModel: BillingViewModel by viewModels { ServiceLocator.provideViewModelFactory(application) }

    /**
     * Used here only in onResume, to upload feedback text.
     */
    private val settingsViewModel: FeedbackViewModel by viewModels { ServiceLocator.provideViewModelFactory(application) }

    /**
     * Loading dialog opened by the side menu's restore item; whichever restore LiveData delivers a
     * code first dismisses it, and onDestroy drops the reference.
     */
    var restoreDialog: LoadingDialog? = null

    /**
     * 主页
     */
    var mainFragment: HomeFragment? = null

    /**
     * Reset to zero by onConnecting at the start of each connection attempt.
     */
    var blockCount = 0

    /**
     * Cache key and cached result for buildSidebarItems: when a freshly built CachedConditions
     * equals menuKey, the stored menuItems list is returned without rebuilding.
     */
    private var menuKey: CachedConditions? = null
    private var menuItems: List<NamedIcon>? = null
    var isNewConnectFlag = false

    /**
     * 侧滑菜单
     */
    private var slideMenu: SlidingRootNav? = null

    /**
     * IO coroutine started at the end of observeLiveData; onDestroy cancels it, which also cancels
     * the observeSettings child it launches.
     */
    private var observeJob: Job? = null

    /**
     * Runs VpnController.checkPreparingTimeout from onPreparing; cancelPreparingTimer cancels it
     * on connected, disconnecting and stop callbacks.
     */
    private var preparingJob: Job? = null
    /**
     * Scope of the running banner countdown, captured from the start callback of
     * CommonUtils.countDown and set back to null when the countdown finishes; cancelling it stops
     * the countdown.
     */
    private var bannerScope: CoroutineScope? = null

    /**
     * Snapshot taken when a server is picked (request 2): true means the old connection is being
     * torn down, false means startVpnDelayed must start the new one; startVpnDelayed resets it.
     */
    var wasConnected = false

    private var subscriptionLaunched = false

    /**
     * Screen height captured in onCreate; onConfigurationChanged compares it with the new height
     * and VpnDataStore.screenHeight.
     */
    private var activityHeight = 0

    var isFirstEnter = true

    /**
     * showFlag is read in onNewIntent: when it is false, a notification close also stops the
     * fragment's VPN UI after 800 ms. notificationFlag is set by that close action, and
     * popNotificationPermissionFlag is set when the notification permission is requested.
     */
    val showFlag = AtomicBoolean(true)
    val notificationFlag = AtomicBoolean(false)
    val popNotificationPermissionFlag = AtomicBoolean(false)

    var lastConnectTime = -1L
    /**
     * Connection-phase flags: connectingFlag is set in onConnecting. preparingFlag and
     * connectInProgressFlag are cleared when startToVpn fires and again as the listener reports
     * preparing, connecting or connected.
     */
    var connectingFlag = AtomicBoolean(false)
    val preparingFlag = AtomicBoolean(false)
    val connectInProgressFlag = AtomicBoolean(false)

    /**
     * 已跳转到电池优化设置页
     */
    private val batteryPromptShown = AtomicBoolean(false)

    /**
     * Set true in onResume and false in onPause.
     */
    var isForeground = true

    /**
     * These lazy lookups resolve once, on first access, against the injected menu layout;
     * updateSidebarInfo reads them only after checking that slideMenu is non-null, so they see the
     * real views.
     */
    private val sliderUserName: TextView? by lazy {
        slideMenu?.layout?.findViewById<TextView>(R.id.slider_user_name)
    }

    private val sliderVipType: TextView? by lazy {
        slideMenu?.layout?.findViewById<TextView>(R.id.slider_vip_type)
    }

    private val slideVipIcon: ImageView? by lazy {
        slideMenu?.layout?.findViewById<ImageView>(R.id.slide_vip_icon)
    }

    private val slideMenuList: RecyclerView? by lazy {
        slideMenu?.layout?.findViewById<RecyclerView>(R.id.rv_slide_menu_list)
    }

    /**
     * Set to 2 in onNewIntent, and only when it is still 0, just before SignActivity is opened
     * because of VpnDataStore.gotoSignPageFlag.
     */
    var showSignTime: AtomicInteger = AtomicInteger(0)

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires; a RESULT_OK result restarts the banner countdown through
     * onBannerActivityResult.
     */
    private val subscriptionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onBannerActivityResult(result) }

    /**
     * Single worker thread for the delayed tasks in this class: the 500 ms post-connect progress
     * update and the 1 s startVpnDelayed. shutdownNow in onDestroy discards tasks that have not
     * run yet.
     */
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    override fun initView() {
        VpnLog.e("MainActivity--initView")
        //init fragment
        setupMainFragment()
    }

    /**
     * Reuses an existing HomeFragment if there is one and puts it into fl_content. It then
     * registers vpnListener, observes the connection status, disconnects a VPN the user may no
     * longer use, and wires the other observers. updateSidebarInfo at the end does nothing if the
     * side menu has not been built yet.
     */
    private fun setupMainFragment() {
        CommonUtils.smartFullScreenImmersive(this)
        if (null == mainFragment) {
            mainFragment = HomeFragment()
        }
        // commitAllowingStateLoss does not throw when the state is already saved, but the
        // transaction can then be lost if the activity is later restored.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_content, mainFragment!!, mainFragment!!.TAG)
                .commitAllowingStateLoss()
        //register vpnListener to change status
        val vpnController = VpnController.instance
        // Paired with unregister in onDestroy. vpnListener is a property initializer, so it
        // already exists when this runs after construction.
        vpnController.registerVpnManager(vpnListener)
        val connectionStatusLiveData = vpnController.vpnManager.getConnectionStatusLiveData()
        // Observed with the activity as lifecycle owner, so updates stop once it is destroyed.
        // Going by the log labels, the codes are 0 stopped, 4 preparing, 1 connecting and 2
        // connected; any other value is ignored.
        connectionStatusLiveData.observe(this, {
            VpnLog.e("VPN服务状态liveData:$it")
            if (0 == it) {
                VpnLog.e("VPN服务状态code:STATE_STOPPED")
            } else if (4 == it) {
                VpnLog.e("VPN服务状态code:STATE_PREPARING")
                // While restartVpnConnectingFlag is set (the automatic reconnect path), the
                // progress ring and connect tracking are not restarted, so a reconnect does not
                // look like a new user connection.
                if (!VpnController.instance.restartVpnConnectingFlag.get()) {
                    EventTracker.connectStart()
                    mainViewModel.connectStatusForProgress.postValue(it)
                }
                // Setting connectStep to 1 tells the connected branch that the preparing phase was
                // seen, so no LoadingResultDialog is opened.
                mainViewModel.connectStep = 1
            } else if (1 == it) {
                VpnLog.e("VPN服务状态code:STATE_CONNECTING")
                if (!VpnController.instance.restartVpnConnectingFlag.get()) {
                    mainViewModel.connectStatusForProgress.postValue(it)
                    EventTracker.tries()
                }
            } else if (2 == it) {
                // The listener's onConnected also calls setVpnConnected, so either path marks the
                // controller as connected.
                VpnController.instance.setVpnConnected()
                VpnLog.e("VPN服务状态code:STATE_CONNECTED")
                // Closes a dialog left by an earlier connected event or by another holder of
                // mainViewModel.loadingDialog, then clears the reference so it is not dismissed
                // twice.
                if (mainViewModel.loadingDialog != null) {
                    mainViewModel.loadingDialog?.dismiss()
                    mainViewModel.loadingDialog = null
                }
                // Reaching connected while connectStep is still -1 means neither onPreparing nor a
                // permission result set it to 1. In that case a LoadingResultDialog is shown and stored
                // in mainViewModel, so the next connected event dismisses it.
                if (mainViewModel.connectStep == -1) {
                    mainViewModel.connectStep = 1
                    val create = LoadingResultDialog.instance()
                    create.show(supportFragmentManager, LoadingResultDialog.TAG)
                    create.changeLoadingText(getString(R.string.loading))
                    mainViewModel.loadingDialog = create
                }
                // A reconnect only refreshes the ad-block log. A fresh connection animates the
                // ring to 100 over 400 ms and refreshes ad-block counts on IO.
                if (VpnController.instance.restartVpnConnectingFlag.get()) {
                    mainFragment?.refreshAdblockLogUI()
                } else {
                    mainFragment?.binding?.circleCpb?.setProgressWithAnimation(100F, 400L)
                    // 500 ms is longer than the 400 ms animation, so ConnectedProgressUpdater runs
                    // after the ring is full. If the VPN dropped in that window, isVpnConnected is
                    // false and nothing runs; the UI work is switched back to the main dispatcher.
                    scheduler.schedule({
                        if (VpnController.instance.isVpnConnected) {
                            launch(Dispatchers.Main) {
                                ConnectedProgressUpdater(this@MainActivity).update()
                            }
                        }
                    }, 500, TimeUnit.MILLISECONDS)
                    // Runs in a standalone IO scope, so it is not tied to the activity's
                    // lifecycle.
                    CoroutineScope(Dispatchers.IO).launch {
                        mainFragment?.updateAdBlockTimes()
                    }
                }
                // Called on every connected event. promptIgnoreBatteryOptimizationOnce itself keeps
                // the battery prompt to one showing.
                promptIgnoreBatteryOptimizationOnce()
            }
        })
        // At setup, a VPN that is still connected is stopped when vipCanUsed reports false.
        if (!VpnDataStore.vipCanUsed()) {
            if (vpnController.isVpnConnected) {
                vpnController.disConnectVPN()
            }
        }
        observeLiveData()

        updateSidebarInfo()
    }

    /**
     * Only RESULT_OK matters: the fragment hands the remaining seconds to the callback, which
     * starts the banner countdown.
     */
    private fun onBannerActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            mainFragment?.showBannerCountDownTime {
                startBannerCountDown(it)
            }
        }
    }

    /**
     * Builds the drawer closed. withSavedState lets it restore an open drawer after recreation,
     * and content is not clickable while the menu is open. Starting a drag closes the fragment's
     * popup. Ending a drag posts the final state to isShowNav; the isShowNav observer then sees
     * the menu already in that state and changes nothing.
     */
    private fun initSlideMenu(savedInstanceState: Bundle?) {
        slideMenu = SlidingRootNavBuilder(this)
                .withMenuOpened(false)
                .withContentClickableWhenMenuOpened(false)
                .withSavedState(savedInstanceState)
                .withMenuLayout(R.layout.menu_item_drawer)
                .addDragStateListener(object : DragStateListener {
                    override fun onDragStart() {
                        val popWindow = mainFragment?.popWindow
                        popWindow?.dismiss()
                    }

                    override fun onDragEnd(isMenuOpened: Boolean) {
                        mainViewModel.isShowNav.postValue(isMenuOpened)
                    }
                })
                .inject()
        // Items are matched by their visible text against string resources, so each label in
        // R.array.slidersTitles must equal the string compared below for its click to do anything.
        slideMenu!!.layout.findViewById<RecyclerView>(R.id.rv_slide_menu_list)
                .linear()
                .setup {
                    addType<NamedIcon>(R.layout.menu_item)

                    onClick(R.id.item) {
                        if (itemViewType == R.layout.menu_item) {
                            val menu = findView<TextView>(R.id.menu_name).text
                            // For isGpVersion builds, restore needs an outbound network; otherwise
                            // an error dialog opens. With a network, the loading dialog is stored
                            // in restoreDialog so the restore observers can dismiss it when
                            // clickFromRestoreGp reports back. Other builds open
                            // AccountSettingActivity with page_from restore_setting.
                            if (menu == getString(R.string.slider_restore)) {
                                if (VpnDataStore.isGpVersion) {
                                    if (!ConnectivityMonitor.hasOutboundNetwork()) {
                                        val create = ErrorDialogFragment.instance(1)
                                        create.show(supportFragmentManager, "DialogNoNetWork")
                                    } else {
                                        val loadingDialog = LoadingDialog.instance()
                                        // The visibility check keeps an already-showing loading
                                        // dialog from being shown a second time.
                                        if (!loadingDialog.isVisible) {
                                            loadingDialog.amount = 0.toFloat()
                                            loadingDialog.show(supportFragmentManager, LoadingDialog.TAG)
                                        }
                                        restoreDialog = loadingDialog
                                        purchaseViewModel.clickFromRestoreGp()
                                    }
                                } else {
                                    val intent = Intent(this@MainActivity, AccountSettingActivity::class.java)
                                    intent.putExtra("page_from", "restore_setting")
                                    startActivity(intent)
                                }
                            } else if (menu == getString(R.string.slider_devices)) {
                                // With an empty token the click does nothing; otherwise the token
                                // is appended to AppConfig.manageDevicesUrl.
                                val myToken = VpnDataStore.myToken
                                if (myToken.isNotEmpty()) {
                                    val intent = Intent(this@MainActivity, DevicesManageActivity::class.java)
                                    intent.putExtra("url", AppConfig.manageDevicesUrl + myToken)
                                    startActivity(intent)
                                }
                            } else if (menu == getString(R.string.slider_billing)) {
                                startActivity(Intent(this@MainActivity, PaymentDetailsActivity::class.java))
                            } else if (menu == getString(R.string.slider_support)) {
                                startActivity(Intent(this@MainActivity, FAQActivity::class.java))
                            } else if (menu == getString(R.string.slider_rate)) {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse(AppConfig.share)
                                startActivity(intent)
                            } else if (menu == getString(R.string.slider_invite_friend)) {
                                // Without a token a generic page opens; with one, the token is
                                // appended to the page's query string.
                                val parse = if (VpnDataStore.myToken.isEmpty()) {
                                    Uri.parse("https://my.app.example/refer-a-friend")
                                } else {
                                    Uri.parse("https://app.example/usercenter?type=Refer%20a%20friend&token=${VpnDataStore.myToken}")
                                }
                                val intent = Intent(Intent.ACTION_VIEW)
                                VpnLog.e("https://app.example/usercenter?type=Refer%20a%20friend")
                                intent.data = parse
                                startActivity(intent)
                            } else if (menu == getString(R.string.slider_share)) {
                                EventTracker.onPageEventView("SideBar_ShareApp_btn")
                                CommonUtils.shareWithMetro(context, false)
                            } else if (menu == getString(R.string.slider_settings)) {
                                startActivity(Intent(this@MainActivity, SettingsActivity::class.java))
                            } else if (menu == getString(R.string.slider_facebook)) {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse(AppConfig.faceBookUrl)
                                startActivity(intent)
                            }
                        }
                    }

                }
                .models = buildSidebarItems()
        // The header routes by account state. With no token it opens SignActivity with
        // KEY_SIGN_TYPE 1. A usable VIP with emailStatus 0 goes to AccountSettingActivity, and any
        // other usable VIP goes to SettingsActivity at LEVEL_MY_ACCOUNT. A non-VIP with no email
        // signs in; with an email, it goes to SettingsActivity.
        slideMenu!!.layout.findViewById<View>(R.id.layout_vip_center).setOnceClick {
            val vpnDataStore = VpnDataStore
            if (vpnDataStore.myToken.isEmpty()) {
                EventTracker.onPageEventView("NLoginPage_View", "LeftMuneBar")
                val intent = Intent(this, SignActivity::class.java)
                intent.putExtra("KEY_SIGN_TYPE", 1)
                startActivity(intent)
            } else if (vpnDataStore.vipCanUsed()) {
                if (vpnDataStore.userInfo?.emailStatus == 0) {
                    EventTracker.onPageEventView("AccSetPage_View", "Click the AccountSetting button on the left column")
                    val intent = Intent(this, AccountSettingActivity::class.java)
                    intent.putExtra("page_from", "account_setting")
                    startActivity(intent)
                } else {
                    val intent = Intent(this, SettingsActivity::class.java)
                    intent.putExtra("type", SettingsActivity.LEVEL_MY_ACCOUNT)
                    startActivity(intent)
                }
            } else {
                if (vpnDataStore.userInfo?.email.isNullOrEmpty()) {
                    EventTracker.onPageEventView("NLoginPage_View", "LeftMuneBar")
                    val intent = Intent(this, SignActivity::class.java)
                    intent.putExtra("KEY_SIGN_TYPE", 1)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, SettingsActivity::class.java)
                    intent.putExtra("type", SettingsActivity.LEVEL_MY_ACCOUNT)
                    startActivity(intent)
                }
            }
        }
        // Each of the five icons opens a fixed external profile page with ACTION_VIEW.
        slideMenu!!.layout.findViewById<AppCompatImageView>(R.id.iv1).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://twitter.com/exampleapp")
            startActivity(intent)
        }
        slideMenu!!.layout.findViewById<AppCompatImageView>(R.id.iv2).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://www.facebook.com/profile.php?id=100000000000000")
            startActivity(intent)
        }
        slideMenu!!.layout.findViewById<AppCompatImageView>(R.id.iv3).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://discord.gg/exampleapp")
            startActivity(intent)
        }
        slideMenu!!.layout.findViewById<AppCompatImageView>(R.id.iv4).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://t.me/exampleapp")
            startActivity(intent)
        }
        slideMenu!!.layout.findViewById<AppCompatImageView>(R.id.iv5).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://www.instagram.com/exampleapp/")
            startActivity(intent)
        }
    }

    /**
     * Builds the menu by removing labels from the full title list. Billing and devices are always
     * removed. Restore is removed when subStatus is below 100, rate when the build is not
     * isGpVersion, and invite-a-friend when it is. Example: an isGpVersion user with subStatus 50
     * loses billing, devices, restore and invite-a-friend; a non-isGpVersion user with null
     * subStatus loses billing, devices and rate.
     */
    private fun buildSidebarItems(): List<NamedIcon> {
        val vpnDataStore = VpnDataStore
        val isSubValid = vpnDataStore.vipInfo?.subStatus
        // Used only in the log: a null subStatus defaults to 101, which makes showSub false, while
        // 100 makes it true.
        val showSub = (vpnDataStore.vipInfo?.subStatus ?: 101) <= 100
        VpnLog.e("处理侧边栏菜单数据,$isSubValid  $showSub")
        // The cache key combines whether a token exists, subStatus and isGpVersion; a change in
        // any of them forces a rebuild.
        val cachedConditions = CachedConditions(vpnDataStore.myToken.isNotEmpty(), vpnDataStore.vipInfo?.subStatus, vpnDataStore.isGpVersion)
        // 菜单条件未变化时复用上次结果
        if (menuKey != null && menuItems != null && cachedConditions == menuKey) {
            VpnLog.e("侧边栏菜单数据未变化")
            return menuItems!!
        }

        val excluded = linkedSetOf<String>()
        excluded.add(getString(R.string.slider_billing))
        excluded.add(getString(R.string.slider_devices))

        val subStatus = vpnDataStore.vipInfo?.subStatus
        if (subStatus != null && subStatus < 100) {
            excluded.add(getString(R.string.slider_restore))
        }
        if (!vpnDataStore.isGpVersion) {
            excluded.add(getString(R.string.slider_rate))
        } else {
            excluded.add(getString(R.string.slider_invite_friend))
        }
        val iconResourceIds = getSliderIcons()
        val labels = getSliderTitles()
        val menuItems = mutableListOf<NamedIcon>()
        labels.indices.forEach { index ->
            if (excluded.contains(labels[index])) return@forEach

            // R.array.slidersIcons must hold a non-zero resource at every index of
            // R.array.slidersTitles, because a missing or zero entry leaves null here and the !!
            // throws.
            val icon = iconResourceIds[index]!!
            val label = labels[index]
            menuItems.add(NamedIcon(icon, label))
        }
        this.menuItems = menuItems
        this.menuKey = cachedConditions
        return menuItems
    }

    /**
     * Reads userInfo and vipInfo once on the calling thread and applies the views in
     * lifecycleScope, so a destroyed activity skips the update. The menu list is built on
     * Dispatchers.Default and assigned back on the main thread.
     */
    fun updateSidebarInfo() {
        VpnLog.e("updateSidebarInfo")
        if (slideMenu == null) return
        val userInfo = VpnDataStore.userInfo
        val vipInfo = VpnDataStore.vipInfo

        lifecycleScope.launch {
            sliderUserName?.let { view ->
                val name = if (userInfo != null) {
                    val text = if (!userInfo.email.isNullOrEmpty()) {
                        // Only the email branch sets a text colour; the other branches keep
                        // whatever colour the view already has.
                        view.setTextColor(getColor(R.color.text_color_click))
                        CommonUtils.emailLimitText(userInfo.email!!)
                    } else if ((vipInfo?.subStatus ?: 100) < 100) {
                        getString(R.string.personal_account_setting_title)
                    } else {
                        getString(R.string.wel_tv_login)
                    }
                    // Falls back to the login text when emailLimitText returns null.
                    text ?: getString(R.string.wel_tv_login)
                } else {
                    getString(R.string.wel_tv_login)
                }
                view.text = name
            }
            sliderVipType?.text = vipInfo?.desc ?: getString(R.string.slider_vip_type)
            // The VIP icon is selected only for a subStatus below 100; null counts as 100 and is
            // not selected.
            slideVipIcon?.isSelected = (vipInfo?.subStatus ?: 100) < 100
            val list = withContext(Dispatchers.Default) {
                buildSidebarItems()
            }
            slideMenuList?.models = list
        }
    }

    /**
     * 申请忽略电量优化
     */
    fun requestIgnoreBatteryOptimization(): Boolean {
        // Returns true only when the PowerManager reports the app is not exempt and the dialog is
        // shown. A missing PowerManager makes the comparison null == false, which is false, so the
        // method returns false, as it does when the app is already exempt.
        val powerManager = requireActivity().getSystemService(Context.POWER_SERVICE) as? PowerManager
        if (powerManager?.isIgnoringBatteryOptimizations(requireActivity().packageName) == false) {
            //引导用户到设置中去进行设置
            val create = ServerErrorDialog.instance(object : ServerErrorDialog.ErrorListener {
                override fun onErrorLeftClick(dialog: ServerErrorDialog) {
                    dialog.dismissAllowingStateLoss()
                }

                // batteryPromptShown is set before leaving for the system settings page, so the
                // next onResume can skip the evaluate banner once.
                override fun onErrorRightClick(dialog: ServerErrorDialog) {
                    batteryPromptShown.set(true)
                    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    intent.data = Uri.parse("package:${packageName}")
                    startActivity(intent)
                    dialog.dismissAllowingStateLoss()
                }

            }, 14)
            create.show(supportFragmentManager, "stable_tips")
            return true
        }
        return false
    }

    /**
     * Most observers below treat their LiveData as a one-shot event: they reset it to false or
     * -10000 as soon as they act, so a redelivered value after re-observation does not repeat the
     * action.
     */
    private fun observeLiveData() {
        val vpnDataStore = VpnDataStore
        vpnDataStore.updateUserInfo.observe(this, { isOk ->
            if (isOk) {
                // Resets the flag first, then reloads user info and clears the banner countdown
                // shown for the old account.
                vpnDataStore.updateUserInfo.postValue(false)
                HomeRepository.instance.updateUserInfo()
                mainFragment?.clearBannerCountDownTime()
            }
        })

        // Keeps the drawer in line with isShowNav; opening also refreshes the name, VIP type and
        // menu list. Calls whose state already matches the drawer do nothing.
        mainViewModel.isShowNav.observe(this, { isShow ->
            if (isShow) {
                if (slideMenu != null && !slideMenu!!.isMenuOpened) {
                    slideMenu?.openMenu()
                    updateSidebarInfo()
                }
            } else {
                if (slideMenu != null && slideMenu!!.isMenuOpened) {
                    slideMenu?.closeMenu()
                }
            }
        })

        val singleData = HomeRepository.instance
        singleData.logOut.observe(this, { isLogout ->
            if (isLogout == true) {
                singleData.logOut.postValue(false)
                val tag = "DialogDevicesRelogin"
                // If the relogin dialog is already visible, a repeated event returns early instead
                // of stacking a second dialog and disconnecting again.
                if (supportFragmentManager.findFragmentByTag(tag) != null && supportFragmentManager.findFragmentByTag(tag)!!.isVisible) {
                    return@observe
                }
                VpnController.instance.disConnectVPN()
                val create = ErrorDialogFragment.instance(25, LogoutOkClick())
                create.show(supportFragmentManager, tag)
            }
        })

        // Clears the token in AppSettings and VpnDataStore, resets the event synchronously with
        // value since observers run on the main thread, and wipes stored user info on IO. It then
        // runs LogoutCleanup and opens WelcomeActivity.
        singleData.logoutToPage.observe(this, { isLogout ->
            if (isLogout) {
                AppSettings.saveToken("")
                vpnDataStore.clearToken()
                singleData.logoutToPage.value = false
                VpnLog.e("退出登录")
                vpnDataStore.refreshTip.postValue(true)
                lifecycleScope.launch(Dispatchers.IO) {
                    AppSettings.clearUserInfo()
                }
                LogoutCleanup().run()
                startActivity(Intent(this, WelcomeActivity::class.java))
            }
        })
        // Same pattern as logOut, but the drawer is closed first and the dialog uses its own tag,
        // so the two dialogs do not block each other.
        singleData.removeOut.observe(this, { isOut ->
            if (isOut == true) {
                singleData.removeOut.value = false
                closeSidebarMenu()
                val tag = "DialogDevicesRemove"
                if (supportFragmentManager.findFragmentByTag(tag) != null && supportFragmentManager.findFragmentByTag(tag)!!.isVisible) {
                    return@observe
                }
                VpnController.instance.disConnectVPN()
                val create = ErrorDialogFragment.instance(16, MainActivityLogoutListener())
                create.show(supportFragmentManager, tag)
            }
        })

        mainViewModel.apply {
            // Within this class, toggleVpnConnection is called only from here. The event is posted
            // by a consent result (request 0), by startVpnDelayed and by the notification-close
            // observer below, and the connect-phase flags are cleared before each attempt.
            startToVpn.observe(this@MainActivity, { isStart ->
                if (isStart) {
                    startToVpn.postValue(false)
                    VpnDataStore.setFirstInit(false)
                    preparingFlag.set(false)
                    connectInProgressFlag.set(false)
                    mainFragment?.progressBtnIsClick = true
                    toggleVpnConnection()
                }
            })

            // Turns a notification action into a toggle. For example, a close action while
            // connected reaches toggleVpnConnection, which sees the VPN connected and calls
            // disconnect(true).
            userCloseVpnByNotification.observe(this@MainActivity, { userClose ->
                if (userClose) {
                    VpnLog.e("userCloseVpnByNotification")
                    mainViewModel.userCloseVpnByNotification.value = false
                    startToVpn.postValue(true)
                }
            })
            // Mirrors the error state into VpnDataStore; a null value counts as no error.
            getUserInfoError.observe(this@MainActivity, { getError ->
                if (getError == true) {
                    vpnDataStore.setUserInfoError(true)
                } else {
                    vpnDataStore.setUserInfoError(false)
                }
            })
        }

        // Only a true value is acted on. It is reset, the ring drops to 0 with no animation and
        // the fragment's popup is shown; popup failures are only logged.
        VpnController.instance.serviceNull.observe(this, { isNull ->
            if (!isNull) {
                return@observe
            }
            VpnController.instance.serviceNull.postValue(false)
            if (mainFragment != null) {
                try {
                    mainFragment?.binding?.circleCpb?.setProgressWithAnimation(0F, 0L)
                    mainFragment?.initPopWindow(500)
                } catch (e: Exception) {
                    VpnLog.e("init popupWindow error")
                }
            }
        })

        // -10000 表示已处理
        if (vpnDataStore.isGpVersion) {
            // 200 opens AccountSettingActivity when no email is bound, and otherwise refreshes the
            // home UI. -1 is ignored. Any other code shows a RestoreDialog and logs the
            // failed-restore view.
            purchaseViewModel.restorePurchaseSuccess.observe(this@MainActivity, { code ->
                if (code != -10000) {
                    purchaseViewModel.restorePurchaseSuccess.postValue(-10000)
                    restoreDialog?.dismissAllowingStateLoss()
                    when (code) {
                        200 -> {
                            if (!vpnDataStore.bindEmailSuccess()) {
                                val intent = Intent(this, AccountSettingActivity::class.java)
                                intent.putExtra("page_from", "account_setting")
                                startActivity(intent)
                            } else {
                                vpnDataStore.refreshHomeUI.postValue(true)
                            }
                        }
                        -1 -> {
                            // -1 不处理
                        }
                        else -> {
                            val create = RestoreDialog.instance(PurchaseRestoreListener(this@MainActivity), 12)
                            create.show(supportFragmentManager, "re_restore_error")
                            EventTracker.onPageEventView("NSubPlanPage_RestFailedPop_win")
                        }
                    }
                }
            })
            // Each listed code maps to a dialog or action, and an unlisted code only dismisses the
            // loading dialog. Because a null subject matches none of the integer branches, the
            // restoreCode!! calls inside them never see null.
            purchaseViewModel.restoreLiveData.observe(this@MainActivity, { restoreCode ->
                if (restoreCode != -10000) {
                    purchaseViewModel.restoreLiveData.postValue(-10000)
                    VpnLog.e("MainActivity--restoreLiveData返回的code:$restoreCode")
                    restoreDialog?.dismissAllowingStateLoss()
                    val fragmentManager = supportFragmentManager
                    when (restoreCode) {
                        201 -> {
                            vpnDataStore.refreshHomeUI.postValue(true)
                        }
                        -400 -> {
                            val create = ErrorDialogFragment.instance(restoreCode!!)
                            create.show(fragmentManager, "GOOGLE_SERVER_ERROR")
                        }
                        -300, 200 -> {
                            val create = ErrorDialogFragment.instance(restoreCode!!)
                            create.show(fragmentManager, "RESTORE_CHECK_PURCHASE_TOKEN_EMPTY")
                        }
                        202 -> {
                            val create = ErrorDialogFragment.instance(restoreCode!!)
                            create.show(fragmentManager, "RESTORE_CHECK_PAYMENT_FAILURE")
                        }
                        // With a bound email a RestoreDialog offers the retry. Without one, the
                        // purchase flow restarts: purchaseWithoutSign when there is no token,
                        // purchaseBySign when there is one.
                        273, 253 -> {
                            if (vpnDataStore.bindEmailSuccess()) {
                                val create = RestoreDialog.instance(RestoreRetryListener(this@MainActivity, fragmentManager), restoreCode!!)
                                create.show(fragmentManager, "RESTORE_CHECK_NEED_BIND")
                            } else {
                                if (vpnDataStore.myToken.isEmpty()) {
                                    purchaseViewModel.purchaseWithoutSign(true)
                                } else {
                                    purchaseViewModel.purchaseBySign(true)
                                }
                            }
                        }
                        274 -> {
                            val create = RestoreDialog.instance(RestoreClickListener(this@MainActivity, fragmentManager), restoreCode!!)
                            create.show(fragmentManager, "RESTORE_CHECK_RECOVER_GP_CURRENT")
                        }
                        223, 276 -> {
                            val create = RestoreDialog.instance(RestoreLoadingListener(this@MainActivity, fragmentManager), restoreCode!!)
                            create.show(fragmentManager, "RESTORE_CHECK_SWITCH_ANOTHER_VIP")
                        }
                        257 -> {
                            val create = ErrorDialogFragment.instance(restoreCode!!)
                            create.show(fragmentManager, "WILD_NOT_BINDED")
                        }
                        203 -> {
                            val create = ErrorDialogFragment.instance(restoreCode!!)
                            create.show(fragmentManager, "RESTORE_CHECK_BIND_OLD_USER")
                        }
                        265 -> {
                            val create = RestoreDialog.instance(MainActivityRestoreListener(this@MainActivity), restoreCode!!)
                            create.show(fragmentManager, "ServerError")
                        }
                        -200 -> {
                            val create = RestoreDialog.instance(RestoreFaqListener(this@MainActivity), restoreCode!!)
                            create.show(fragmentManager, "ServerError")
                        }
                    }
                }

            })
        }

        // Reset first, then the fragment refreshes its banner title.
        vpnDataStore.refreshBannerDiscountInfo.observe(this@MainActivity, {
            if (it) {
                vpnDataStore.refreshBannerDiscountInfo.postValue(false)
                mainFragment?.refreshBannerTitleFromGp()
            }
        })

        // VpnDataStore.observeUserStatus runs in the parent coroutine and observeSettings in a
        // child, so cancelling observeJob stops both.
        observeJob = CoroutineScope(Dispatchers.IO).launch {
            launch { observeSettings() }
            VpnDataStore.observeUserStatus()
        }
    }

    /**
     * Refreshes the sidebar whether or not it is open; updateSidebarInfo itself only checks that
     * slideMenu exists.
     */
    fun updateSidebarInfoIfOpen() {
        updateSidebarInfo()
    }

    fun closeSidebarMenu() {
        if (slideMenu != null && slideMenu!!.isMenuOpened) {
            slideMenu?.closeMenu()
        }
    }

    /**
     * Defaults to locking; each branch changes isMenuLocked only when it differs from the
     * requested state.
     */
    fun lockSideMenu(isLock: Boolean = true) {
        if (isLock) {
            if (slideMenu != null && !slideMenu!!.isMenuLocked) {
                slideMenu?.isMenuLocked = true
            }
            return
        }
        if (slideMenu != null && slideMenu!!.isMenuLocked) {
            slideMenu?.isMenuLocked = false
        }
    }

    fun stopBannerCountDown() {
        if (bannerScope != null) {
            bannerScope?.cancel()
            bannerScope = null
        }
    }

    /**
     * Any running countdown is cancelled first, so at most one ticks at a time. Each tick posts
     * the remaining value to countTimerLiveData, and the end callback clears bannerScope and the
     * fragment's countdown.
     */
    fun startBannerCountDown(seconds: Int) {
        if (bannerScope != null) {
            bannerScope?.cancel()
            bannerScope = null
        }
        CommonUtils.countDown(this, seconds, {
            bannerScope = this
        }, {
            bannerScope = null
            mainFragment?.clearBannerCountDownTime()
        }) {
            VpnDataStore.countTimerLiveData.postValue(it)
        }
    }

    /**
     * Case by case: when the current height equals VpnDataStore.screenHeight and activityHeight is
     * smaller, a tablet recreates the activity and a phone repositions the start button. Equal
     * heights otherwise reposition it. A current height below screenHeight repositions it, and a
     * larger one does nothing. Example: screenHeight 2400, activityHeight 2200, current 2400 on a
     * tablet leads to recreate, and the new onCreate records 2400.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 获取屏幕高度
        val curHeight = resources.displayMetrics.heightPixels
        VpnLog.e("onConfigurationChanged--activityHeight:${activityHeight}--curHeight:${curHeight}---itsApp:${VpnDataStore.screenHeight}")
        if (curHeight == VpnDataStore.screenHeight) {
            if (activityHeight < curHeight) {
                if (CommonUtils.isTablet()) {
                    // 刷新当前Activity
                    recreate()
                } else {
                    mainFragment?.resetStartBtnLocation()
                }
            } else {
                mainFragment?.resetStartBtnLocation()
            }

        } else if (curHeight < VpnDataStore.screenHeight) {
            mainFragment?.resetStartBtnLocation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // source 10010: 从通知栏进入
        if (intent != null && intent.getIntExtra("source", 0) == 10010) {
            // A close action posts the event at once. Otherwise, if no connection is in progress,
            // it is posted after 500 ms, and the observer then toggles the VPN.
            if (intent != null && intent.getBooleanExtra("close", false)) {
                mainViewModel.userCloseVpnByNotification.postValue(true)
            } else if (!VpnController.instance.isVpnConnecting) {
                launch {
                    delay(500)
                    mainViewModel.userCloseVpnByNotification.postValue(true)
                }
            }

        }

        val fromSource = intent?.getIntExtra("KEY_SUB_FROM_TYPE", -1)
        VpnLog.e("MainActivity--onCreate--intent--fromSource:$fromSource")
        var openServerSelect = false
        // compareAndSet consumes the process-wide flag on the first fromSource 0 even when a token
        // exists and no page is launched, so later activities never open it for that reason.
        if (fromSource == 0 && firstLaunchFlag.compareAndSet(true, false)) {
            openServerSelect = true
        }
        var openUpgradeSelect = false
        if (VpnDataStore.myToken.isEmpty()) {
            if (fromSource == 5) {
                openUpgradeSelect = true
            }
        }
        // The subscription page is launched only for users without a token: on the first
        // fromSource 0 it gets KEY_SUB_FROM_TYPE 0, and fromSource 5 launches it without extras.
        if (VpnDataStore.myToken.isEmpty() && (openServerSelect || openUpgradeSelect)) {
            subscriptionLaunched = true
            subscriptionLauncher.launch(Intent(this, SubscriptionActivity::class.java).apply {
                if (openServerSelect) {
                    putExtra("KEY_SUB_FROM_TYPE", 0)
                }
            })
        }

        EventTracker.onSubPageEventView(openServerSelect)
        // Builds the drawer; from here on updateSidebarInfo no longer returns early.
        initSlideMenu(savedInstanceState)

        VpnDataStore.setGpReviewTimeForToday { showReviewFlow() }

        // The baseline height used by onConfigurationChanged.
        activityHeight = resources.displayMetrics.heightPixels
        CoroutineScope(Dispatchers.IO).launch {
            VpnDataStore.initConfig()
            // Reads the request date that initConfig has loaded.
            checkUserInfo()
        }
    }

    private fun showReviewFlow() {
        CommonUtils.showReviewFlow(this, "from_frequent")
    }

    override fun initData() {

    }

    /**
     * RESULT_OK sets connectStep to 1 so the next connected event opens no LoadingResultDialog.
     * Request 0 is the VpnService consent started by toggleVpnConnection; RESULT_CANCELED for it
     * only clears the progress button's click state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            mainViewModel.connectStep = 1
            VpnLog.e("resultCode触发")
            when (requestCode) {
                0 -> {
                    val currentServer = VpnDataStore.currentRealUserSelectedServer
                    VpnLog.e("选择的服务器列表:$currentServer")
                    // With no selected server or the cityId -10298, a non-zero server type is
                    // reset to 0 and saved, and then startToVpn retries the connection now that
                    // consent is granted.
                    if ((currentServer == null || currentServer.cityId == -10298) && VpnDataStore.currentServerType != 0) {
                        VpnDataStore.currentServerType = 0
                        CoroutineScope(Dispatchers.IO).launch {
                            AppSettings.saveCurrentServerType(0)
                        }
                    }
                    mainFragment?.setServerTypeIcon()
                    mainViewModel.startToVpn.postValue(true)
                }
                // Request 2 is a server selection. A running VPN is disconnected here, and its clean
                // stop starts the chosen server (isFromServerConnect). A VPN that was not running is
                // started 1 s later through startVpnDelayed.
                2 -> {
                    VpnDataStore.setFromServerConnect(true)
                    source = "服务器列表页点击[国家服务器]"
                    wasConnected = VpnController.instance.isVpnConnected
                    if (wasConnected) {
                        VpnLog.e("执行到这里1")
                        mainFragment?.startAnim(false)
                        mainViewModel.startToVpn.postValue(false)
                        VpnController.instance.disConnectVPN()
                    }

                    // progressBtnIsClick is set by each startToVpn attempt and cleared on several
                    // failure paths, so this also stops an attempt that has not reached the
                    // connected state.
                    if (mainFragment?.progressBtnIsClick == true) {
                        VpnLog.e("执行到这里2")
                        VpnController.instance.disConnectVPN(true)
                    }

                    val newServer = data?.getParcelableExtra<ServicesCityAndConfig>("city")
                    val originType = data?.getIntExtra("currentServersType", 0)
                    // Kotlin's toString on null gives the text "null", so a missing localAuto
                    // extra or city name is stored as that text.
                    source = data?.getStringExtra("localAuto").toString()
                    svrCountry = newServer?.cityName.toString()
                    // Example: currentServersType 2 gives BitTorrent. A missing extra reads as 0
                    // and null data gives null, and both fall to Speedy.
                    svrType = when (originType) {
                        1 -> {
                            "Stream"
                        }
                        2 -> {
                            "BitTorrent"
                        }
                        3 -> {
                            "Game"
                        }
                        else -> {
                            "Speedy"
                        }
                    }
                    mainFragment?.onActivityResult(requestCode, resultCode, data)
                    VpnDataStore.currentRealUserSelectedServer = newServer
                    // Null servers and servers reporting isAutoSelect are both shown as
                    // auto-select.
                    onAutoSelectedCity(newServer, newServer == null || newServer.isAutoSelect())
                    var updateServerType = false
                    // updateServerType tells saveSelectedServer to persist the reset type together
                    // with the server.
                    if ((newServer == null || newServer.cityId == -10298) && VpnDataStore.currentServerType != 0) {
                        VpnDataStore.currentServerType = 0
                        updateServerType = true
                    }
                    CoroutineScope(Dispatchers.IO).launch {
                        AppSettings.saveSelectedServer(newServer, updateServerType)
                    }

                    mainFragment?.setServerTypeIcon()
                    // When nothing was connected there is no stop event to start the new server,
                    // so it is started after 1 s on the scheduler.
                    if (!wasConnected) {
                        VpnLog.e("未连接->启动连接")
                        scheduler.schedule({
                            startVpnDelayed()
                        }, 1000, TimeUnit.MILLISECONDS)
                    }
                }
            }
            // Tracking runs after the server change was requested. A disconnected VPN logs a
            // connect event with placeholder values; a connected one logs the move from the
            // previous connSvrType, then stores the new type.
            lifecycleScope.launch {
                if (!VpnController.instance.isVpnConnected) {
                    EventTracker.onConnectEvent(accStatus, subTitle, "连接前首页点击[Smart Select]", svrType, svrCountry, "-1", "-1")
                } else {
                    EventTracker.onLocationEventView(connSvrType, AppSettings.getLastConnectCountryName(), -1.0F, svrType, svrCountry, -1.0F)
                    connSvrType = svrType
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 0) {
            if (mainFragment?.progressBtnIsClick == true) {
                mainFragment?.setProgressBtnIsClick(false)
            }

        }
    }

    /**
     * Runs on the scheduler thread; postValue is allowed there, and the observer handles the event
     * on the main thread.
     */
    private fun startVpnDelayed() {
        mainViewModel.startToVpn.postValue(true)
        wasConnected = false
    }

    /**
     * The label shows auto-select, or the city's nation when the selection is not automatic and a
     * nation exists. The flag loads with Glide, with the default flag drawable as placeholder, and
     * the auto-select state is tracked as 1 or 0.
     */
    fun onAutoSelectedCity(city: ServicesCityAndConfig? = null, isAutoSelected: Boolean = true) {

        mainFragment?.binding?.layoutServerSelect?.selectLocationText?.text =
                if (isAutoSelected) {
                    getString(R.string.home_auto_select)
                } else {
                    city?.nation ?: getString(R.string.home_auto_select)
                }

        mainFragment?.binding?.layoutServerSelect?.chooseLocationIcon?.let { view ->
            Glide.with(view).load(city?.flag?.let { CommonUtils.getFlag(it) })
                    .placeholder(R.drawable.index_card_server_info_flag_default)
                    .into(mainFragment?.binding?.layoutServerSelect?.chooseLocationIcon!!)
        }

        EventTracker.auto(if (isAutoSelected) 1 else 0)
    }

    /**
     * Starts the home screen instead of calling super, so Back leaves the activity and its VPN UI
     * alive in the background.
     */
    override fun onBackPressed() {
        try {
            val home = Intent(Intent.ACTION_MAIN)
            home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Beyond cancelling work, this marks the next start as a first init and resets several stored
     * flags. For isGpVersion it also resets both restore LiveData to -10000, so a new instance
     * does not replay the last restore code.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (observeJob != null) {
            observeJob?.cancel()
            observeJob = null
        }
        VpnDataStore.setFirstInit(true)
        scheduler.shutdownNow()
        VpnController.instance.vpnManager.unregister(vpnListener)
        AppSettings.setOpenPremiumDialogTime(0L)
        VpnDataStore.saveIsStreamDns(false)
        if (VpnDataStore.isGpVersion) {
            if (restoreDialog != null) {
                restoreDialog = null
            }
            purchaseViewModel.restorePurchaseSuccess.postValue(-10000)
            purchaseViewModel.restoreLiveData.postValue(-10000)
        }
    }

    /**
     * Same notification handling as onCreate, but it sets value synchronously. Without the close
     * flag, a tap on the fragment's progress bar is simulated when no connection is in progress. A
     * pending sign-in request is consumed once through compareAndSet.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        VpnLog.e("onNewIntent")
        if (intent.getIntExtra("source", 0) == 10010) {
            if (intent.getBooleanExtra("close", false)) {
                notificationFlag.set(true)
                mainViewModel.userCloseVpnByNotification.value = true
                if (!showFlag.get()) {
                    launch(Dispatchers.Main) {
                        delay(800)
                        mainFragment?.stopVpnUI()
                    }
                }
            } else if (!VpnController.instance.isVpnConnecting) {
                mainFragment?.binding?.progressBar?.callOnClick()
            }
        }
        if (VpnDataStore.gotoSignPageFlag.compareAndSet(true, false)) {
            if (showSignTime.get() == 0) {
                showSignTime.addAndGet(2)
            }
            val signIntent = Intent(this, SignActivity::class.java)
            signIntent.putExtra("KEY_SIGN_TYPE", 1)
            startActivity(signIntent)
        }
        VpnDataStore.refreshTip.value = true
        closeSidebarMenu()
    }

    override fun onPause() {
        super.onPause()
        isForeground = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1111 is the request code used by requestNotificationPermission. Granted (0) and denied
        // differ only in the log; both save the flag that stops requestNotificationPermission from
        // asking again.
        if (requestCode == 1111 && grantResults.isNotEmpty()) {
            if (grantResults[0] == 0) {
                VpnLog.e("onRequestPermissionsResult1111--permissions:$permissions--grantResults:$grantResults")
            } else {
                VpnLog.e("onRequestPermissionsResult2222--permissions:$permissions--grantResults:$grantResults")
            }
            CoroutineScope(Dispatchers.IO).launch {
                VpnDataStore.saveUserAllowTheNotificationPermission(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (VpnDataStore.isFromWelcomeSub) {
            VpnDataStore.isFromWelcomeSub = false
        }
        isForeground = true
        lifecycleScope.launch {
            // compareAndSet consumes batteryPromptShown. Returning from the battery settings page
            // skips the evaluate banner once; on the next resume the flag is false, so the banner
            // shows while evaluateOperated is still 4.
            if (VpnDataStore.evaluateOperated == 4 && !batteryPromptShown.compareAndSet(true, false)) {
                mainFragment?.showEvaluateBanner()
            }
            settingsViewModel.uploadFeedbackTextFromProtobuf()
        }
    }

    fun requestNotificationPermission() {
        // Only on API 33 and above, and only when the user has not answered before and the VPN
        // status notification channel is not enabled.
        if (Build.VERSION.SDK_INT >= 33) {
            CoroutineScope(Dispatchers.IO).launch {
                if (!VpnDataStore.getUserAllowTheNotificationPermission()
                        && !NotificationChannelHelper.isNotificationChannelEnabled(this@MainActivity, "metro service", "VPN STATUS")) {
                    popNotificationPermissionFlag.set(true)
                    ActivityCompat.requestPermissions(this@MainActivity, arrayOf("android.permission.POST_NOTIFICATIONS"), 1111)
                }
            }
        }
    }

    /**
     * 记录最近60个流量采样点, type 0 为下行, 其它为上行
     */
    fun updateTrafficList(traffic: Int, type: Int): List<Float> {
        // A rolling window: under 60 samples the value is appended; at 60 the oldest is removed
        // first, so the size stays 60. The lists live in VpnDataStore and persist across calls;
        // each call returns a new float copy.
        if (type == 0) {
            if (VpnDataStore.rxList.size < 60) {
                VpnDataStore.rxList.add(traffic)
            } else {
                VpnDataStore.rxList.removeAt(0)
                VpnDataStore.rxList.add(traffic)
            }
            return VpnDataStore.rxList.map { it.toFloat() }
        }
        if (VpnDataStore.txList.size < 60) {
            VpnDataStore.txList.add(traffic)
        } else {
            VpnDataStore.txList.removeAt(0)
            VpnDataStore.txList.add(traffic)
        }
        return VpnDataStore.txList.map { it.toFloat() }
    }

    /**
     * A connected or connecting VPN is disconnected. Otherwise the checks run in order: another
     * app's always-on VPN, missing network (skipped during a reconnect), and the free-user rules.
     * The VIP path runs last. Consent via VpnService.prepare is needed before toggleVpn, and a
     * consent screen comes back as request 0 in onActivityResult.
     */
    fun toggleVpnConnection() {
        if (!VpnController.instance.isVpnConnected && !VpnController.instance.isVpnConnecting) {
            VpnController.instance.addVpnLog("start connect vpn")
            // A null result becomes empty, and the length check then treats it as no always-on
            // VPN.
            val alwaysOnVPN = VpnSettingsHelper.isAlwaysOnVPN(this) ?: ""
            // 其它应用设置了始终开启的VPN
            if (alwaysOnVPN.length > 4 && alwaysOnVPN != packageName) {
                var appName = ""
                try {
                    // If the lookup fails, appName stays empty and the kill-switch dialog still
                    // opens.
                    val applicationInfo = packageManager?.getPackageInfo(alwaysOnVPN, 0)?.applicationInfo
                    packageManager?.getApplicationLabel(applicationInfo!!)?.toString()?.let {
                        appName = it
                    }
                } catch (e: Exception) {
                    VpnLog.e("Exception:" + e.message)
                }
                EventTracker.onConnectFailureWhitOtherVPNEvent(appName)
                KillSwitchDialogFragment.instance(appName).show(supportFragmentManager, KillSwitchDialogFragment.TAG)
                mainFragment?.setProgressBtnIsClick(false)
            } else if (!VpnController.instance.restartVpnConnectingFlag.get() && !ConnectivityMonitor.hasOutboundNetwork()) {
                mainFragment?.let {
                    try {
                        it.initPopWindow(400, false)
                    } catch (e: Exception) {
                        VpnLog.e("init popupWindow error")
                    }
                }
                VpnController.instance.addVpnLog("current network isn't available")
                EventTracker.onConnectEventToNetWorkError()
                mainFragment?.setProgressBtnIsClick(false)
            } else if (!VpnDataStore.vipCanUsed()) {
                VpnController.instance.addVpnLog("connect free")
                // Free users are let through only when allowOldUserUseFreeServer is true; everyone
                // else goes to the subscription page.
                if (!VpnDataStore.allowOldUserUseFreeServer()) {
                    VpnController.instance.addVpnLog("not allow connect free, goto subPage")
                    mainFragment?.setProgressBtnIsClick(false)
                    goToSubscription()
                    return
                }
                VpnController.instance.addVpnLog("This is old user that allows use free")
                // VpnService.prepare returns null once the user has already granted VPN consent.
                val intent = VpnService.prepare(this)
                VpnController.instance.addVpnLog("not vip user VpnService is granted permission is ${intent == null}")
                if (intent == null) {
                    EventTracker.onPageEventView("FConn")
                    // Dispatchers.Main.immediate runs at once when already on the main thread;
                    // GlobalScope keeps the toggle alive independent of this activity.
                    GlobalScope.launch(Dispatchers.Main.immediate) {
                        VpnController.instance.toggleVpn(this@MainActivity)
                    }
                    return
                }
                startActivityForResult(intent, 0)
                mainFragment?.setProgressBtnIsClick(false)
            } else {
                val vipInfo = VpnDataStore.vipInfo
                subTitle = vipInfo?.title.toString()
                // Sets the tracking label from status and useType; unlisted status or useType
                // values keep the previous accStatus.
                when (vipInfo?.status) {
                    1 -> {
                        if (vipInfo.useType == 1) {
                            accStatus = "试用期间"
                        } else if (vipInfo.useType == 2) {
                            accStatus = "VIP期间"
                        }
                    }
                    2 -> {
                        if (vipInfo.useType == 1) {
                            accStatus = "试用已过期"
                        } else if (vipInfo.useType == 2) {
                            accStatus = "VIP已过期"
                        }
                    }
                    3 -> {
                        accStatus = "试用期间"
                    }
                    4 -> {
                        accStatus = "未激活"
                    }
                }
                CoroutineScope(Dispatchers.IO).launch {
                    AppSettings.saveConnectVip(true)
                }
                VpnController.instance.addVpnLog("connect vip -- vipinfo.status ${vipInfo?.status} -- vipinfo.useType ${vipInfo?.useType}")
                // A null status counts as 100, so it is treated as expired like any status of 100
                // or more.
                if ((vipInfo?.status ?: 100) >= 100) {
                    VpnController.instance.addVpnLog("vip is expired")
                    mainFragment?.setProgressBtnIsClick(false)
                } else {
                    val intent = VpnService.prepare(this)
                    VpnController.instance.addVpnLog("vip user VpnService is granted permission is ${intent == null}")
                    if (intent != null) {
                        startActivityForResult(intent, 0)
                        mainFragment?.setProgressBtnIsClick(false)
                    } else if (vipInfo?.subStatus != null && vipInfo.subStatus!! < 100) {
                        GlobalScope.launch(Dispatchers.Main.immediate) {
                            VpnController.instance.toggleVpn(this@MainActivity)
                        }
                    }
                }
            }
            return
        }
        VpnController.instance.addVpnLog("current vpn connected -- op disconnect")
        VpnController.instance.vpnManager.disconnect(true)
    }

    /**
     * Entries whose resource id is 0 stay null in the result. The typed array must be recycled
     * after reading.
     */
    fun getSliderIcons(): Array<Int?> {
        val typedArray = resources.obtainTypedArray(R.array.slidersIcons)
        val icons = arrayOfNulls<Int>(typedArray.length())
        val length = typedArray.length()
        for (i in 0 until length) {
            val resourceId = typedArray.getResourceId(i, 0)
            if (resourceId != 0) {
                icons[i] = resourceId
            }
        }
        typedArray.recycle()
        return icons
    }

    /**
     * Opens the subscription page with KEY_SUB_FROM_TYPE 3.
     */
    fun goToSubscription() {
        val intent = Intent(this, SubscriptionActivity::class.java)
        intent.putExtra("KEY_SUB_FROM_TYPE", 3)
        startActivity(intent)
    }

    fun getSliderTitles(): Array<String> {
        return resources.getStringArray(R.array.slidersTitles)
    }

    /**
     * Android 12 及以上, 连接成功后提示一次忽略电量优化
     */
    fun promptIgnoreBatteryOptimizationOnce() {
        // Applies from API 31. The stored flag is cleared before the 2 s delay, so the prompt is
        // offered once until that flag is set again. launchWhenResumed waits until the activity is
        // resumed before showing the dialog.
        if (Build.VERSION.SDK_INT >= 31) {
            CoroutineScope(Dispatchers.IO).launch {
                if (!VpnDataStore.getAllowShowOptimizeBackgroundFlag()) {
                    return@launch
                }
                VpnDataStore.saveAllowShowOptimizeBackgroundFlag(false)
                delay(2000)
                lifecycleScope.launchWhenResumed {
                    requestIgnoreBatteryOptimization()
                }
            }
        }
    }

    /**
     * Reset to 100 by onConnecting at the start of each attempt.
     */
    var connectProgress = 100

    /**
     * Cancelling a finished or missing job is a no-op; the reference is kept.
     */
    fun cancelPreparingTimer() {
        preparingJob?.cancel()
    }

    /**
     * Tracking labels sent with connect and location events. toggleVpnConnection sets subTitle and
     * accStatus, and onActivityResult sets the server fields.
     */
    var subTitle: String = "试用期间"
    var accStatus: String = "试用期间"
    var svrType: String = "Speedy"
    var connSvrType: String = "Speedy"
    var svrCountry: String = "NaN"
    var source: String = "连接前首页点击[Smart Select]"

    /**
     * Receives VPN manager callbacks. Those that touch the fragment run in lifecycleScope, on the
     * main thread, and are dropped once the activity is destroyed.
     */
    private val vpnListener = object : VpnListener() {
        override fun onConnected(config: ServerConfig?, endTime: Long, traffic: Traffic?, proxyServerInfo: ProxyServerInfo?, type: Int) {
            cancelPreparingTimer()
            VpnController.instance.setVpnConnected()
            connectInProgressFlag.set(false)
            lifecycleScope.launch {
                mainFragment?.onVpnConnected(config, endTime, traffic, proxyServerInfo, type)
            }
        }

        override fun onLogInfo(logStr: String) {
            VpnController.instance.addVpnLog(logStr)
        }

        // Only errors from updatePingUi are caught here; the ping-list update runs later in its
        // own coroutine on the main thread.
        override fun onPingTest(list: List<ProxyServerInfo>) {
            try {
                VpnLog.e("onPingTest updatePingUi success:$list ")
                MainActivityPingUpdate.updatePingUi(list)
                GlobalScope.launch(Dispatchers.Main) {
                    VpnDataStore.updatePingList(list)
                }
            } catch (e: Exception) {
                VpnLog.e("onPingTest updatePingUi error:$e")
            }
        }

        // Marks the attempt as connecting and sets controller status 1. During a reconnect it
        // removes the list's layout animation; on a fresh connect it resets evaluateOperated to 0.
        // All ad-block counters are then reset for the new session.
        override fun onConnecting(config: ServerConfig?) {
            VpnLog.e("onConnecting.....")
            connectingFlag.set(true)
            connectInProgressFlag.set(false)
            VpnController.instance.addVpnLog("vpn status --onConnecting--")
            VpnController.instance.setVpnConnectStatus(1)
            // VPN 自动重连流程
            if (VpnController.instance.restartVpnConnectingFlag.get()) {
                if (mainFragment?.binding?.rvIndexList?.layoutAnimation != null) {
                    mainFragment?.binding?.rvIndexList?.layoutAnimation = null
                }
            } else {
                VpnDataStore.saveEvaluateOperated(0)
            }

            if (blockCount != 0) {
                blockCount = 0
            }
            VpnDataStore.adBlockTimes.postValue(-1)

            launch(Dispatchers.IO) {
                VpnDataStore.clearAdBlockRecords()
            }
            if (VpnDataStore.tempBlockHashSet.size > 0) {
                VpnDataStore.tempBlockHashSet.clear()
            }
            if (connectProgress != 100) {
                connectProgress = 100
            }
        }


        override fun onDisconnecting() {
            cancelPreparingTimer()
            VpnLog.e("onDisconnecting")
            VpnController.instance.addVpnLog("vpn status --onDisconnecting--")
        }


        // Clears the pending flags and starts the preparing-timeout check on the main thread in a
        // standalone scope, then sets controller status 4.
        override fun onPreparing() {
            preparingFlag.set(false)
            connectInProgressFlag.set(false)
            preparingJob = CoroutineScope(Dispatchers.Main).launch {
                VpnController.instance.checkPreparingTimeout()
            }
            VpnLog.e("onPreparing.....")
            VpnController.instance.setVpnConnectStatus(4)
            VpnController.instance.addVpnLog("vpn status --onPreparing--")
        }

        // Stops the timeout check and hands the stop details to the fragment.
        override fun onStop(shutdown: Int, endTime: Long, traffic: Traffic?, config: ServerConfig?, type: Int) {
            cancelPreparingTimer()
            lifecycleScope.launch {
                mainFragment?.onVpnStop(shutdown, endTime, traffic, type)
            }
        }

    }

    data class SettingState(val quarterPerPriceStr: String, val udpEnable: Boolean)

    companion object {
        /**
         * Process-wide, so it survives activity recreation and limits the fromSource 0
         * subscription launch to the first onCreate that sees that source.
         */
        val firstLaunchFlag = AtomicBoolean(true)
    }
}
