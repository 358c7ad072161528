/*
 * Runs the VPN home screen. initView wires the click handlers, the card list and
 * observeViewModels. From then on, LiveData events from VpnDataStore, the activity-scoped
 * AccountViewModel and the VPN controller reach companion handlers that take the fragment and
 * change its views. Connection status goes through onConnectStatusChanged into loadProgressBtn,
 * which drives the circular progress; progress values then pick the loading text in
 * startLoadingAnimation, and the connected or unconnected states run startAnim, which moves and
 * shrinks the connect button and expands or collapses the curved bottom sheet. A one-shot layout
 * listener measures the screen in adjustStartButtonLayout and then either restores the connected
 * look directly or marks the layout as drawn, so that a MediatorLiveData restores it once both of
 * its sources are true. Flags such as canShowDialog, connectingFlag, isAutoConnecting,
 * bannerShown, animFinish and lastClickTime are shared between all of these paths.
 */
package app.index

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.activity.BaseBindingFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drake.brv.utils.bindingAdapter
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.AppInfo
import com.beldera.security.vpn.data.model.UpgradeInfo
import com.beldera.security.vpn.util.ChartView
import com.beldera.security.vpn.view.index.activity.MainActivity
import com.beldera.security.vpn.view.index.activity.MainActivityStopHandler
import com.beldera.security.vpn.view.index.activity.TrafficUpdate
import app.config2.ProxyServerInfo
import app.config2.ServerConfig
import connection.Traffic
import com.beldera.security.vpn.view.index.fragment.TrafficChartLifecycleObserver
import com.beldera.security.vpn.view.personal.activity.PersonalActivity
import com.beldera.security.vpn.view.setting.activity.LauncherActivity
import com.beldera.security.vpn.widget.circularprogressbar.CircularProgressBar
import com.beldera.security.vpn.widget.curved.CurvedSheetView
import config.AppConfig
import app.databinding.FragmentHomeBinding
import dialog.TipDialog
import dialog.UpgradeDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.AppIconsCard
import logging.Logger
import app.servers.HomeRepository
import app.settings.AppSettings
import account.AccountViewModel
import xyz.security.vpn.android.metro.R
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random
import android.view.MotionEvent
import app.common.CommonUtils
import app.databinding.FragmentMainBinding
import app.servers.VpnController
import app.color.ColorUtils
import com.beldera.security.vpn.view.account.activity.AccountSettingActivity
import com.beldera.security.vpn.view.sub.activity.LimitTimeSubActivity
import kotlinx.coroutines.CoroutineScope
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import base.BaseBottomDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.isActive
import android.os.Build
import app.dialog.BlockListDialog
import app.model.AdStatusItem
import app.model.ConnectionStatusCard
import animator.SlideItemAnimator
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import app.common.BitmapTextDrawer
import bottomdialog.BottomDialog
import bottomdialog.BottomDialogBuilder as SheetBuilder
import app.dialog.privacyBody
import app.dialog.privacyHeader
import app.dialog.adBlockLogBody
import app.dialog.adBlockLogHeader
import app.dialog.blockListBody
import app.dialog.questionBodyBad
import app.dialog.questionHeader
import app.model.TimeItem
import app.model.ServerEndpoint
import app.model.ServerInfoCard
import app.model.TrafficStats
import app.servers.LogUploader
import tracking.EventTracker
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.beldera.security.vpn.data.model.feedback.FeedbackData
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.animation.AnimationUtils
import com.beldera.security.vpn.view.server.activity.ServersActivity
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import app.servers.FeedbackUploader
import app.servers.ServerUpdater
import app.activity.ActivityStack
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import dialog.ServerErrorDialog

// Home screen: connect button and progress, banners, app shortcuts and the LiveData handlers behind them.
class HomeFragment : BaseBindingFragment<FragmentHomeBinding>(R.layout.fragment_main) {
    var bannerImage: ImageView? = null
    var hoursText: TextView? = null
    var minutesText: TextView? = null
    /**
     * Looping animator behind the "connecting ..." tip. startLoadingAnimation ends and replaces it
     * on every call, setValueAnimator can swap another one in, and onDestroy cancels it.
     */
    var animator: ValueAnimator? = null
    var locationText: TextView? = null
    var serverText: TextView? = null
    var durationText: TextView? = null
    var circularProgressBar: CircularProgressBar? = null
    var bottomBar: LinearLayout? = null
    /**
     * Holds the tip dialog that onServerCityNotExist shows when the chosen city no longer exists.
     */
    var bottomSheetDialog: TipDialog? = null
    /**
     * Content of the bottom sheet built from a card tap (privacy, block list or ad-block log).
     * dismissCustomDialogIfShowing closes it. onResume restarts its chart when it is a
     * BlockListDialog that is still showing, and otherwise drops it.
     */
    var bottomSheetContent: BaseBottomDialogFragment? = null
    /**
     * Error pop-up created by initPopWindow. A new error, a "connecting" status, a connect tap and
     * onDestroy each dismiss it and null the field, but not while the activity is finishing.
     */
    @JvmField var popWindow: PopupWindow? = null
    var relativeLayout: RelativeLayout? = null
    var dataText: TextView? = null
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Wraps the bottom sheet layout. Its BottomSheetBehavior is expanded when connected and
     * collapsed on disconnect or when an error pop-up shows, and adjustStartButtonLayout gives it
     * its peek height.
     */
    var curvedSheet: CurvedSheetView? = null
    var adItemView: View? = null
    var introText: TextView? = null
    var protocolText: TextView? = null
    var pingUnitText: TextView? = null
    /**
     * The five launch-card icon views, filled by bindCardViews when that card's holder is created.
     * The field is null until then, so onAppListChanged changes nothing before the card exists.
     */
    var appIconViews: ArrayList<ImageView>? = null
    var constraintLayout: ConstraintLayout? = null
    /**
     * Set when a connect attempt starts from the progress button. While it is set, a tap cancels
     * through disConnectVPN instead of connecting again, and the press-scale effect is skipped. It
     * is cleared by resetConnectingFlag, by the missing-city and SD-card dialogs and by the
     * disconnect animation.
     */
    var canShowDialog = false
    /**
     * Set in onStop. onResume clears it, but only below Android 12, because the coroutine returns
     * before that point on newer versions.
     */
    @JvmField var isBannerShown = false
    /**
     * Keeps the connect animation in animateConnection to one run per connection. The disconnect
     * branch resets it.
     */
    @JvmField var animFinish = false
    var progressRatio: Float? = null
    /**
     * End time of the limited-offer banner in epoch milliseconds, loaded from
     * AppSettings.showSubBannerEndTime. Zero or less means there is no banner. The value 43200000
     * is a 12-hour duration that has not yet been turned into an end time.
     */
    var lastClickTime = 0L
    var bannerCountDownText: TextView? = null
    var limitTimeText: TextView? = null
    var rxUnitText: TextView? = null
    var currentTimeText: TextView? = null
    /**
     * Pixels by which adjustStartButtonLayout lifted the connect button, for a short screen and
     * for a large screen size. It is added to the sheet's peek height and subtracted in
     * recoverConnectedState when that method is called directly.
     */
    var offsetHeight = 0
    var adTimesText: TextView? = null
    /**
     * Coroutine started by observeViewModels that restores the banner. onDestroyView cancels and
     * clears it.
     */
    var countDownJob: Job? = null
    var progressValue = 0
    var speedChart: ChartView? = null
    /**
     * True from the first "connecting" status until connected, an error or idle.
     * startLoadingAnimation loops its text only while this is set or while auto-connecting.
     * onResume restarts the chart animation when this is set but no VPN is up or coming up.
     */
    var connectingFlag = false
    var rxChart: ChartView? = null
    var connectedFlag = false
    var chartObserver: TrafficChartLifecycleObserver? = null
    /**
     * The next disconnect animation reads and clears this flag. It then shows the server selector
     * and the tips without their slide-in.
     */
    var bottomEntranceSkipped = false
    /**
     * Upward distance in pixels that animateConnection moves the connect button when connected; it
     * is 0 after a disconnect.
     */
    var chartScale: Float = 0f
    var notifyText: TextView? = null
    var connectingStarted = false
    /**
     * True once the idle look is back, after the disconnect animation or startTopAnim(false), and
     * false during the connect animations. initPopWindow refuses a pop-up when the current error
     * is already 0 and either this is false or first init is set.
     */
    var bannerShown = false
    /**
     * Taken from the activity's ViewModelStore, so MainActivity shares the same instance and it
     * outlives this fragment's view. The factory comes from the base fragment.
     */
    private val mainViewModel: AccountViewModel by createViewModelLazy(
        AccountViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { viewModelFactory(this) }
    )
    /**
     * Chosen once per fragment instance, from 90 to 95 inclusive.
     */
    val randomMaxProgress = IntRange(90, 95).random(Random.Default)
    @JvmName("requireMainViewModel") private fun getMainViewModel(): AccountViewModel = mainViewModel
    var isFirstLoad = true
    /**
     * onResume sets this to true when the VPN manager reports status 1. The upgrade check in
     * observeViewModels uses its own local flag of the same name, not this one.
     */
    val flag = AtomicBoolean(true)
    /**
     * Starts as true. toggleArrowAnimation stores its argument here, and onConnectError sets it
     * back to true. startLoadingAnimation also runs its loop whenever this is true.
     */
    var isAutoConnecting = true

    companion object {
        /**
         * Handles the banner operation event. A value of 0 does nothing. Any other value, null
         * included, is first set back to 0 so the event is consumed; then 1 shows the countdown
         * banner and starts the activity's timer with the remaining seconds, 2 hides the banner,
         * and other values do nothing. Setting the value inside the observer runs it again with 0,
         * which stops at the first check.
         */
        @JvmStatic
        fun onOperateLimitBannerChanged(fragment: HomeFragment, state: Int?) {
            if (state == null || state != 0) {
                VpnDataStore.operateLimitBannerLiveData.value = 0
                if (state == null || state != 1) {
                    if (state != null && state == 2) {
                        fragment.clearBannerCountDownTime()
                    }
                } else {
                    fragment.showBannerCountDownTime { startBannerCountDown(fragment, it) }
                }
                return
            }
        }

        /**
         * Forwards the remaining seconds to MainActivity. Nothing happens when the host is another
         * activity or the fragment is detached.
         */
        @JvmStatic
        fun startBannerCountDown(fragment: HomeFragment, time: Int) {
            (fragment.activity as? MainActivity)?.startBannerCountDown(time)
        }

        /**
         * refreshVipTips posts this with a one-second delay for an expiry within one day. The
         * visibility check makes repeated posts harmless.
         */
        @JvmStatic
        fun showVipExpiredTip(fragment: HomeFragment) {
            val tip = fragment.binding.layoutVipExpiredTipConnected.layoutVipExpiredTip
            if (tip.visibility == View.VISIBLE) {
                return
            }
            fragment.binding.layoutVipExpiredTipConnected.layoutVipExpiredTip.visibility = View.VISIBLE
        }

        /**
         * The expired-tip button on the idle screen opens the subscription flow with source 2.
         */
        @JvmStatic
        fun onVipClick(fragment: HomeFragment, it: View) {
            if (!fragment.isAvailable()) {
                return
            }
            fragment.openSubscription(2)
        }

        @JvmStatic
        fun onVipTipClick(fragment: HomeFragment, it: View) {
            if (!fragment.isAvailable()) {
                return
            }
            fragment.openSubscription(2)
        }

        /**
         * Runs when a test connection starts. testStart is posted back to false to consume the
         * event, the arrow is hidden, and the ring animates to a random target. From zero the
         * target is 15–30 over 3500 ms; if some progress is already shown it is 40–80 over 7500
         * ms. For example, a first start that draws 22 takes 3.5 s, and a later one that draws 55
         * takes 7.5 s. The tip then loops the connecting text.
         */
        @JvmStatic
        fun onTestStart(fragment: HomeFragment, start: Boolean) {
            if (start) {
                VpnDataStore.testStart.postValue(false)
                fragment.toggleArrowAnimation(true)
                val random = (if (fragment.binding.circleCpb.progress > 0.0f) {
                    IntRange(40, 80)
                } else {
                    IntRange(15, 30)
                }).random(Random.Default)
                fragment.binding.circleCpb.setProgressWithAnimation(
                    random.toFloat(),
                    if (random >= 40) 7500L else 3500L
                )
                fragment.startLoadingAnimation(true, R.string.content_status_connecting)
            }
        }

        /**
         * Hands the base fragment's factory to createViewModelLazy.
         */
        @JvmStatic
        fun viewModelFactory(fragment: HomeFragment): ViewModelProvider.Factory {
            return fragment.viewModelFactory
        }

        /**
         * Each non-empty duration string starts a TrafficUiUpdater in lifecycleScope, so the
         * updates stop with the fragment. Null or empty strings are ignored.
         */
        @JvmStatic
        fun onTrafficText(fragment: HomeFragment, text: String?) {
            if (text != null && text.length != 0) {
                fragment.lifecycleScope.launch {
                    TrafficUiUpdater(fragment, text)()
                }
            }
        }

        /**
         * A null or empty list leaves the icons and their listeners as they are. With five icon
         * views and two apps, views 0 and 1 show and launch those apps and views 2 to 4 open
         * LauncherActivity. The fifth view always opens the launcher, whatever the list holds.
         */
        @JvmStatic
        fun onAppListChanged(fragment: HomeFragment, list: List<AppInfo>?) {
            if (list != null && !list.isEmpty()) {
                val iconViews = fragment.appIconViews
                // Views at index 0–3 that have a list entry show and launch list[index]. Every
                // other view opens the launcher instead.
                iconViews?.forEachIndexed { index, view ->
                    if (index < 4 && index < list.size) {
                        val appInfo = list[index]
                        Glide.with(view).load(appInfo).placeholder(R.mipmap.ic_metro_logo)
                            .apply(RequestOptions.bitmapTransform(CircleCrop())).into(view)
                        view.setOnClickListener { launchAppInfo(appInfo, it) }
                    } else {
                        view.setOnClickListener { openLauncher(view, it) }
                    }
                }
            }
        }

        /**
         * Opens the share address from AppConfig with a VIEW intent.
         */
        @JvmStatic
        fun onShareClick(fragment: HomeFragment, it: View) {
            val uri = Uri.parse(AppConfig.share)
            fragment.startActivity(Intent("android.intent.action.VIEW", uri))
        }

        /**
         * Launches only when info is non-null and its package name is non-empty. The clicked view
         * is not read.
         */
        @JvmStatic
        fun launchAppInfo(info: AppInfo?, view: View) {
            if (info != null) {
                val packageName: CharSequence? = info.packageName
                if (packageName != null && packageName.length > 0) {
                    AppIconsCard.launchApp(info.packageName!!)
                }
            }
        }

        /**
         * Starts LauncherActivity from the icon's context. The fallback uses the context held by
         * VpnDataStore and adds FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
         * started from outside an activity context.
         */
        @JvmStatic
        fun openLauncher(view: ImageView, clicked: View) {
            val context = view.context
            if (context != null) {
                context.startActivity(Intent(context, LauncherActivity::class.java))
                return
            }
            val intent = Intent(VpnDataStore.context, LauncherActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            VpnDataStore.context.startActivity(intent)
        }

        /**
         * On true, posts userInfoData back to false to consume it, refreshes the sidebar if
         * MainActivity has it open, and updates the VIP icon and tips.
         */
        @JvmStatic
        fun onUserInfoChanged(fragment: HomeFragment, changed: Boolean) {
            if (!changed) {
                return
            }
            HomeRepository.instance.userInfoData.postValue(false)
            (fragment.activity as? MainActivity)?.updateSidebarInfoIfOpen()
            fragment.updateVipIcon()
        }

        /**
         * Consumes refreshHomeUI, posts false to isShowNav and refreshes the VIP icon and tips. A
         * false value does nothing.
         */
        @JvmStatic
        fun onRefreshHomeUI(fragment: HomeFragment, refresh: Boolean) {
            if (refresh) {
                val refreshHomeUI: MutableLiveData<Boolean> = VpnDataStore.refreshHomeUI
                val value = false
                refreshHomeUI.postValue(value)
                fragment.mainViewModel.isShowNav.postValue(value)
                fragment.updateVipIcon()
            }
        }

        /**
         * Consumes refreshTip and rebuilds the tip banners.
         */
        @JvmStatic
        fun onRefreshTip(fragment: HomeFragment, refresh: Boolean) {
            if (refresh) {
                VpnDataStore.refreshTip.postValue(false)
                fragment.refreshVipTips()
            }
        }

        /**
         * Hides the gift card at once and saves the closed flag on the IO dispatcher.
         */
        @JvmStatic
        fun onGiftCloseClick(fragment: HomeFragment, view: View) {
            fragment.binding.giftCl.visibility = View.GONE
            fragment.launch(Dispatchers.IO) {
                AppSettings.setGiftClosed(true)
            }
        }

        /**
         * Any code except 0, 10 and 11, null included, counts as a failure. 0 is posted to consume
         * the event, so the observer later runs again with 0 and stops here. Auto-connect is
         * marked on and the button goes back to idle. Codes 10 and 11 change nothing here.
         */
        @JvmStatic
        fun onConnectError(fragment: HomeFragment, error: Int?) {
            if ((error == null || error != 0) && (error == null || error != 10) && (error == null || error != 11)) {
                fragment.mainViewModel.connectError.postValue(0)
                fragment.isAutoConnecting = true
                fragment.binding.tvTips.text =
                    fragment.requireContext().resources.getString(R.string.tap_to_connect)
                // Error 12 with auto-select on offers a dialog whose action turns UDP off and
                // connects again (ErrorDialogListener). Otherwise a popup is shown, with 600
                // passed for error 12 and 500 for the rest.
                if (error == null || error != 12 || !VpnDataStore.isUserAutoSelect) {
                    // A failure while building the pop-up is only logged, and the idle reset below
                    // still runs.
                    try {
                        fragment.initPopWindow(if (error == null || error != 12) 500 else 600, false)
                    } catch (e: Exception) {
                        Logger.e("init popupWindow error")
                    }
                } else {
                    val dialog = ServerErrorDialog.instance(ErrorDialogListener(fragment), 27)
                    val childFragmentManager = fragment.childFragmentManager
                    dialog.show(childFragmentManager, "DIALOG_TIPS_UDP_AUTO_CONNECT_FAIL")
                }
                // The same reset follows either the pop-up or the dialog: connectingFlag and
                // progress are cleared, the arrow background returns, the loading text stops, the
                // ring is cleared and the tips are rebuilt.
                fragment.connectingFlag = false
                fragment.progressValue = 0
                fragment.binding.layoutBgConnect.visibility = View.VISIBLE
                fragment.binding.tvTips.text = fragment.getString(R.string.tap_to_connect)
                fragment.startLoadingAnimation(false)
                fragment.binding.circleCpb.clearProgressAnimal()
                fragment.refreshVipTips()
            }
        }

        /**
         * An empty list is ignored. When MainActivity's showFlag is set, the models are replaced
         * at once, the list scrolls to the top and the item layout animation plays again.
         * Otherwise the models are replaced in a Main coroutine with no scroll and no replay.
         */
        @JvmStatic
        fun onIndexListChanged(fragment: HomeFragment, list: List<Any?>) {
            if (list.size > 0) {
                if ((fragment.activity as MainActivity).showFlag.get()) {
                    val indexList = fragment.binding.rvIndexList
                    indexList.bindingAdapter.models = list
                    fragment.binding.rvIndexList.scrollToPosition(0)
                    fragment.binding.rvIndexList.scheduleLayoutAnimation()
                } else {
                    fragment.launch(Dispatchers.Main) {
                        fragment.binding.rvIndexList.bindingAdapter.models = list
                    }
                }
            }
        }

        /**
         * Maps the status to a button state: 0 and 3 give "unconnected", 1 gives "connecting", 2
         * gives "connected" and 4 gives "preparing". Null and other values do nothing. On
         * "connecting", this connection's feedback flag is reset to 0 and any error pop-up is
         * closed unless the activity is finishing.
         */
        @JvmStatic
        fun onConnectStatusChanged(fragment: HomeFragment, status: Int?) {
            if (status == null || status != 0) {
                if (status == null || status != 1) {
                    if (status == null || status != 2) {
                        if (status == null || status != 4) {
                            if (status != null && status == 3) {
                                fragment.loadProgressBtn("unconnected")
                            }
                        } else {
                            fragment.loadProgressBtn("preparing")
                        }
                    } else {
                        fragment.loadProgressBtn("connected")
                    }
                } else {
                    fragment.loadProgressBtn("connecting")
                    AppSettings.setThisConnectFeedBack(0)
                    val window = fragment.popWindow
                    if (window != null && window.isShowing) {
                        val activity = fragment.activity
                        if (activity == null || !activity.isFinishing) {
                            fragment.popWindow?.dismiss()
                            fragment.popWindow = null
                        }
                    }
                }
            } else {
                fragment.loadProgressBtn("unconnected")
            }
        }

        /**
         * On true, refreshes the server-type icon and tells MainActivity that auto-select chose
         * the city.
         */
        @JvmStatic
        fun onAutoSelectChanged(fragment: HomeFragment, selected: Boolean) {
            if (selected) {
                fragment.setServerTypeIcon()
                (fragment.activity as? MainActivity)?.onAutoSelectedCity(null, true)
            }
        }

        /**
         * The dialog needs two things. First, the new version is higher than the stored one, or
         * the update is forced, or the same version was last shown at least three days ago.
         * Second, this is the first offer for this flag, or the update is forced. For example,
         * with stored version 120 and an unforced 121, the first emission shows it and later ones
         * fail compareAndSet. The UTC calendar yields epoch milliseconds, which do not depend on
         * the zone.
         */
        @JvmStatic
        fun onUpgradeInfo(atomicBoolean: AtomicBoolean, fragment: HomeFragment, info: UpgradeInfo) {
            val upgradeAndLastShowTimeAndCount: Triple<Int, Long, Int> =
                AppSettings.getUpgradeAndLastShowTimeAndCount()
            // 259200000 ms: the same version is offered again after three days
            if ((upgradeAndLastShowTimeAndCount.first < info.versionCode || info.forced()
                        || upgradeAndLastShowTimeAndCount.first == info.versionCode
                        && upgradeAndLastShowTimeAndCount.second + 259200000
                        <= Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time)
                && (atomicBoolean.compareAndSet(true, false) || info.forced())
            ) {
                UpgradeDialog.instance(info).show(fragment.childFragmentManager, "UpgradeDialog")
            }
        }

        /**
         * Without a saved token this opens the public refer page. With a token it opens the user
         * center with the token appended to the query.
         */
        @JvmStatic
        fun onReferFriendClick(fragment: HomeFragment, view: View) {
            val uri = Uri.parse(
                if (VpnDataStore.myToken.length == 0) "https://my.service.example/refer-a-friend"
                else "https://service.example/usercenter?type=Refer%20a%20friend&token=" + VpnDataStore.myToken
            )
            fragment.startActivity(Intent("android.intent.action.VIEW", uri))
        }

        /**
         * Posts isShowNav as true so the activity opens the navigation menu.
         */
        @JvmStatic
        fun onNavClick(fragment: HomeFragment, it: View) {
            if (!fragment.isAvailable()) {
                return
            }
            fragment.mainViewModel.isShowNav.postValue(true)
        }

        /**
         * Users who can use VIP open PersonalActivity; all others go to the subscription flow with
         * source 3.
         */
        @JvmStatic
        fun onPersonalClick(fragment: HomeFragment, it: View) {
            if (!fragment.isAvailable()) {
                return
            }
            if (VpnDataStore.vipCanUsed()) {
                val activity = fragment.activity
                if (activity != null) {
                    val view = fragment.view
                    activity.startActivity(Intent(view?.context, PersonalActivity::class.java))
                }
            } else {
                fragment.openSubscription(3)
            }
        }

        /**
         * For a non-null city, posts null to consume the event and shows tip dialog 17, keeping it
         * in bottomSheetDialog. It then clears canShowDialog, shows the arrow again and returns
         * the button to idle.
         */
        @JvmStatic
        fun onServerCityNotExist(fragment: HomeFragment, city: String?) {
            if (city != null) {
                VpnDataStore.serverCityNotExist.postValue(null)
                val childFragmentManager = fragment.childFragmentManager
                val tipsDialog = TipDialog.instance(17)
                fragment.bottomSheetDialog = tipsDialog
                tipsDialog.show(childFragmentManager, "DIALOG_SERVERS_CITY_NOT_EXIST")
                fragment.canShowDialog = false
                fragment.toggleArrowAnimation(false)
                fragment.stopVpnUI()
            }
        }

        /**
         * Opens the server list through openServers.
         */
        @JvmStatic
        fun onServersClick(fragment: HomeFragment, it: View) {
            if (!fragment.isAvailable()) {
                return
            }
            fragment.openServers()
        }

        /**
         * Consumes the SD-card flag and shows tip dialog 20. canShowDialog is cleared so the next
         * tap connects again.
         */
        @JvmStatic
        fun onInstallOnSdCard(fragment: HomeFragment, onSdCard: Boolean) {
            if (onSdCard) {
                VpnController.instance.installOnSdCard.postValue(false)
                val childFragmentManager = fragment.childFragmentManager
                val tipsDialog = TipDialog.instance(20)
                tipsDialog.show(childFragmentManager, "DIALOG_INSTALL_SDCARD_ERROR")
                fragment.canShowDialog = false
            }
        }

        /**
         * Used by the connected-state button. It sets startToVpn synchronously, without the checks
         * in onConnectClick2.
         */
        @JvmStatic
        fun onConnectClick(fragment: HomeFragment, view: View) {
            fragment.mainViewModel.startToVpn.value = true
        }

        /**
         * Tap handler for the main button. The checks run in order: ignore the tap while the
         * tunnel is connecting, disconnect when connected, and cancel with disConnectVPN when a
         * connect has already started (canShowDialog). Otherwise subStatus decides, using 900 when
         * there is no VIP info: below 100 connects, exactly 900 opens subscription source 1, and
         * any other value shows error dialog 22.
         */
        fun onConnectClick2(fragment: HomeFragment, view: View) {
            if (VpnController.instance.isTunConnecting) {
                return
            }
            if (VpnController.instance.isVpnConnected) {
                VpnController.instance.addVpnLog("current vpn connected -- op disconnect")
                VpnController.instance.getVPNManager().disconnect(true)
                return
            }
            if (fragment.canShowDialog) {
                VpnController.instance.disConnectVPN(true)
                return
            }
            val playStoreConfig: Int = VpnDataStore.vipInfo?.subStatus ?: 900
            if (playStoreConfig < 100) {
                if (fragment.popWindow != null && (fragment.popWindow?.isShowing ?: false)) {
                    val activity = fragment.activity
                    if (null == activity || !activity.isFinishing) {
                        fragment.popWindow?.dismiss()
                        fragment.popWindow = null
                    }
                }
                // Set before the connect is requested, so a second tap during the attempt goes to
                // the cancel branch above.
                fragment.canShowDialog = true
                val serverBean = VpnDataStore.currentRealUserSelectedServer
                Logger.e("选择的服务器列表:$serverBean")
                // An auto-selected server, or no chosen server, forces server type 0. When the
                // type actually changes, all servers are refreshed on IO and the connect does not
                // wait for it.
                if (serverBean == null || serverBean.isAutoSelect()) {
                    val selectServerType = VpnDataStore.currentServerType
                    if (selectServerType != 0) {
                        VpnDataStore.currentServerType = 0
                        CoroutineScope(Dispatchers.IO).launch {
                            ServerUpdater.instance.updateAllServers(true)
                        }
                    }
                }
                fragment.setServerTypeIcon()
                // The step is set before startToVpn is posted, so observers of startToVpn already
                // see step 1.
                fragment.mainViewModel.connectStep = 1
                fragment.mainViewModel.startToVpn.postValue(true)
            } else if (playStoreConfig == 900) {
                fragment.openSubscription(1)
            } else {
                val dialog =
                    ServerErrorDialog.instance(UserInfoErrorDialogListener(fragment), 22)
                dialog.show(fragment.childFragmentManager, "subScriptionExpired")
            }
        }

        /**
         * Press feedback on the connect button: it scales to 0.9 on down and back to 1 on up or
         * cancel, only when idle and no connect has started. It returns the view's own
         * onTouchEvent so the click listener still fires. A null view reports the event as
         * handled.
         */
        fun onConnectTouch(fragment: HomeFragment, view: View?, event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (!VpnController.instance.isVpnConnected && !VpnController.instance.isVpnConnecting && !fragment.canShowDialog) {
                        fragment.scaleViews(true, 0.9f, fragment.binding.progressBar)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (!VpnController.instance.isVpnConnected && !VpnController.instance.isVpnConnecting && !fragment.canShowDialog) {
                        fragment.scaleViews(false, 1f, fragment.binding.progressBar)
                    }
                }
            }
            return view?.onTouchEvent(event) ?: true
        }

        /**
         * Maps progress to the tip text. 0 stops the loop, 1–20 shows connecting, 21–40 getting
         * the server, 41–60 testing, and 61–99 connecting to the server, or the UDP text above 75
         * when the UDP setting is on. 100 stops without text. For example, 30 shows the get-server
         * text, and 80 with UDP on shows the UDP text. Fractional values between the ranges, such
         * as 20.5, match no branch and keep the current text.
         */
        fun onProgressChanged(fragment: HomeFragment, it: Float) {
            if (it == 0f) {
                fragment.startLoadingAnimation(false)
            } else if (it in 1f..20f) {
                fragment.startLoadingAnimation(true, R.string.content_status_connecting)
            } else if (it in 21f..40f) {
                fragment.startLoadingAnimation(true, R.string.content_status_connecting_get_server)
            } else if (it in 41f..60f) {
                fragment.startLoadingAnimation(true, R.string.content_status_connecting_test_server)
            } else if (it in 61f..99f) {
                val setUdp = VpnDataStore.udpSettingFlag
                if (setUdp && it > 75f) {
                    fragment.startLoadingAnimation(true, R.string.content_status_connecting_udp)
                } else {
                    fragment.startLoadingAnimation(true, R.string.content_status_connecting_connect_server)
                }
            } else if (it == 100f) {
                fragment.startLoadingAnimation(false, 0, false)
            }
        }

        /**
         * Uses the fragment's context, or the view's context when the fragment is detached.
         */
        fun onLimitTimeSubClick(fragment: HomeFragment, view: View) {
            val intent = Intent(fragment.context ?: view.context, LimitTimeSubActivity::class.java)
            fragment.startActivity(intent)
        }

        /**
         * On true, consumes the event and dismisses the saving dialog that is shown when ad block
         * is turned on from the log sheet.
         */
        fun onRestartVpnClosed(it: Boolean) {
            if (it) {
                VpnDataStore.restartVpnCloseShowLiveData.postValue(false)
                VpnDataStore.dismissSavingDialog()
            }
        }

        /**
         * Seconds from countTimerLiveData are turned into milliseconds and written into the three
         * countdown text views. Negative values are ignored. The three text fields are reassigned
         * from the countdown layout on every call.
         */
        fun onDurationChanged(fragment: HomeFragment, it: Int) {
            if (it >= 0) {
                fragment.bannerCountDownText = fragment.binding.layoutCountdownTimer.tv1
                fragment.hoursText = fragment.binding.layoutCountdownTimer.tv2
                fragment.minutesText = fragment.binding.layoutCountdownTimer.tv3
                CommonUtils.durationFormat((it * 1000L), fragment.bannerCountDownText!!, fragment.hoursText!!, fragment.minutesText!!)
            }
        }

        /**
         * When the mediator turns true, this sets the mediator and both sources back to false, so
         * the next recovery again needs both. It then restores the connected look with
         * isFromObserver true, which leaves offsetHeight out of the button offset.
         */
        fun resetRecoverState(fragment: HomeFragment, it: Boolean) {
            if (it) {
                fragment.mainViewModel.recoverUIConnectedMediator.value = false
                fragment.mainViewModel.layoutDrawCompleteLiveDate.value = false
                fragment.mainViewModel.recoverLastConnectedLiveData.value = false
                fragment.recoverConnectedState(true)
            }
        }

        /**
         * Registered on layoutDrawCompleteLiveDate but checks recoverLastConnectedLiveData, and
         * onLayoutDrawComplete does the reverse. The mediator therefore becomes true when the
         * second of the two sources turns true while the other already holds true.
         */
        fun onRecoverLastConnected(fragment: HomeFragment, it: Boolean) {
            if (it) {
                if (true == fragment.mainViewModel.recoverLastConnectedLiveData.value) {
                    fragment.mainViewModel.recoverUIConnectedMediator.value = true
                }
            }
        }

        fun onLayoutDrawComplete(fragment: HomeFragment, it: Boolean) {
            if (it) {
                if (true == fragment.mainViewModel.layoutDrawCompleteLiveDate.value) {
                    fragment.mainViewModel.recoverUIConnectedMediator.value = true
                }
            }
        }

        /**
         * Clears canShowDialog. loadProgressBtn posts this one second after a tapped connection
         * reaches "connected".
         */
        fun resetConnectingFlag(fragment: HomeFragment) {
            fragment.canShowDialog = false
        }

        /**
         * Runs after recoverConnectedState. It re-applies scale 0.5 and the upward offset only
         * where they differ, then puts the connected background on the gift card.
         */
        fun applyConnectingScale(fragment: HomeFragment, offset: Float) {
            Logger.e("scaleY:" + fragment.binding.progressBar.scaleY.toString() + "--" + fragment.binding.progressBar.scaleX.toString())
            if (fragment.binding.progressBar.scaleX != 0.5f) {
                fragment.binding.progressBar.scaleX = 0.5f
                fragment.binding.progressBar.scaleY = 0.5f
                Logger.e("scaleY:" + fragment.binding.progressBar.scaleY.toString() + "--" + fragment.binding.progressBar.scaleX.toString())
            }
            Logger.e("translationY:" + fragment.binding.progressBar.translationY.toString())
            if (fragment.binding.progressBar.translationY != -offset) {
                fragment.binding.progressBar.translationY = -offset
                Logger.e("translationY:" + fragment.binding.progressBar.translationY.toString())
            }

            val conectedBg = ColorUtils.getDrawable(
                fragment.context ?: fragment.binding.giftCl.context,
                R.drawable.index_page_connected_bg
            )
            if (fragment.binding.giftCl.background != conectedBg) {
                val stack = fragment.binding.giftCl.background
                Logger.e("conectedBg:$conectedBg-$stack")
                fragment.binding.giftCl.background = conectedBg
            }
        }

        /**
         * Fills the per-month price template with the quarterly price. With needSwitchThread true,
         * the text change is posted to the view so that callers off the main thread can use it.
         */
        fun updatePriceText(fragment: HomeFragment, needSwitchThread: Boolean) {
            val text = fragment.getString(R.string.home_count_down_timer_per_month_price)
            val format = String.format(text, VpnDataStore.quarterPerMonthPrice)
            if (needSwitchThread) {
                fragment.binding.layoutCountdownTimer.tvPrice.post {
                    fragment.binding.layoutCountdownTimer.tvPrice.text = format
                }
            } else {
                fragment.binding.layoutCountdownTimer.tvPrice.text = format
            }
        }

        /**
         * Writes the tip from the animator's current value. Resource 0 gives the tap-to-connect
         * text; otherwise tips[value % size] fills the format, so with three tips a value of 4
         * picks index 1.
         */
        fun onAnimationUpdate(needSetTextView: Boolean, fragment: HomeFragment, resId: Int, tips: Array<String>, valueAnimator: ValueAnimator) {
            val ratio = valueAnimator.animatedValue as Int
            if (needSetTextView) {
                fragment.binding.tvTips.text = if (resId == 0) {
                    fragment.binding.tvTips.resources.getString(R.string.tap_to_connect)
                } else {
                    fragment.binding.tvTips.resources.getString(resId, tips[ratio % tips.size])
                }
            }
        }

        /**
         * Goes through onSubClick with source 2: users without VIP get the subscription flow, and
         * VIP users open PersonalActivity.
         */
        fun onVipExpiredClick(fragment: HomeFragment, view: View) {
            if (!fragment.isAvailable()) {
                return
            }
            fragment.onSubClick(2, false)
        }

        fun onPasswordSettingClick(fragment: HomeFragment, view: View) {
            val intent = Intent(fragment.activity, AccountSettingActivity::class.java)
            intent.putExtra("page_from", "password_setting")
            fragment.startActivity(intent)
        }

        fun onAccountSettingClick(fragment: HomeFragment, view: View) {
            val intent = Intent(fragment.activity, AccountSettingActivity::class.java)
            intent.putExtra("page_from", "account_setting")
            fragment.startActivity(intent)
        }

        /**
         * Same behavior as showVipExpiredTip. refreshVipTips posts it one second after it finds an
         * expiry between one and three days while connected.
         */
        @JvmStatic
        fun showVipExpiredTip2(fragment: HomeFragment) {
            val layoutVipExpiredTip = fragment.binding.layoutVipExpiredTipConnected.layoutVipExpiredTip
            if (layoutVipExpiredTip.visibility == View.VISIBLE) return
            layoutVipExpiredTip.visibility = View.VISIBLE
        }
    }

    var rootLayout: RelativeLayout? = null

// Home screen: live data observers, banner count-down, error pop-up and the connect progress button.
    @JvmField var valueAnimator: ValueAnimator? = null
    /**
     * Stream-DNS tip shown from the ad-block card. dismissCustomDialogIfShowing closes it.
     */
    private var adBlockDialog: TipDialog? = null
    /**
     * setProgressBtnIsClick sets this together with canShowDialog. initPopWindow, the unconnected
     * state and the end of the connect animation clear it. If it is set when "connected" arrives,
     * canShowDialog is cleared one second later.
     */
    @JvmField var progressBtnIsClick = false
    /**
     * Counts "connecting" statuses up to 2. Only the first one sets connectingFlag and hides the
     * arrow.
     */
    private var connectCount = 0
    /**
     * Value the ring animates to when "connecting" arrives.
     */
    private val progressTarget = 0

    /**
     * Subscribes every home-screen LiveData with viewLifecycleOwner, so the observers detach when
     * the view is destroyed. initView calls this once per view. Many handlers consume their event
     * by posting a neutral value back.
     */
    private fun observeViewModels() {
        try {
            // Restores the limited-offer banner. A positive saved end time is copied into
            // VpnDataStore, and an end time equal to the one already held is skipped. The banner
            // shows only if at least one whole second remains: 90500 ms left gives 90 and shows
            // it, while 800 ms gives 0 and does not.
            countDownJob = lifecycleScope.launch {
                val showSubBannerEndTime = AppSettings.showSubBannerEndTime
                if (!isActive) return@launch
                Logger.e("showSubBannerEndTimeJob:$showSubBannerEndTime")
                if (showSubBannerEndTime > 0) {
                    val value = VpnDataStore.limitBannerEndTime
                    if (value != showSubBannerEndTime) VpnDataStore.limitBannerEndTime = showSubBannerEndTime
                }
                // The fragment keeps lastClickTime across view recreation, so a new view does not
                // restart a banner for the same end time. On the first load the value is 0.
                if (lastClickTime == showSubBannerEndTime) return@launch
                lastClickTime = showSubBannerEndTime
                if ((lastClickTime - System.currentTimeMillis()) / 1000 > 0) {
                    showBannerCountDownTime { countDownTime ->
                        (activity as? MainActivity)?.startBannerCountDown(countDownTime)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e("showSubBannerEndTimeJob error")
        }

        VpnDataStore.operateLimitBannerLiveData.observe(viewLifecycleOwner) {
            onOperateLimitBannerChanged(this, it)
        }
        // Only true values act. onTestStart posts false, which this observer then ignores. The
        // enterprise icon is tinted white.
        VpnDataStore.testStart.observe(viewLifecycleOwner) {
            if (it) {
                onTestStart(this, it)
                binding.iconEnterpriseX.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))
            }
        }
        // Each duration string updates the link-time text and is also passed on to onTrafficText.
        VpnDataStore.durationString.observe(viewLifecycleOwner) {
            binding.tvLinkTime.text = it
            onTrafficText(this, it)
        }
        mainViewModel.recommendedApps.observe(viewLifecycleOwner) {
            onAppListChanged(this, it)
        }
        // True hides the countdown banner and rebuilds the tips.
        HomeRepository.instance.userInfoData.observe(viewLifecycleOwner) {
            if (it == true) clearBannerCountDownTime(true)
        }
        // Any value rebuilds the tips. The layout request is posted so that it runs after the
        // list's current pass.
        VpnDataStore.refreshHomeUI.observe(viewLifecycleOwner) {
            refreshVipTips()
            binding.rvIndexList.post {
                binding.rvIndexList.requestLayout()
            }
        }
        VpnDataStore.refreshTip.observe(viewLifecycleOwner) {
            onRefreshTip(this, it)
        }
        // onConnectError runs first for every code. Code 300 then resets the UI to tap-to-connect,
        // and 49 opens subscription source 1. Because onConnectError posts 0 for both codes, this
        // observer later runs a second time with 0.
        mainViewModel.connectError.observe(viewLifecycleOwner) {
            onConnectError(this, it)
            if (it == 300) {
                // 连接了，UI 更改为未连接
                toggleArrowAnimation(false)
                startAnim(false)
                binding.tvTips.text = getString(R.string.tap_to_connect)
                binding.circleCpb.clearProgressAnimal()
                binding.layoutBgConnect.visibility = View.VISIBLE
            }
            if (connectCount == 3) {
                if (it != 0) initPopWindow(it, true)
                if (progressBtnIsClick) {
                    bottomSheetDialog?.let { dialog ->
                        popWindow?.dismiss()
                        if (dialog.isVisible) mainViewModel.connectError.postValue(0)
                    }
                } else {
                    if (ActivityStack.activities.isEmpty()) mainViewModel.connectError.postValue(0)
                }
            }
            if (it == 49) openSubscription(1)
        }
        // New card lists go through onIndexListChanged, and the posted requestLayout lets the list
        // measure again once the models have changed.
        mainViewModel.connectedListData.observe(viewLifecycleOwner) {
            onIndexListChanged(this, it)
            binding.rvIndexList.post {
                binding.rvIndexList.requestLayout()
            }
        }
        mainViewModel.connectStatusForProgress.observe(viewLifecycleOwner) {
            onConnectStatusChanged(this, it)
        }
        // True simulates a tap on the server selector, which opens the server list.
        VpnDataStore.updateSelectNationUI.observe(viewLifecycleOwner) {
            if (it) binding.layoutServerSelect.root.performClick()
        }
        // 更新
        val flag = AtomicBoolean(true)
        // The flag is created on each observeViewModels call, so an unforced upgrade dialog
        // appears at most once per view. A null info is ignored.
        mainViewModel.upgradeInfo.observe(viewLifecycleOwner) {
            if (it != null) onUpgradeInfo(flag, this, it)
        }

        VpnDataStore.serverCityNotExist.observe(viewLifecycleOwner) {
            onServerCityNotExist(this, it)
        }
        VpnController.instance.installOnSdCard.observe(viewLifecycleOwner) {
            onInstallOnSdCard(this, it)
        }
        // An object, not a lambda that captures nothing: such a lambda is one shared observer,
        // which a second home page could not add with its own lifecycle.
        VpnDataStore.restartVpnCloseShowLiveData.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) = onRestartVpnClosed(value)
        })
        VpnDataStore.countTimerLiveData.observe(viewLifecycleOwner) {
            onDurationChanged(this, it)
        }
        mainViewModel.recoverUIConnectedMediator.observe(viewLifecycleOwner) {
            resetRecoverState(this, it)
        }
        // The mediator lives in the activity-scoped view model. MediatorLiveData throws when a
        // source that is already added is added again with a different observer, as the next
        // observeViewModels would do, so onDestroyView removes both sources.
        mainViewModel.recoverUIConnectedMediator.addSource(mainViewModel.layoutDrawCompleteLiveDate) {
            onRecoverLastConnected(this, it)
        }
        mainViewModel.recoverUIConnectedMediator.addSource(mainViewModel.recoverLastConnectedLiveData) {
            onLayoutDrawComplete(this, it)
        }
        // When isGpVersion is false, the gift icon is shown if the settings allow it. The change
        // is posted to the view, and the drawable mirrors in right-to-left layouts.
        if (!VpnDataStore.isGpVersion) {
            lifecycleScope.launch {
                if (AppSettings.getCanShowFreeGiftIcon()) {
                    binding.giftCl.post {
                        binding.giftCl.visibility = View.VISIBLE
                        binding.giftIv.drawable.isAutoMirrored = true
                    }
                }
            }
        }
    }

    /**
     * Acts only while the banner is visible. It hides the banner, rebuilds the tips unless the
     * caller is refreshVipTips (which passes false because it is already rebuilding them), and
     * stops MainActivity's timer.
     */
    fun clearBannerCountDownTime(isRefreshTopBanner: Boolean = true) {
        val clLimitBanner = binding.layoutCountdownTimer.containerLayout
        if (clLimitBanner.visibility == View.VISIBLE) {
            clLimitBanner.visibility = View.GONE
            if (isRefreshTopBanner) refreshVipTips()
            (activity as? MainActivity)?.stopBannerCountDown()
        }
    }

    /**
     * Closes a showing bottom sheet and the ad-block tip. Both references are dropped even when
     * nothing was showing.
     */
    fun dismissCustomDialogIfShowing() {
        bottomSheetContent?.let {
            if (it.dialog.isShowing) it.dialog.dismiss()
            bottomSheetContent = null
        }
        adBlockDialog?.let {
            if (it.isVisible) it.dismissAllowingStateLoss()
            adBlockDialog = null
        }
    }

    /**
     * Shows the error pop-up above the connect button; flag true also resets the button to idle
     * first. Types 500, 400 and 600 pick the failed, network and UDP texts, and any other type
     * shows an empty text. The pop-up ignores touches and sits on a transparent background.
     */
    fun initPopWindow(type: Int, flag: Boolean = false) {
        progressBtnIsClick = false
        Logger.e("initPopWindow--type:${type}--flag:${flag}")
        if (flag) resetToIdle()
        if (popWindow?.isShowing == true && activity?.isFinishing != true) {
            popWindow?.dismiss()
            popWindow = null
        }
        val content = when (type) {
            500 -> getString(R.string.connection_failed)
            400 -> getString(R.string.home_vpn_network_error_title)
            600 -> getString(R.string.home_vpn_udp_fail_title)
            else -> ""
        }
        val popupViewClear = LayoutInflater.from(requireContext()).inflate(R.layout.popup_index_code_error, null, false)
        popupViewClear.findViewById<TextView>(R.id.tv_popup_tips).text = content
        popWindow = PopupWindow(popupViewClear, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popWindow?.animationStyle = R.anim.anim_pop
        // measure(0, 0) measures without limits, which yields the content height before the pop-up
        // is shown.
        popWindow?.contentView?.measure(0, 0)
        popWindow?.isTouchable = false
        popWindow?.isOutsideTouchable = true
        popWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val popWindowHeight = popWindow?.contentView?.measuredHeight ?: 0
        // The pop-up is shown above the progress bar
        val y = binding.progressBar.height + popWindowHeight * 0.9
        if (popWindow != null) {
            if (activity?.isFinishing == true) return
            // On first init, or while the idle look is not yet back, the pop-up is skipped if the
            // current error is 0. During onConnectError the value still holds the error code,
            // because postValue(0) only takes effect later.
            if (VpnDataStore.firstInit || bannerShown == false) {
                if (mainViewModel.connectError.value == 0) return
            }
            (activity as? MainActivity)?.closeSidebarMenu()
            // showAsDropDown anchors at the button's bottom edge, so -y lifts the pop-up. With a
            // 300 px button and a 100 px pop-up, y is 390: the pop-up's top sits 90 px above the
            // button's top, and its bottom overlaps the button by 10 px.
            popWindow?.showAsDropDown(binding.progressBar, 0, -y.toInt())
            curvedSheet?.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Drives the ring from a status name. "preparing" animates to a random 80–90 over 4500 ms.
     * "connecting" clears the error and, on its first two calls, animates to progressTarget; the
     * first call also sets connectingFlag and hides the arrow. "connected" fills the ring to 100,
     * runs the connect animations and clears flags. "unconnected" resets to idle, and other names
     * do nothing.
     */
    fun loadProgressBtn(resName: String) {
        when (resName) {
            "preparing" -> binding.circleCpb.setProgressWithAnimation((80..90).random().toFloat(), 4500L)
            "connecting" -> {
                mainViewModel.connectError.postValue(0)
                if (connectCount < 1) connectingFlag = true
                if (connectCount == 0) {
                    toggleArrowAnimation(true)
                    binding.circleCpb.setProgressWithAnimation(progressTarget.toFloat(), 2000L)
                    connectCount++
                } else if (connectCount == 1) {
                    binding.circleCpb.setProgressWithAnimation(progressTarget.toFloat(), 2000L)
                    connectCount++
                }
                connectingStarted = true
            }
            "connected" -> {
                connectingFlag = false
                connectedFlag = true
                binding.layoutBgConnect.visibility = View.GONE
                if (binding.circleCpb.progress != 100f) binding.circleCpb.setProgressWithAnimation(100f)
                // 连接成功，更改 UI
                startAnim(true)
                binding.tvTips.text = getString(R.string.tap_to_connect)
                // After a tapped connect, canShowDialog is cleared one second later.
                if (progressBtnIsClick) binding.circleCpb.postDelayed({ resetConnectingFlag(this) }, 1000)
                refreshVipTips()
            }
            "unconnected" -> {
                resetToIdle()
                progressBtnIsClick = false
                refreshVipTips()
            }
        }
    }

    /**
     * The current one-shot layout listener. onDestroyView removes it, which relies on initView
     * having called addLayoutListener.
     */
    private lateinit var listener: ViewTreeObserver.OnGlobalLayoutListener
    /**
     * onDestroyView removes it from the lifecycle only if it was initialised.
     */
    lateinit var trafficChartLifecycleObserver: TrafficChartLifecycleObserver
    // When true, the bottom entrance animation is skipped once.
    // ========== 生命周期 ==========
    override fun onDestroy() {
        super.onDestroy()
        // Tears down what outlives the view: the view model's loading dialog, the loading animator
        // and the pop-up. The return inside popWindow?.let exits onDestroy while the activity is
        // finishing and leaves popWindow set. Exceptions here are caught and ignored.
        try {
            if (getMainViewModel().loadingDialog != null) {
                val loadingDialog = getMainViewModel().loadingDialog
                loadingDialog?.dismissAllowingStateLoss()
                getMainViewModel().loadingDialog?.cancel()
                getMainViewModel().loadingDialog = null
            }
            animator?.let {
                it.cancel()
            }
            popWindow?.let {
                if (activity?.isFinishing == true) return
                it.dismiss()
                popWindow = null
            }
        } catch (e: Exception) {

        }

    }

    override fun initData() {

    }

    /**
     * Removes the view-bound listeners before the binding goes: the chart observer if it was
     * initialised, the layout listener while the tree is alive, the two mediator sources, and the
     * banner job.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (::trafficChartLifecycleObserver.isInitialized) {
            lifecycle.removeObserver(trafficChartLifecycleObserver)
        }
        if (binding.giftCl.viewTreeObserver.isAlive) {
            binding.giftCl.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
        getMainViewModel().recoverUIConnectedMediator.removeSource(getMainViewModel().layoutDrawCompleteLiveDate)
        getMainViewModel().recoverUIConnectedMediator.removeSource(getMainViewModel().recoverLastConnectedLiveData)
        countDownJob?.let {
            it.cancel()
            countDownJob = null
        }
    }

    /**
     * The coroutine runs on IO and returns at once from Android 12 on. Status 1 sets flag and
     * stops. Status 2 restarts the chart of a showing block-list sheet on Main, or drops a stale
     * sheet reference. After that, with no VPN up or coming up but connectingFlag set, the chart
     * animation runs; an expired banner records the open time and opens subscription. All UI work
     * switches to Main through withContext.
     */
    override fun onResume() {
        super.onResume()
        Logger.instance.e("onResume--ShowSubBannerEndTime:${lastClickTime}")
        lifecycleScope.launch(IO) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return@launch
            }
            val vpnConnectionStatus = VpnController.getInstance()
            val connectionStatus = vpnConnectionStatus.vpnManager.getConnectionStatus()
            val connected = vpnConnectionStatus.isVpnConnected
            val connecting = vpnConnectionStatus.isVpnConnecting
            // Cleared on each resume below Android 12; onStop sets it again.
            isBannerShown = false
            when (connectionStatus) {
                1 -> {
                    Logger.instance.e("当前状态是正在连接")
                    flag.set(true)
                    return@launch
                }
                2 -> {
                    bottomSheetContent?.let {
                        if (it is BlockListDialog && it.dialog.isShowing) {
                            withContext(Main) {
                                ChartStartCoroutine(it)()
                            }
                        } else {
                            bottomSheetContent = null
                        }
                    }
                }
            }
            if (!connected && !connecting) {
                if (connectingFlag) {
                    withContext(Main) {
                        ChartAnimationCoroutine(this@HomeFragment)()
                    }
                }
            }
            if (isLimitBannerExpired()) {
                AppSettings.instance.setOpenSubActivityTime(System.currentTimeMillis())
                withContext(Main) {
                    SubscriptionOpenCoroutine(this@HomeFragment)()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        isBannerShown = true
    }

    /**
     * Updates the ad-block card. The count shows only when ad block is on and stream DNS is off,
     * with 0 for a missing or negative count; otherwise the card shows OFF in the off style.
     * Before the card is bound, the views are null and nothing changes.
     */
    fun refreshAdblockLogUI() {
        val itemView = adItemView
        val tvAdTimes = itemView?.findViewById<TextView>(R.id.tv_index_ad_times)
        val tvTip = itemView?.findViewById<TextView>(R.id.tv_ad_tips)
        val vpnDataStore = VpnDataStore.instance
        val isAdBlockOpen = vpnDataStore.isAdBlock == true
        val isStreamDns = vpnDataStore.isStreamDns == true
        val index = vpnDataStore.adBlockTimes.value ?: -1
        if (isAdBlockOpen && !isStreamDns) {
            if (tvAdTimes != null) {
                tvAdTimes.setText(if (index >= 0) index.toString() else "0")
            }
            tvAdTimes?.setBackgroundResource(R.drawable.index_card_ad_block_on_circle_bg)
            tvAdTimes?.setTextColor(vpnDataStore.context.getColor(R.color.home_ad_text))
        } else {
            tvAdTimes?.text = "OFF"
            tvAdTimes?.setBackgroundResource(R.drawable.index_card_ad_block_off_circle_bg)
            tvAdTimes?.setTextColor(vpnDataStore.context.getColor(R.color.home_ad_text_off))
        }
        tvTip?.text = tvTip?.resources?.getText(AdStatusItem.getCurrentTips())
    }
    /**
     * Loads the recommended plan's title pair in lifecycleScope and writes its first and second
     * values into the discount tip.
     */
    fun refreshBannerTitleFromGp() {
        lifecycleScope.launch {
            val info = VpnDataStore.instance.getRecommendSubTypeAdTitle(requireContext())
            binding.layoutVipDiscountTip.title.text = info.first
            binding.layoutVipDiscountTip.subTitle.text = info.second
        }
    }

    /**
     * Undoes adjustStartButtonLayout. It registers a new layout listener, then restores the 50dp
     * top margin, a zero bottom margin and zero translation, so the next layout pass measures from
     * the defaults.
     */
    fun resetStartBtnLocation() {
        addLayoutListener()
        val bgLayoutParam = binding.ivConnectBg.layoutParams as ConstraintLayout.LayoutParams
        val topMargin = binding.ivConnectBg.resources.getDimensionPixelSize(R.dimen.dp_50)
        if (bgLayoutParam.topMargin != topMargin) {
            bgLayoutParam.topMargin = topMargin;
            binding.ivConnectBg.layoutParams = bgLayoutParam
        }
        val llLayoutParam = binding.pbCl.layoutParams as ConstraintLayout.LayoutParams
        if (llLayoutParam.bottomMargin != 0) {
            llLayoutParam.bottomMargin = 0;
            binding.pbCl.layoutParams = llLayoutParam
        }
        if (binding.progressBar.translationY != 0F) {
            binding.progressBar.translationY = 0F
        }
    }

    fun setAnimFinish(finish: Boolean) {
        animFinish = finish
    }

    fun setPopWindow(window: PopupWindow?) {
        popWindow = window
    }

    /**
     * Keeps both flags in step: a tapped connect also counts as a started attempt.
     */
    fun setProgressBtnIsClick(isClick: Boolean) {
        progressBtnIsClick = isClick
        canShowDialog = isClick
    }

    /**
     * Type 1 gives the streaming icon, 2 the bit icon and 3 the game icon; 0 and every other value
     * use the speed icon.
     */
    fun setServerTypeIcon() {
        val serverType = VpnDataStore.instance.currentServerType
        val iconRes = when (serverType) {
            1 -> R.drawable.index_card_server_info_server_type_ic_streaming
            2 -> R.drawable.index_card_server_info_server_type_ic_bit
            3 -> R.drawable.index_card_server_info_server_type_ic_game
            else -> R.drawable.index_card_server_info_server_type_ic_speed
        }
        binding.layoutServerSelect.serverTypeIcon.setImageResource(iconRes)
    }

    fun setValueAnimator(animator: ValueAnimator?) {
        this.animator = animator
    }

    /**
     * Shows the limited-offer countdown. It needs a positive end time, a hidden banner and an
     * empty token. The value 43200000 is turned into now plus 43200000 ms and saved on IO. The
     * remaining time is cut to whole seconds: an end 3600500 ms away gives 3600. That number is
     * posted to countTimerLiveData and passed to action, the discount tip is hidden and the banner
     * is shown. A known price is filled at once; otherwise it is fetched first.
     */
    fun showBannerCountDownTime(action: (Int) -> Unit) {
        if (lastClickTime <= 0L) return
        if (binding.layoutCountdownTimer.containerLayout.visibility == View.VISIBLE) return
        val vpnDataStore = VpnDataStore.instance
        if (vpnDataStore.myToken.isNotEmpty()) return
        if (43200000L == lastClickTime) {
            lastClickTime = System.currentTimeMillis() + 43200000L //时长最多43200秒
            launch(IO) {
                AppSettings.instance.setShowSubBannerEndTime(lastClickTime)
            }
        }
        val remainMs = lastClickTime - System.currentTimeMillis()
        val remainingTime = (remainMs/1000).toInt()
        if (remainingTime> 0) {
            vpnDataStore.countTimerLiveData.postValue(remainingTime)
            binding.layoutVipDiscountTip.layoutVipDiscountTip.visibility = View.GONE
            binding.layoutCountdownTimer.containerLayout.visibility = View.VISIBLE
            action.invoke(remainingTime)
            val updatePricePanel: (Boolean) -> Unit = {
                updatePriceText(this, it)
            }
            if (vpnDataStore.quarterPerMonthPrice.isNullOrEmpty()) {
                launch {
                    QuarterPriceCoroutine(
                        updatePricePanel
                    )()
                }
            } else {
                updatePricePanel(false)
            }
        }
    }

    /**
     * Inserts the rating card as the third list item with a 500 ms slide, at most once, and
     * records evaluate state 1. The list must already hold at least two models for the insert at
     * index 2.
     */
    fun showEvaluateBanner() {
        // Skip once if the notification-permission flag is set
        if ((activity as? MainActivity)?.popNotificationPermissionFlag?.compareAndSet(true, false) == true) return
        val adapter = binding.rvIndexList.bindingAdapter
        val adapterList = adapter.models?.toMutableList()
        if ((adapterList?.size?:0) > 0) {
            if (adapterList?.any { it is ConnectionStatusCard } == true) return
            val itemAnimator = SlideItemAnimator().apply {
                addDuration = 500        // 新增项动画时长 0.5 秒
                removeDuration = 500     // 可选：移除动画时长
            }
            binding.rvIndexList.itemAnimator = itemAnimator
            adapterList?.add(2, ConnectionStatusCard())

            binding.rvIndexList.setDifferModels(adapterList, true)
            VpnDataStore.instance.saveEvaluateOperated(1)
        }
    }

    /**
     * Skips the next bottom entrance animation.
     */
    fun skipNextBottomEntranceAnimation() {
        bottomEntranceSkipped = true
    }

    /**
     * Runs the top background animation and the button and sheet animation, then shows the card
     * list only while connected.
     */
    fun startAnim(show: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            startTopAnim(show)
            animateConnection(show)
            binding.rvIndexList.visibility = if (show) View.VISIBLE else View.GONE
            return
        }
        startTopAnim(show)
        animateConnection(show)
        binding.rvIndexList.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The VPN's connected tick (MainActivity's listener): TrafficUpdate posts duration, speed, ping and blocks. */
    fun onVpnConnected(config: ServerConfig?, endTime: Long, traffic: Traffic?, proxyServerInfo: ProxyServerInfo?, type: Int) {
        val mainActivity = activity as? MainActivity ?: return
        TrafficUpdate(endTime, traffic, mainActivity, config, type, proxyServerInfo).run()
    }

    /** The VPN stopped: MainActivityStopHandler resets the button and session and reports the result. */
    suspend fun onVpnStop(shutdown: Int, endTime: Long, traffic: Traffic?, type: Int) {
        val mainActivity = activity as? MainActivity ?: return
        MainActivityStopHandler.handleVpnStop(mainActivity, traffic, shutdown, type, endTime)
    }

    /** Once connected (off the main thread): posts the ad blocks counted on this connection so far, when ad block counts them (on, stream DNS off). */
    fun updateAdBlockTimes() {
        if (VpnDataStore.isAdBlock != true || VpnDataStore.isStreamDns == true) return
        // Nothing is posted when the host is not MainActivity.
        VpnDataStore.adBlockTimes.postValue((activity as? MainActivity)?.blockCount ?: return)
    }

    /**
     * Refreshes the VIP state, then resets the button to idle.
     */
    fun stopVpnUI() {
        updateVipIcon()
        resetToIdle()
    }

    private var isViewReady = false
    private var secondsText: TextView? = null
    private var sharedLayout: RelativeLayout? = null

    var repairButton: TextView? = null
    private var constraintRoot: ConstraintLayout? = null

    /**
     * Builds the screen in this order: event tracking, the curved sheet, the one-shot layout
     * listener, the countdown views, list caching, adapter types and the saved server, the ring
     * gradient, the click handlers, a cleared error code, and finally the observers and the VIP
     * icon.
     */
    override fun initView() {
        EventTracker.onPageEventView("PHomePage_View_Show")
        // The curve height is a sixth of the screen width, so a 1080 px wide screen gives 180 px.
        val height = (resources.displayMetrics.widthPixels / 6).toFloat()
        val layout = binding.bottomSheet
        curvedSheet = CurvedSheetView(height, layout).init()
        addLayoutListener()

        // 初始化倒计时元素
        hoursText = binding.layoutCountdownTimer.tv1
        minutesText = binding.layoutCountdownTimer.tv2
        secondsText = binding.layoutCountdownTimer.tv3

        binding.rvIndexList.setItemViewCacheSize(10)
        binding.rvIndexList.isDrawingCacheEnabled = true
        binding.rvIndexList.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

        // The adapter types are registered before the saved server loads. The coroutine is tied to
        // the fragment's lifecycle.
        lifecycleScope.launch {
            binding.rvIndexList.linear().setup {
                bindRecyclerTypes()
            }

            // 加载选服状态并显示
            VpnDataStore.loadCurrentRealUserSelectedServer()
            VpnDataStore.currentRealUserSelectedServer?.let { server ->
                if (!server.nation.isNullOrEmpty()) {
                    binding.layoutServerSelect.selectLocationText.text = server.nation
                    // The uppercase abbreviation drawn on the default flag serves as the
                    // placeholder while the flag image loads.
                    val abbreviation = server.abbreviation.toString().uppercase(Locale.getDefault())
                    val bitmap: Bitmap? = BitmapTextDrawer.drawTextToBitmap(
                        R.mipmap.index_default_flag_bg, abbreviation
                    )
                    val flagUrl = CommonUtils.getFlag(server.getFlag())
                    Glide
                        .with(binding.layoutServerSelect.chooseLocationIcon)
                        .load(flagUrl)
                        .placeholder(BitmapDrawable(bitmap))
                        .into(binding.layoutServerSelect.chooseLocationIcon)
                }
            }

            // 加载协议并显示
            VpnDataStore.loadCurrentServerType()
            setServerTypeIcon()
        }

        // 设置圆形进度条默认渐变
        val colors = intArrayOf(
            "#85E28C".toColorInt(), "#06BFA3".toColorInt(), "#85E28C".toColorInt()
        )
        binding.circleCpb.setRindColorArray(colors)

        binding.ivNav.setOnceClick { onNavClick(this, it) }
        binding.ivPersonal.setOnceClick { onPersonalClick(this, it) }
        // 选择服务器按钮
        binding.layoutServerSelect.root.setOnceClick { onServersClick(this, it) }
        // The connected-state button starts the VPN directly. The main button below goes through
        // the checks in onConnectClick2.
        binding.layoutConnectedBtn.root.setOnClickListener { onConnectClick(this, it) }

        binding.progressBar.setOnClickListener { onConnectClick2(this, it) }
        binding.progressBar.setOnTouchListener { v, event -> onConnectTouch(this, v, event) }
        binding.circleCpb.progressChangeListeners.add { progress -> onProgressChanged(this, progress) }

        // 免费用户点击按钮激活会员
        binding.layoutCountdownTimer.root.setOnClickListener { onLimitTimeSubClick(this, it) }
        // The view model outlives the view. A leftover non-zero or null error is therefore set to
        // 0 before the observers attach, so an old failure does not open a pop-up on the new view.
        val connectError = getMainViewModel().connectError.value
        if (connectError == null || connectError != 0) {
            getMainViewModel().connectError.value = 0
        }

        binding.giftCloseIv.setOnClickListener { onGiftCloseClick(this, it) }

        binding.constraintLayout.setOnClickListener { onReferFriendClick(this, it) }

        observeViewModels()
        updateVipIcon()
    }

    /**
     * Card taps are routed by layout: the ad-block card, the privacy card (a sheet with the
     * endpoint's IP and UDP IP) and the server list card. Taps on R.id.item in any other card do
     * nothing.
     */
    private fun onIndexCardClick(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        when (holder.itemViewType) {
            R.layout.index_card_item_ad_block -> onAdBlockCardAction(holder, viewId)

            R.layout.index_card_item_privacy -> {
                val ip = holder.getModel<ServerEndpoint>().ip
                val udpIp = holder.getModel<ServerEndpoint>().udpIp
                BottomDialog.builder(requireActivity()) {
                    setupPrivacySheet(ip, udpIp, this)
                }
            }

            R.layout.index_card_item_server_list -> openServers()
        }
    }

    /**
     * With stream DNS on, this shows tip dialog 4. With ad block on it opens the block-list sheet;
     * with ad block off it opens the ad-block log sheet, whose action turns ad block on.
     */
    private fun onAdBlockCardAction(holder: BindingAdapter.BindingViewHolder, position: Int) {
        if (VpnDataStore.isStreamDns == true) {
            adBlockDialog = TipDialog.instance(4)
            adBlockDialog!!.show(childFragmentManager, "DialogAdBlockTips")
            return
        }
        if (VpnDataStore.isAdBlock == true) {
            BottomDialog.builder(requireActivity()) {
                setupAdBlockSheet(this)
            }
        } else {
            BottomDialog.builder(requireActivity()) {
                setupAdBlockLogSheet(this)
            }
        }

    }

    /**
     * A non-expandable 280dp sheet. The builder's content is kept in bottomSheetContent so that
     * dismissCustomDialogIfShowing can close it.
     */
    private fun setupPrivacySheet(ip: String, udpIp: String, binding: SheetBuilder) {
        binding.apply {
            peekHeight = CommonUtils.dpToPxFloat(requireContext(), 280f).toInt()
            expandable = false
            privacyHeader(ip, udpIp)
            privacyBody("ob")
        }
        bottomSheetContent = binding.contentBuilder
    }

    /**
     * Runs when a holder is created and stores its views in fields. If several holders of one type
     * exist, the fields hold the one created last. The traffic card's two charts get their
     * gradient colours here.
     */
    private fun bindCardViews(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        when (viewType) {
            R.layout.index_card_item_ad_block -> {
                adTimesText = holder.itemView.findViewById(R.id.tv_index_ad_times)
                adItemView = holder.itemView.findViewById(R.id.item)
            }

            R.layout.index_card_item_connected_time_with_chart -> {
                durationText = holder.itemView.findViewById<TextView?>(R.id.tv_duration)
                protocolText = holder.itemView.findViewById<TextView?>(R.id.connected_tv_tx)
                locationText = holder.itemView.findViewById<TextView?>(R.id.connected_tv_rx)
                serverText = holder.itemView.findViewById<TextView?>(R.id.connected_tv_tx_unit)
                rxUnitText = holder.itemView.findViewById<TextView?>(R.id.connected_tv_rx_unit)
                rxChart = holder.itemView.findViewById<ChartView?>(R.id.rx_chart_traffic)
                speedChart = holder.itemView.findViewById<ChartView?>(R.id.tx_chart_traffic)
                dataText = holder.itemView.findViewById<TextView?>(R.id.ping_tv)
                bannerImage = holder.itemView.findViewById<ImageView?>(R.id.ping_iv)
                introText = holder.itemView.findViewById<TextView?>(R.id.intro_tv)
                pingUnitText = holder.itemView.findViewById<TextView?>(R.id.ping_unit_tv)
                repairButton = holder.itemView.findViewById<TextView?>(R.id.repair_btn)

                rxChart?.setStartColorAndEndColor(
                    Color.argb(76, 203, 255, 244),
                    Color.argb(50, 104, 212, 190),
                    Color.argb(255, 104, 212, 190),
                    false
                )
                speedChart?.setStartColorAndEndColor(
                    Color.argb(51, 203, 158, 255),
                    Color.argb(127, 255, 255, 255),
                    Color.argb(255, 203, 158, 255),
                    true
                )
            }

            R.layout.index_card_item_free_limit -> {
                bottomBar = holder.itemView.findViewById<LinearLayout?>(R.id.layout_share)
                sharedLayout = holder.itemView.findViewById<RelativeLayout?>(R.id.layout_shared)
                currentTimeText = holder.itemView.findViewById<TextView?>(R.id.tv_current_time)
                limitTimeText = holder.itemView.findViewById<TextView?>(R.id.tv_limit_time)
                circularProgressBar =
                    holder.itemView.findViewById<CircularProgressBar?>(R.id.circular_progressBar)
                circularProgressBar?.setRoundBorder(true)
            }

            R.layout.index_card_item_launch_new -> {
                // Five views; onAppListChanged fills at most the first four with apps.
                appIconViews = arrayListOf(
                    holder.findView<ImageView>(R.id.iv_app1),
                    holder.findView<ImageView>(R.id.iv_app2),
                    holder.findView<ImageView>(R.id.iv_app3),
                    holder.findView<ImageView>(R.id.iv_app4),
                    holder.findView<ImageView>(R.id.iv_app5)
                )
            }

            R.layout.index_card_item_question -> {
                constraintRoot =
                    holder.itemView.findViewById<ConstraintLayout>(R.id.item_question)
                // Evaluate state 3, saved by a good rating, shows the thanks layout half a second
                // later.
                if (VpnDataStore.evaluateOperated == 3)
                    constraintRoot?.postDelayed({ refreshConnectedCard() }, 500)

            }
        }
    }

    /**
     * A 220dp sheet with header 0 and the block list.
     */
    private fun setupAdBlockSheet(binding: SheetBuilder) {
        binding.apply {
            peekHeight = CommonUtils.dpToPxFloat(requireContext(), 220f).toInt()
            expandable = false
            adBlockLogHeader(0)
            blockListBody()
        }
        bottomSheetContent = binding.contentBuilder
    }

    /**
     * A 290dp sheet with header 1. Its action shows the saving dialog, saves ad block as on, sets
     * restartVpnFlag and only then disconnects, so the flag is already set when the disconnect
     * happens. onRestartVpnClosed later dismisses the saving dialog.
     */
    private fun setupAdBlockLogSheet(binding: SheetBuilder) {
        binding.apply {
            peekHeight = CommonUtils.dpToPxFloat(requireContext(), 290f).toInt()
            expandable = false
            adBlockLogHeader(1)
            adBlockLogBody("ob") {
                VpnDataStore.showSavingDialog(
                    requireContext(),
                    childFragmentManager
                );VpnDataStore.saveAdBlock(true)
                VpnController.instance.restartVpnFlag.set(true)
                VpnController.instance.getVPNManager().disconnect(true)
            }
        }
        bottomSheetContent = binding.contentBuilder
    }

    private fun refreshConnectedCard() {
        showThanksLayout()
    }

    private fun onQuestionBadClick(holder: BindingAdapter.BindingViewHolder, position: Int) {
        BottomDialog.builder(requireActivity()) {
            setupQuestionBadSheet(this)
        }
    }

    /**
     * A 360dp sheet for a bad rating. Close hides the keyboard and dismisses the sheet. Submit
     * saves evaluate state 2, uploads the feedback, marks this connection's feedback as given,
     * logs the reason, switches the card to its bad layout and removes the card five seconds
     * later.
     */
    private fun setupQuestionBadSheet(binding: SheetBuilder) {
        binding.apply {
            peekHeight = CommonUtils.dpToPxFloat(requireContext(), 360f).toInt()
            expandable = false
            questionHeader {
                title = requireContext().resources.getString(R.string.home_connected_card_by_questionnaire_how)
                // 点击关闭按钮
                onCloseClick = {
                    val imm = binding.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(contentView.windowToken, 0)
                    dialog.dismiss()
                }
            }
            questionBodyBad {
                ob = "ob"
                onSubmitClick = {

                    Logger.e("index:$selectedIndex")

                    // 保存状态
                    VpnDataStore.saveEvaluateOperated(2)

                    // 提交反馈
                    fun submitFeedback() {

                        // 保存反馈
                        val editText = contentView.findViewById<EditText?>(R.id.ev_feedback_suggestion)
                        val per = editText?.text.toString().trim()

                        // Tags start at one: index 2, slow network, is sent as 3.
                        val tag = selectedIndex+ 1
                        val info = FeedbackData(
                            tag, VpnDataStore.userInfo?.email.orEmpty(), per
                        )
                        // GlobalScope lets the upload keep running after the sheet and the
                        // fragment are gone.
                        GlobalScope.launch(Dispatchers.IO) {
                            FeedbackUploader.instance.uploadFeedbackTextInternal(info)
                        }
                    }

                    // 执行提交反馈
                    submitFeedback()

                    // 更新连接状态
                    AppSettings.setThisConnectFeedBack(1)
                    val reason = when (selectedIndex) {
                        0 -> "Connection failed"
                        1 -> "Connection interruption"
                        2 -> "Slow network"
                        3 -> "Other"
                        else -> ""
                    }
                    LogUploader.getInstance().customEventSource("Rate_bad", "source", reason)
                    constraintRoot?.let { root ->
                        val layoutDefault = root.findViewById<ConstraintLayout>(R.id.layout_default)
                        val layoutBad = root.findViewById<ConstraintLayout>(R.id.layout_bad)
                        layoutDefault?.isVisible = false
                        layoutBad?.isVisible = true
                    }
                    contentView.postDelayed({ removeQuestionCard() }, 5000)

                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Removes the rating card only while it is still the third item.
     */
    private fun removeQuestionCard() {
        val adapter = binding.rvIndexList.bindingAdapter
        adapter.models?.toMutableList()?.apply {
            if (this.getOrNull(2) is ConnectionStatusCard) {
                removeAt(2)
                binding.rvIndexList.setDifferModels(this, true)
            }
        }
    }

    /**
     * A good rating marks feedback as given, saves evaluate state 3, shows the thanks layout,
     * starts the review flow and logs the event.
     */
    private fun onQuestionGoodClick(holder: BindingAdapter.BindingViewHolder, position: Int) {
        AppSettings.setThisConnectFeedBack(1)
        VpnDataStore.saveEvaluateOperated(3)
        showThanksLayout()
        CommonUtils.showReviewFlow(getActivity(), "from_like")
        LogUploader.getInstance().customEvent("Rate_like")
    }

    private fun onShareSuccessClick(holder: BindingAdapter.BindingViewHolder, position: Int) {
        CommonUtils.shareWithMetro(holder.context, true)
    }

    private fun onInvitePanelClick(holder: BindingAdapter.BindingViewHolder, position: Int) {

    }

    /**
     * Maps each model class to its card layout. bindCardViews runs when a holder is created, and
     * each click id is routed to its handler.
     */
    private fun BindingAdapter.bindRecyclerTypes() {
        addType<ServerInfoCard>(R.layout.index_card_item_server_list)
        addType<TimeItem>(R.layout.index_card_item_free_limit)
        addType<TrafficStats>(R.layout.index_card_item_connected_time_with_chart)
        addType<ServerEndpoint>(R.layout.index_card_item_privacy)
        addType<AdStatusItem>(R.layout.index_card_item_ad_block)
        addType<ConnectionStatusCard>(R.layout.index_card_item_question)
        addType<AppIconsCard>(R.layout.index_card_item_launch_new)

        onCreate(::bindCardViews)
        onClick(R.id.item, block = ::onIndexCardClick)
        onClick(R.id.layout_btn_bad, block = ::onQuestionBadClick)
        onClick(R.id.layout_btn_good, block = ::onQuestionGoodClick)
        onClick(R.id.layout_share, block = ::onShareSuccessClick)
        onClick(R.id.layout_unlimited, block = ::onInvitePanelClick)
    }

/**
 * 首页 Fragment
 */
    //面板
    // autoconnect
    private var startOffset = 0

    /**
     * While the limited-offer banner is visible, every source opens LimitTimeSubActivity.
     * Otherwise the source is tracked and SubscriptionActivity starts with KEY_SUB_FROM_TYPE 3,
     * whatever the source.
     */
    fun openSubscription(source : Int) {
        if (binding.layoutCountdownTimer.containerLayout.visibility ==  View.VISIBLE) {
           startActivity(Intent(requireContext(), LimitTimeSubActivity::class.java))
        } else {
                EventTracker.showSubPageEvent(source)
                activity?.let { activity ->
                    val intent = Intent(view?.context, SubscriptionActivity::class.java)
                    intent.putExtra("KEY_SUB_FROM_TYPE", 3)
                    activity.startActivity(intent)
                }
        }
    }

    /**
     * 更新VIP状态UI
     */

    fun updateVipIcon() {
        Logger.instance.e("更新首页UI,主要是过期弹框和VIP状态")
        // Rebuilds the tips first, then picks the VIP or the normal personal icon.
        refreshVipTips()
        if (VpnDataStore.instance.vipCanUsed()) {
            binding.imageViewPersonalIcon.setImageResource(R.mipmap.index_tool_bar_vip_check_icon)
        } else {
            binding.imageViewPersonalIcon.setImageResource(R.mipmap.index_tool_bar_me_normal_icon)
        }
    }

    private fun isAvailable(): Boolean {
        return true
    }

    /**
     * 显示感谢布局
     */
    private fun showThanksLayout() {
        // Shows only the good layout. The thanks button gets an empty once-click handler.
        constraintRoot?.findViewById<ConstraintLayout>(R.id.layout_default)?.visibility = View.GONE
        constraintRoot?.findViewById<ConstraintLayout>(R.id.layout_bad)?.visibility = View.GONE
        constraintRoot?.findViewById<ConstraintLayout>(R.id.layout_good)?.visibility = View.VISIBLE
        constraintRoot?.findViewById<TextView>(R.id.tv_to_web_home)?.text =
            resources.getString(R.string.home_vnp_usage_btn_thanks)
        constraintRoot?.findViewById<TextView>(R.id.tv_to_web_home)?.setOnceClick {
        }
    }
    /**
     * 打开服务器列表页面
     */
    private fun openServers() {
        // Starts from the activity with request code 2, so the result is delivered to the
        // activity's onActivityResult.
        activity?.startActivityForResult(
            Intent(requireActivity(), ServersActivity::class.java),
            2
        )
    }
    /**
     * 布局监听器，等待视图完成布局后调整启动按钮位置
     */

    /**
     * 初始化视图尺寸监听器
     * 监听layoutGiftCard的布局变化，用于定位启动按钮
     */
    private fun addLayoutListener() {
        // 如果已有listener且仍然活跃，先移除避免重复注册
        if (::listener.isInitialized && binding.giftCl.viewTreeObserver.isAlive)
            binding.giftCl?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        // 创建新的布局监听器，等待布局完成后计算位置
        listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            // Removes itself on the first layout pass, so adjustStartButtonLayout runs once per
            // registration.
            override fun onGlobalLayout() {
                if (binding.giftCl?.viewTreeObserver?.isAlive == true) {
                    Logger.instance.e("initSizeParams--device-height:${resources.displayMetrics.heightPixels}-${resources.displayMetrics.widthPixels}---:${binding.giftCl.bottom}----progressBar.bottom:${binding.progressBar.bottom}")
                    binding.giftCl.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    adjustStartButtonLayout()
                }
            }
        }

        binding.giftCl.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /**
     * Applies the connected look at once, with no animation. It stops a finished layout animation
     * from replaying, shows the list and the connected background, hides the idle views, expands
     * the sheet, halves the button and fills the ring.
     */
    private fun recoverConnectedState(isFromObserver: Boolean = false) {
        Logger.instance.e("recoverConnectedStartBtnLocation--isFromObserver:${isFromObserver}--offsetHeight:$offsetHeight---scaleX:${binding.progressBar.scaleX}")
        binding.rvIndexList.clearAnimation()
        val isDone = binding.rvIndexList.layoutAnimation?.isDone
        //LayoutAnimationController.isDone--已完成入场动画,不再需要保留控制器对象
        if (isDone == true) {
            binding.rvIndexList.layoutAnimation = null
        }
        if(binding.rvIndexList.visibility != View.VISIBLE)
            binding.rvIndexList.visibility = View.VISIBLE
        binding.giftCl.background = ContextCompat.getDrawable(context ?: binding.giftCl.context, R.drawable.index_page_connected_bg)
        if (binding.ivConnectBg.visibility == View.VISIBLE)
            binding.ivConnectBg.visibility = View.INVISIBLE
        if (binding.layoutServerSelect.root.visibility == View.VISIBLE)
            binding.layoutServerSelect.root.visibility = View.INVISIBLE
        if (binding.tvTips.visibility == View.VISIBLE)
            binding.tvTips.visibility = View.INVISIBLE
        if(binding.ivConnectedBg.visibility != View.VISIBLE)
            binding.ivConnectedBg.visibility = View.VISIBLE//连接后的背景
        // 展开面板
        curvedSheet?.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        if (binding.progressBar.scaleX != 0.5f) {
            binding.progressBar.scaleX = 0.5f
            binding.progressBar.scaleY = 0.5f
            Logger.instance.e("scaleY:${binding.progressBar.scaleY}--${binding.progressBar.scaleX}")
        }
        binding.ivBtnStatus.setImageDrawable(ContextCompat.getDrawable(context ?: binding.ivBtnStatus.context, R.drawable.index_btn_connected_icon))
        if (binding.layoutBgConnect.visibility == View.VISIBLE)
            binding.layoutBgConnect.visibility = View.GONE
        if (binding.circleCpb.progress != 100f)
            binding.circleCpb.progress = 100f//加载动画

        // 计算连接后启动按钮的Y偏移
        var btnTranslationY = (binding.pbCl.bottom - binding.ivConnectedBg.bottom - binding.pbCl.height * 0.5f / 2) - (if (isFromObserver) 0 else offsetHeight) + binding.pbCl.resources.getDimension(R.dimen.dp_10)
        // Worked example of the offset just computed: pbCl.bottom 1600, ivConnectedBg.bottom 900
        // and a pbCl height of 400 give 1600 − 900 − 100 = 600. A direct call subtracts an
        // offsetHeight of 50, giving 550, and 10dp at density 3 adds 30, so translationY becomes
        // −580.
        Logger.instance.e("connected--progressBar.y:${binding.progressBar.y}--pbCl.bottom:${binding.pbCl.bottom}--ivConnectedBg.bottom:${binding.ivConnectedBg.bottom}--binding.pbCl.height:${binding.pbCl.height}--btnTranslationY:${btnTranslationY}--offsetHeight:${offsetHeight}")
        Logger.instance.e("translationY原来:${binding.progressBar.translationY}--新的:${btnTranslationY}")
        if (binding.progressBar.translationY != -btnTranslationY) {
            Logger.instance.e("translationY:${binding.progressBar.translationY}")
            binding.progressBar.translationY = -btnTranslationY
            Logger.instance.e("translationY:${binding.progressBar.translationY}")
        }
        val instance = this
        // Runs 500 ms later with the offset, which the callback negates, so it applies the same
        // translationY set above.
        binding.progressBar.postDelayed({applyConnectingScale(instance, btnTranslationY) }, 500)
    }

    /**
     * Returns to the idle look. It runs the disconnect animations, clears the connect flags, shows
     * the arrow and the tap text, clears the ring, reloads the list's entrance animation if it was
     * dropped, and hides the list.
     */
    private fun resetToIdle() {
        startAnim(false)
        connectedFlag = false
        connectingStarted = false
        connectingFlag = false
        startOffset = 0
        binding.layoutBgConnect.visibility = View.VISIBLE
        binding.tvTips.text = getString(R.string.tap_to_connect)
        startLoadingAnimation(false)

        binding.circleCpb.clearProgressAnimal()

        if(binding.rvIndexList.layoutAnimation == null) {
            binding.rvIndexList.layoutAnimation = AnimationUtils.loadLayoutAnimation(context ?: binding.rvIndexList.context, R.anim.anim_index_recycler_item)
        }
        if(binding.rvIndexList.visibility == View.VISIBLE)
            binding.rvIndexList.visibility = View.GONE
    }

    /**
     * Opens subscription when asked to or when VIP cannot be used; otherwise opens
     * PersonalActivity.
     */
    private fun onSubClick(source: Int, is_goto_sub: Boolean) {
        if (is_goto_sub || !VpnDataStore.instance.vipCanUsed()) {
            openSubscription(source)
        } else {
            if (VpnDataStore.instance.vipCanUsed()) {
                activity?.let {
                    val intent = Intent(view?.context, PersonalActivity::class.java)
                    it.startActivity(intent)
                }
            } else {
                openSubscription(source)
            }
        }
    }

    /**
     * 未登录、已打开过订阅页且限时横幅结束时间已过
     */
    private fun isLimitBannerExpired(): Boolean {
        // All four conditions must hold: no token, the subscription page has been opened before,
        // the end time is not the 12-hour marker, and that end time has passed.
        val currentTimeMillis = System.currentTimeMillis()
        val dataStore = VpnDataStore.instance
        return dataStore.myToken.isEmpty() && AppSettings.instance.getOpenSubActivityTime() &&
                dataStore.limitBannerEndTime != 43200000L && dataStore.limitBannerEndTime < currentTimeMillis
    }

    /**
     * With isScaleBg false, scaleRate is ignored and the views go back to scale 1.
     */
    fun scaleViews(isScaleBg: Boolean, scaleRate: Float, vararg views: View) {
        views.forEach { view ->
            if (isScaleBg) {
                view.scaleX = scaleRate
                view.scaleY = scaleRate
            } else {
                view.scaleX = 1.0f
                view.scaleY = 1.0f
            }
        }
    }

    /**
     * 加载动画 (...)
     */
    private fun startLoadingAnimation(isLoop: Boolean = false, strRes: Int = 0, showText: Boolean = false) {
        // Rebuilds the animator on every call. The old one is ended, cancelled and stripped of its
        // listeners, then a new 0→3 animator repeats every 600 ms.
        if (context == null) return
        val array = arrayOf(resources.getString(R.string.load_one),
            resources.getString(R.string.load_two), resources.getString(R.string.load_three))
        animator?.let {
            it.end()
            it.cancel()
            it.removeAllListeners()
        }
        animator = ValueAnimator.ofInt(0, 3).setDuration(600)
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.addUpdateListener {
                animation ->
            // An animator made with no string id draws nothing, also when end() runs its last frame.
            if (strRes == 0) return@addUpdateListener
            // Values 0 to 2 pick a suffix and a counter from 1 to 3. The end value 3 falls outside
            // the array and leaves an empty suffix with counter 0. For example, value 1 shows
            // "<text> <load_two> (2/3)".
            val number = animation.animatedValue as Int
            var currentChar = 0
            var stateTxt = ""
            if (number in array.indices) {
                currentChar = number%array.size + 1
                stateTxt = array[number%array.size]
            }

            val loadingText = "${resources.getString(strRes)} $stateTxt..."
            val highlightedText = "${resources.getString(strRes)} $stateTxt ($currentChar/3)"
            val spannableString = SpannableString(highlightedText)
            val highlightColor = ContextCompat.getColor(binding.tvTips.context, R.color.color_FF1B65E1)
            // The colour span starts at the suffix. With an empty suffix, indexOf returns 0 and
            // the span starts at the beginning of the text.
            val start = loadingText.indexOf(stateTxt)

            val colorSpan = ForegroundColorSpan(highlightColor)
            spannableString.setSpan(colorSpan, start, loadingText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (showText)
                binding.tvPbText.text = spannableString
            binding.tvTips.text = spannableString

            showText.let { set -> if (set) Logger.instance.e("startLoadingAnimation:${animation.currentPlayTime}-${animation.animatedValue}-${animation.animatedFraction}") }

        }
        // The animation only runs with a real string id (its text reads it on every frame), while
        // connecting with a loop or during auto-connect. Otherwise the tip falls back to "tap to
        // connect".
        if (strRes != 0 && ((connectingFlag && isLoop) || isAutoConnecting)) {
            animator?.start()
        } else binding.tvTips.text = binding.tvTips.resources.getString(R.string.tap_to_connect)
    }

// Animates the connect button, its progress bar and the bottom sheet when the VPN connects
// or disconnects.
// Members used here, declared in other parts of this class:
//   private fun getMainViewModel(): AccountViewModel
//   fun setProgressBtnIsClick(isClick: Boolean)
//   fun toggleArrowAnimation(run: Boolean)
    fun animateConnection(isConnected: Boolean) {
        // A connected call is ignored unless MainActivity marks it as a new connection.
        if (isConnected && activity is MainActivity) {
            if (!(activity as MainActivity).isNewConnectFlag) {
                return
            }
        }

        // Read before the flag is cleared, so the skip applies to this disconnect only.
        val isSkipReset = !isConnected && bottomEntranceSkipped
        if (!isConnected) {
            bottomEntranceSkipped = false
        }
        val bottomRightIn = AnimationUtils.loadAnimation(
            binding.layoutServerSelect.root.context,
            R.anim.anim_index_bottom_right_in
        )
        bottomRightIn.setAnimationListener(BottomRightInListener())
        val bottomRightOut = AnimationUtils.loadAnimation(
            binding.layoutServerSelect.root.context,
            R.anim.anim_index_bottom_right_out
        )
        // The out animations hide their views when they end, unless the fragment is no longer
        // added.
        bottomRightOut.setAnimationListener(object : AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                if (!isAdded)
                    return
                binding.layoutServerSelect.root.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationStart(animation: Animation) {

            }

        })
        val bottomLeftIn = AnimationUtils.loadAnimation(
            binding.tvTips.context,
            R.anim.anim_index_bottom_left_in
        )
        bottomLeftIn.setAnimationListener(BottomLeftInListener())
        val bottomLeftOut = AnimationUtils.loadAnimation(
            binding.tvTips.context,
            R.anim.anim_index_bottom_left_out
        )
        bottomLeftOut.setAnimationListener(object : AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                if (!isAdded)
                    return
                binding.tvTips.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationStart(animation: Animation) {
            }
        })

        var y = 0.0f
        // Upward offset for the connected button: pbCl.bottom 1600, ivConnectedBg.bottom 900, a
        // pbCl height of 400 and 10dp of 30 px give 1600 − 900 − 100 + 30 = 630.
        if (isConnected) {
            y =
                binding.pbCl.bottom.toFloat() - binding.ivConnectedBg.bottom - binding.pbCl.height * 0.5f / 2 + binding.pbCl.resources.getDimension(
                    R.dimen.dp_10
                )
        }

        chartScale = y
        Logger.instance.e("y:$y----:" + binding.progressBar.translationY + "---isConnected:" + isConnected)

        val set = AnimatorSet()
        if (isConnected) {
            Logger.instance.e(">>>>>>>>>>>>>>>>>>>>执行完成连接动画")
            // animFinish is set only when the offset is positive. A call made before layout, with
            // offset 0, therefore still lets a later call animate.
            if (!animFinish) {
                Logger.instance.e(">>>>>>>>>>>>>>>>>>>>animFinish ")
                if (chartScale > 0) {
                    animFinish = true
                }
                curvedSheet?.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                val animatorX = ObjectAnimator.ofFloat(binding.progressBar, "scaleX", 1.0f, 0.5f)
                val animatorY = ObjectAnimator.ofFloat(binding.progressBar, "scaleY", 1.0f, 0.5f)
                val animator = ObjectAnimator.ofFloat(
                    binding.progressBar, "translationY",
                    0.0f, -chartScale
                )
                // Moves the button up and halves it together over 350 ms. On start, the selector
                // and tips slide out. On end, the connected background is set, the loading dialog
                // is dismissed and the click flags are cleared.
                set.play(animator).with(animatorX).with(animatorY)
                set.duration = 350
                set.addListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        binding.layoutServerSelect.root.startAnimation(bottomRightOut)
                        binding.tvTips.startAnimation(bottomLeftOut)
                        bannerShown = false
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        super.onAnimationEnd(animator)
                        if (!isAdded)
                            return
                        binding.giftCl.background = ColorUtils.getDrawable(
                            requireContext(),
                            R.drawable.index_page_connected_bg
                        )

                        bannerShown = false
                        getMainViewModel().loadingDialog?.dismissAllowingStateLoss()//关闭加载进度dialog

                        setProgressBtnIsClick(false)
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                set.start()
            }
        } else {
            // Disconnect: the button returns from its current scale and offset to 1 and 0 over 250
            // ms, the arrow shows again, and canShowDialog is cleared.
            animFinish = false
            Logger.instance.e(">>>>>>>>>>>>>>>>>>>>执行取消连接动画")
            curvedSheet?.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            Logger.instance.e("progressBar的位置:y:$chartScale--scaleX:${binding.progressBar.scaleX}--translationY:${binding.progressBar.translationY}")
            val scale = binding.progressBar.scaleX
            val animatorX = ObjectAnimator.ofFloat(binding.progressBar, "scaleX", scale, 1.0f)
            val animatorY = ObjectAnimator.ofFloat(binding.progressBar, "scaleY", scale, 1.0f)
            val animator = ObjectAnimator.ofFloat(
                binding.progressBar, "translationY",
                binding.progressBar.translationY, 0.0f
            )
            set.play(animator).with(animatorX).with(animatorY)
            set.duration = 250
            set.cancel()

            toggleArrowAnimation(false)
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(startAnim: Animator) {
                    binding.tvTips.visibility = View.VISIBLE
                    binding.layoutServerSelect.root.visibility = View.VISIBLE
                    // A disconnect marked to skip the entrance clears any running animation, so
                    // the views simply appear.
                    if (!isSkipReset) {
                        val error = getMainViewModel()
                            .connectError.value

                        // error code 11 shows the views without the entrance animation
                        if (error == null || error != 11) {
                            binding.layoutServerSelect.root.startAnimation(bottomRightIn)
                            binding.tvTips.startAnimation(bottomLeftIn)

                        } else {
                            binding.layoutServerSelect.root.clearAnimation()
                            binding.tvTips.clearAnimation()
                        }

                    } else {
                        binding.layoutServerSelect.root.clearAnimation()
                        binding.tvTips.clearAnimation()
                    }
                    binding.ivConnectBg.visibility = View.VISIBLE
                    binding.ivConnectedBg.visibility = View.INVISIBLE
                    binding.ivBtnStatus.setImageResource(R.drawable.index_btn_connect_vpn_img)

                }

                override fun onAnimationEnd(animator: Animator) {
                    super.onAnimationEnd(animator)
                    if (!isAdded)
                        return
                    // The idle background comes back, and bannerShown turns true, only when the
                    // animation ends.
                    binding.giftCl.background = ColorUtils.getDrawable(
                        requireContext(),
                        R.drawable.index_page_bg
                    )
                    bannerShown = true
                }

                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
            })

            set.start()

            canShowDialog = false

        }
    }

    /**
     * Entrance listener: the selector becomes visible when its slide starts, provided the fragment
     * is still added.
     */
    private inner class BottomRightInListener : AnimationListener {
        override fun onAnimationEnd(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationStart(startAnim: Animation) {
            if (!isAdded)
                return
            binding.layoutServerSelect.root.visibility = View.VISIBLE
        }
    }

    private inner class BottomLeftInListener : AnimationListener {
        override fun onAnimationEnd(animation: Animation) {

        }

        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationStart(startAnim: Animation) {
            if (!isAdded)
                return
            binding.tvTips.visibility = View.VISIBLE
        }
    }

    /**
     * Rebuilds the top tips from the VIP state. It hides every tip, and clears the countdown
     * banner when the user has a token, can use VIP or may not see it. Non-VIP users with status
     * 900 or no info get the discount tip, but only when disconnected and no banner can show. For
     * everyone else, expiredDate picks the tip: more than 3 days, or status 10, 30 or 45, gives
     * account tips; 1–3 days is blue, 0–1 orange, and 0 or less red. Connected users get the
     * connected variants, which have no red.
     */
    fun refreshVipTips() {
        binding.layoutVipDiscountTip.layoutVipDiscountTip.visibility = View.GONE
        binding.layoutTipSetAccount.rootLayout.visibility = View.GONE
        val expiredTip = binding.layoutVipExpiredTip
        expiredTip.layoutVipExpiredTip.visibility = View.GONE
        binding.layoutVipExpiredTip.layoutVipExpiredTip.visibility = View.GONE
        binding.layoutVipExpiredTipConnected.layoutVipExpiredTip.visibility = View.GONE
        val dataStore = VpnDataStore
        val vipInfo = dataStore.vipInfo
        val canShowSubBanner = dataStore.isCanShowSubLimitBanner
        if (binding.layoutCountdownTimer.containerLayout.visibility == View.VISIBLE) {
            if (dataStore.myToken.isNotEmpty() || dataStore.vipCanUsed() || !canShowSubBanner) {
                clearBannerCountDownTime(false)
            }
        }

        run tips@{
            if (!dataStore.vipCanUsed() && vipInfo?.subStatus ?: 900 == 900) {
                if (!VpnController.getInstance().isVpnConnected && !canShowSubBanner) {
                    binding.layoutVipDiscountTip.layoutVipDiscountTip.visibility = View.VISIBLE
                    if (dataStore.isGpVersion) {
                        refreshBannerTitleFromGp()
                    }
                    if (expiredTip.layoutVipExpiredTip.visibility == View.VISIBLE) {
                        expiredTip.layoutVipExpiredTip.visibility = View.GONE
                    }
                    binding.layoutVipDiscountTip.layoutVipDiscountTip.setOnceClick { onVipExpiredClick(this, it) }
                }
                return@tips
            }
            if (vipInfo == null) {
                return@tips
            }
            // expiredDate is the day difference from the request date to vipInfo.expireTime, as
            // StrDiffDay computes it.
            val expireTime = dataStore.getRequestInfoDate()
            val expiredDate =
                CommonUtils.StrDiffDay(expireTime.toString(), vipInfo.expireTime)
            Logger
                .e("获取过期时间:expiredDate:$expiredDate---expiredTime:" + vipInfo.expireTime)
            val useType = vipInfo.useType ?: 0
            val isFreedType = useType == 1
            val vipPackage =
                getString(
                    if (isFreedType)
                        R.string.home_sub_expires_free
                    else R.string.home_sub_expires_vip
                )

            // Subscription statuses 10, 30 and 45 never show the expiry tips
            if (expiredDate > 3 || (vipInfo.subStatus ?: 0) in intArrayOf(10, 30, 45)) {
                //unShow dialog
                if (expiredTip.layoutVipExpiredTip.visibility == View.VISIBLE) {
                    expiredTip.layoutVipExpiredTip.visibility = View.GONE
                }
                if (binding.layoutVipExpiredTipConnected.layoutVipExpiredTip.visibility == View.VISIBLE) {
                    binding.layoutVipExpiredTipConnected.layoutVipExpiredTip.visibility = View.GONE
                }
                binding.layoutTipSetAccount.rootLayout.visibility = View.GONE
                val userCenterInfo = dataStore.userInfo
                // When both the password and the email are unset, the email tip is written last,
                // so it is the one shown.
                if (userCenterInfo != null && userCenterInfo.passwordStatus == 0 && !VpnController.getInstance().isVpnConnected) {
                    binding.layoutTipSetAccount.rootLayout.visibility = View.VISIBLE
                    binding.layoutTipSetAccount.ivPersonalDialogIcon.setImageResource(R.drawable.index_dialog_account_icon_password)
                    binding.layoutTipSetAccount.tvPersonalDialogTitle.text =
                        requireContext().resources.getText(R.string.home_personal_dialog_set_password_title)
                    binding.layoutTipSetAccount.tvPersonalDialogTips.text =
                        requireContext().resources.getText(R.string.home_personal_dialog_for_account_security)
                    binding.layoutTipSetAccount.rootLayout.setOnceClick { onPasswordSettingClick(this, it) }
                }
                if (userCenterInfo != null && userCenterInfo.emailStatus == 0 && !VpnController.getInstance().isVpnConnected) {
                    binding.layoutTipSetAccount.rootLayout.visibility = View.VISIBLE
                    binding.layoutTipSetAccount.ivPersonalDialogIcon.setImageResource(R.drawable.index_dialog_account_icon_email)
                    binding.layoutTipSetAccount.tvPersonalDialogTitle.text =
                        requireContext().resources.getText(R.string.home_personal_dialog_bind_email_title)
                    binding.layoutTipSetAccount.tvPersonalDialogTips.text =
                        requireContext().resources.getText(R.string.home_personal_dialog_for_account_security)
                    binding.layoutTipSetAccount.rootLayout.setOnceClick { onAccountSettingClick(this, it) }
                }
                // This return leaves refreshVipTips itself, not just the run block, so the two
                // button listeners at the end are not set on this path.
                return
            }

            // Connected users get the connected tip, posted after one second, and every other tip
            // is hidden.
            if (VpnController.getInstance().isVpnConnected) {
                if (expiredDate > 1 && expiredDate <= 3) {
                    //show banner dialog
                    binding.layoutVipExpiredTipConnected.layoutVipExpiredTip.postDelayed(
                        { showVipExpiredTip2(this) },
                        1000
                    )
                    binding.layoutVipExpiredTipConnected.layoutVipExpiredTip.setBackgroundColor(
                        resources.getColor(
                            R.color.home_tips_bg_blue
                        )
                    )
                    binding.layoutVipExpiredTipConnected.tv.setTextColor(
                        resources.getColor(
                            R.color.text_color_title
                        )
                    )
                    binding.layoutVipExpiredTipConnected.btn.setBackground(
                        resources.getDrawable(
                            R.drawable.index_dialog_expired_btn_blue
                        )
                    )
                    // If expiredDate.toInt() is below 2, the text names 2 days; otherwise it names
                    // 3, so a value of 2 shows 3. The number is highlighted where it first appears
                    // in the text.
                    val targetDays = if (expiredDate.toInt() < 2) {
                        2
                    } else {
                        3
                    }
                    val targetStr = targetDays.toString()
                    val tips = getString(R.string.home_sub_expires_tips, vipPackage, targetStr)
                    val start = tips.indexOf(targetStr)
                    CommonUtils.formatText(
                        requireContext(),
                        binding.layoutVipExpiredTipConnected.tv,
                        tips,
                        R.color.bg_btn_color,
                        R.dimen.text_size_18sp,
                        start,
                        start + targetStr.length
                    )

                } else if (expiredDate > 0 && expiredDate <= 1) {
                    //show banner dialog
                    binding.layoutVipExpiredTipConnected.layoutVipExpiredTip.postDelayed({ showVipExpiredTip(this) }, 1000)
                    binding.layoutVipExpiredTipConnected.layoutVipExpiredTip.setBackgroundColor(
                        resources.getColor(
                            R.color.home_tips_bg_orange
                        )
                    )
                    binding.layoutVipExpiredTipConnected.tv.setTextColor(
                        resources.getColor(
                            R.color.home_tips_text_orange_des
                        )
                    )
                    binding.layoutVipExpiredTipConnected.btn.setBackground(
                        resources.getDrawable(
                            R.drawable.index_dialog_expired_btn_orange
                        )
                    )
                    val tips = getString(R.string.home_sub_expires_tips_in_one_day, vipPackage)
                    // The "24" in the one-day text is the part that gets highlighted.
                    val target = "24"
                    val start = tips.indexOf(target)
                    CommonUtils.formatText(
                        requireContext(),
                        binding.layoutVipExpiredTipConnected.tv,
                        tips,
                        R.color.home_tips_text_orange,
                        R.dimen.text_size_18sp,
                        start,
                        start + target.length
                    )
                } else {
                    if (binding.layoutVipExpiredTipConnected.layoutVipExpiredTip.visibility == View.VISIBLE) {
                        binding.layoutVipExpiredTipConnected.layoutVipExpiredTip.visibility = View.GONE
                    }
                }
                if (expiredTip.layoutVipExpiredTip.visibility == View.VISIBLE) {
                    expiredTip.layoutVipExpiredTip.visibility = View.GONE
                }
                binding.layoutVipDiscountTip.layoutVipDiscountTip.visibility = View.GONE
                binding.layoutTipSetAccount.rootLayout.visibility = View.GONE
                return@tips
            }
            // Disconnected users get the same day bands on the main tip, plus a red expired text
            // at 0 days or less.
            if (expiredDate > 1 && expiredDate <= 3) {
                binding.layoutTipSetAccount.rootLayout.visibility = View.GONE
                if (expiredTip.layoutVipExpiredTip.visibility != View.VISIBLE) {
                    expiredTip.layoutVipExpiredTip.visibility = View.VISIBLE
                }
                binding.layoutVipExpiredTip.tv.setTextColor(resources.getColor(R.color.text_color_title))
                expiredTip.layoutVipExpiredTip.setBackground(resources.getDrawable(R.drawable.index_dialog_expired_bg_blue))
                binding.layoutVipExpiredTip.btn.setBackground(resources.getDrawable(R.drawable.index_dialog_expired_btn_blue))
                val targetDays = if (expiredDate.toInt() < 2) {
                    2
                } else {
                    3
                }
                val targetStr = targetDays.toString()
                val tips = getString(R.string.home_sub_expires_tips, vipPackage, targetStr)
                val start = tips.indexOf(targetStr)
                CommonUtils.formatText(
                    requireContext(),
                    binding.layoutVipExpiredTip.tv,
                    tips,
                    R.color.bg_btn_color,
                    R.dimen.text_size_18sp,
                    start,
                    start + targetStr.length
                )
            } else if (expiredDate > 0 && expiredDate <= 1) {
                binding.layoutTipSetAccount.rootLayout.visibility = View.GONE
                if (expiredTip.layoutVipExpiredTip.visibility != View.VISIBLE) {
                    expiredTip.layoutVipExpiredTip.visibility = View.VISIBLE
                }
                binding.layoutVipExpiredTip.tv.setTextColor(
                    resources.getColor(
                        R.color.home_tips_text_orange_des
                    )
                )
                expiredTip.layoutVipExpiredTip.setBackground(resources.getDrawable(R.drawable.index_dialog_expired_bg_orange))
                binding.layoutVipExpiredTip.btn.setBackground(
                    resources.getDrawable(
                        R.drawable.index_dialog_expired_btn_orange
                    )
                )
                val tips = getString(R.string.home_sub_expires_tips_in_one_day, vipPackage)
                val target = "24"
                val start = tips.indexOf(target)
                CommonUtils.formatText(
                    requireContext(),
                    binding.layoutVipExpiredTip.tv,
                    tips,
                    R.color.home_tips_text_orange,
                    R.dimen.text_size_18sp,
                    start,
                    start + target.length
                )
            } else if (expiredDate <= 0) {
                binding.layoutTipSetAccount.rootLayout.visibility = View.GONE
                if (expiredTip.layoutVipExpiredTip.visibility != View.VISIBLE) {
                    expiredTip.layoutVipExpiredTip.visibility = View.VISIBLE
                }
                binding.layoutVipExpiredTip.tv.setTextColor(resources.getColor(R.color.white))
                expiredTip.layoutVipExpiredTip.setBackground(resources.getDrawable(R.drawable.index_dialog_expired_bg_red))
                binding.layoutVipExpiredTip.btn.setBackground(resources.getDrawable(R.drawable.index_dialog_expired_btn_red))
                binding.layoutVipExpiredTip.tv.text = if (isFreedType) getString(R.string.home_sub_free_trail_tips_expired) else getString(R.string.home_sub_subscription_tips_expired)
            } else {
                if (expiredTip.layoutVipExpiredTip.visibility == View.VISIBLE) {
                    expiredTip.layoutVipExpiredTip.visibility = View.GONE
                }
            }
            if (binding.layoutVipExpiredTipConnected.layoutVipExpiredTip.visibility == View.VISIBLE) {
                binding.layoutVipExpiredTipConnected.layoutVipExpiredTip.visibility = View.GONE
            }
        }
        binding.layoutVipExpiredTip.btn.setOnceClick { onVipClick(this, it) }
        binding.layoutVipExpiredTipConnected.btn.setOnceClick { onVipTipClick(this, it) }
    }

    var stateFlag = false

    /**
     * Lifts the connect button when the server selector ends within 40dp of the root's bottom.
     * distance is the root bottom minus the selector bottom minus 40dp: with 2000, 1990 and 120 px
     * it is −110. A 150 px top margin then becomes 40. An 80 px margin would become −30, so it is
     * set to 0 instead and pbCl gets a 30 px bottom margin. In both cases offsetHeight becomes
     * 110.
     */
    fun adjustStartButtonLayout() {
        val bottomMinHeight = binding.layoutRoot.resources.getDimensionPixelSize(R.dimen.dp_40).toInt()
        val distance: Int = binding.layoutRoot.bottom - binding.layoutServerSelect.root.bottom - bottomMinHeight

        Logger.e(
            "startBtnLocation--distance:" + distance +
                    "--bottomMinHeight:" + bottomMinHeight +
                    "--ivConnectedBg.bottom:" + binding.ivConnectedBg.bottom +
                    "--ivConnectBg.bottom:" + binding.ivConnectBg.bottom +
                    "--layoutBg.bottom:" + binding.layoutRoot.bottom +
                    "---layoutToSelectSmart.bottom:" + binding.layoutServerSelect.root.bottom
        )
        offsetHeight = 0
        if (distance < 0) {
            val params = (binding.ivConnectBg.layoutParams as ConstraintLayout.LayoutParams)
            val finalHeight = params.topMargin + distance
            if (finalHeight < 0) {
                Logger.e(
                    "margin:" + finalHeight +
                            "---topMargin:" + params.topMargin +
                            "--" + resources.displayMetrics.density
                )
                (params.topMargin) = 0
                val paramBottom = (binding.pbCl.layoutParams as ConstraintLayout.LayoutParams)
                paramBottom.bottomMargin = -finalHeight
                binding.pbCl.layoutParams = paramBottom
            } else {
                Logger.e("margin:$finalHeight")
                params.topMargin = finalHeight
            }
            offsetHeight = -distance
            binding.ivConnectBg.layoutParams = params
        }
        // Screen sizes of 8 or more add 50dp scaled by size/8. For example, size 10 with 50dp at
        // 150 px adds 187 px to pbCl's bottom margin and to offsetHeight.
        if (CommonUtils.screenSize >= 8.0f) {
            val increase = ((context?:binding.layoutRoot.context).resources.getDimension(R.dimen.dp_50) * CommonUtils.screenSize / 8.0f).toInt()
            val pbParams = (binding.pbCl.layoutParams as ConstraintLayout.LayoutParams)
            pbParams.bottomMargin = (pbParams.bottomMargin + increase)
            binding.pbCl.layoutParams = pbParams
            offsetHeight += increase
        }
        Logger.e(
            "offsetHeight:" + offsetHeight +
                    "--binding.pbCl.bottom:" + binding.pbCl.bottom +
                    "--binding.pbCl.height * 2 / 3:" + (binding.pbCl.height * 2 / 3) +
                    "--" + (binding.layoutRoot.bottom - binding.pbCl.bottom + (binding.pbCl.height * 2 / 3) + offsetHeight)
        )
        // The peek height is the space below pbCl, plus two thirds of its height, plus the lift.
        // Root bottom 2000, pbCl bottom 1700, height 300 and an offset of 110 give 300 + 200 + 110
        // = 610.
        curvedSheet?.bottomSheetBehavior?.peekHeight =
            (binding.layoutRoot.bottom - binding.pbCl.bottom + (binding.pbCl.height * 2 / 3) + offsetHeight)
        // On tablets the selector is 80% as wide as the screen width minus twice its start margin.
        if (CommonUtils.isTablet()) {
            val cardParams = (binding.layoutServerSelect.root.layoutParams as ConstraintLayout.LayoutParams)
            val margin = cardParams.marginStart
            cardParams.width = (0.8 * (resources.displayMetrics.widthPixels - (margin * 2))).toInt()
            binding.layoutServerSelect.root.layoutParams = cardParams
        }
        // When connected, this restores the connected look directly, with offsetHeight subtracted.
        // Otherwise it marks the layout as drawn for the recovery mediator and, while connecting,
        // hides the arrow background.
        if (VpnController.getInstance().isVpnConnected) {
            getMainViewModel().recoverLastConnectedLiveData.value = false
            recoverConnectedState()
        } else {
            getMainViewModel().layoutDrawCompleteLiveDate.value = true
            if (VpnController.getInstance().isVpnConnecting && binding.layoutBgConnect.isVisible) {
                binding.layoutBgConnect.isVisible = false
            }
        }
    }

    /**
     * Hides (true) or shows (false) the arrow background and stores the argument in
     * isAutoConnecting. A hide is skipped while isAutoConnecting is already true, so from the
     * initial true value the first hide does nothing. A show fades in and rotates to −180° over
     * 300 ms, and a later hide rotates 90° and fades out.
     */
    fun toggleArrowAnimation(needDismiss: Boolean) {
        if (!isAutoConnecting || !needDismiss) {
            isAutoConnecting = needDismiss
            if (needDismiss) {
                val oa1: ObjectAnimator =
                    ObjectAnimator.ofFloat(binding.layoutBgConnect, "rotation", 0f, 90f)
                oa1.duration = 300
                val oa2: ObjectAnimator =
                    ObjectAnimator.ofFloat(binding.layoutBgConnect, "alpha", 1f, 0f)
                oa2.duration = 300
                val animatorSet: AnimatorSet = AnimatorSet()
                animatorSet.play(oa1).with(oa2)
                animatorSet.start()
            } else {
                val oa1: ObjectAnimator =
                    ObjectAnimator.ofFloat(binding.layoutBgConnect, "alpha", 0f, 1f)
                oa1.duration = 300

                val oa2: ObjectAnimator =
                    ObjectAnimator.ofFloat(binding.layoutBgConnect, "rotation", 0f, -180f)
                oa2.duration = 300
                val animatorSet: AnimatorSet = AnimatorSet()
                animatorSet.play(oa2).with(oa1)
                animatorSet.start()
            }
        }
    }

    /**
     * Runs as the connected background enters: it makes that background visible and switches the
     * button icon.
     */
    private val animAction = object : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            if (!isAdded) return
            bannerShown = false
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationStart(animation: Animation) {
            binding.ivConnectedBg.isVisible = true
            bannerShown = false
            binding.ivBtnStatus.setImageDrawable(
                ColorUtils.getDrawable(
                    context?:binding.ivBtnStatus.context,
                    R.drawable.index_btn_connected_icon
                )
            )
        }
    }
    /**
     * At the end of the animation, the idle background is hidden only if the VPN is still
     * connected.
     */
    private val animHide = object :Animation.AnimationListener{
        override fun onAnimationEnd(animation: Animation) {
            if (!isAdded) return
            if (VpnController.getInstance().isVpnConnected)
                binding.ivConnectBg.visibility = View.INVISIBLE
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationStart(animation: Animation) {
            bannerShown = false
        }
    }
    /**
     * For a new connection, the two backgrounds cross-fade through animAction and animHide. On
     * disconnect the switch back happens at once: the ring is cleared, the connect icon and the
     * arrow return, and bannerShown is set.
     */
    fun startTopAnim(isConnected: Boolean) {
        if (isConnected && (activity as? MainActivity)?.isNewConnectFlag == false) {
            return
        }

        val animIn = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_index_top_bg_in)
        animIn.setAnimationListener(animAction)
        val animHide = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_index_top_bg_out)
        animHide.setAnimationListener(this.animHide)

        if (isConnected) {
            binding.ivConnectedBg.startAnimation(animIn)
            binding.ivConnectBg.startAnimation(animHide)
        } else {
            Logger.e(">>>>>>>>>>>>>>>>>>>>执行取消连接动画startTopAnim")
            binding.ivConnectBg.isVisible = true
            binding.ivConnectedBg.visibility = View.INVISIBLE
            binding.layoutRoot.background = ColorUtils.getDrawable(requireContext(), R.drawable.index_page_bg)
            binding.circleCpb.clearProgressAnimal()
            binding.ivBtnStatus.setImageDrawable(
                ColorUtils.getDrawable(requireContext(), R.drawable.index_btn_connect_vpn_img)
            )
            binding.layoutBgConnect.isVisible = true
            bannerShown = true
        }
    }
}
