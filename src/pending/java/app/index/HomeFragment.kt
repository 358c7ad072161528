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
import com.beldera.security.vpn.view.index.fragment.TrafficChartLifecycleObserver
import com.beldera.security.vpn.view.personal.activity.PersonalActivity
import com.beldera.security.vpn.view.setting.activity.LauncherActivity
import com.beldera.security.vpn.widget.circularprogressbar.CircularProgressBar
import com.beldera.security.vpn.widget.curved.CurvedSheetView
import config.AppConfig
import databinding.FragmentHomeBinding
import dialog.ErrorDialog
import dialog.TipDialog
import dialog.UpgradeDialog
import helper.HomeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.AppIconsCard
import logging.Logger
import app.servers.HomeRepository
import repository.SystemRepository
import app.settings.AppSettings
import viewmodel.MainViewModel
import xyz.security.vpn.android.metro.R
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random

// Home screen: connect button and progress, banners, app shortcuts and the LiveData handlers behind them.
class HomeFragment : BaseBindingFragment<FragmentHomeBinding>(R.layout.fragment_main) {
    var bannerImage: ImageView? = null
    var hoursText: TextView? = null
    var minutesText: TextView? = null
    var animator: ValueAnimator? = null
    var locationText: TextView? = null
    var serverText: TextView? = null
    var durationText: TextView? = null
    var circularProgressBar: CircularProgressBar? = null
    var homeHelper: HomeHelper? = null
    var bottomBar: LinearLayout? = null
    var bottomSheetDialog: TipDialog? = null
    var popWindow: PopupWindow? = null
    var relativeLayout: RelativeLayout? = null
    var dataText: TextView? = null
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var curvedSheet: CurvedSheetView? = null
    var adItemView: View? = null
    var introText: TextView? = null
    var protocolText: TextView? = null
    var pingUnitText: TextView? = null
    var appIconViews: ArrayList<ImageView>? = null
    var constraintLayout: ConstraintLayout? = null
    var canShowDialog = false
    var isBannerShown = false
    var animFinish = false
    var progressRatio: Float? = null
    var lastClickTime = 0L
    var bannerCountDownText: TextView? = null
    var limitTimeText: TextView? = null
    var rxUnitText: TextView? = null
    var currentTimeText: TextView? = null
    var offsetHeight = 0
    var adTimesText: TextView? = null
    var countDownJob: Job? = null
    var progressValue = 0
    var speedChart: ChartView? = null
    var connectingFlag = false
    var rxChart: ChartView? = null
    var connectedFlag = false
    var chartObserver: TrafficChartLifecycleObserver? = null
    var bottomEntranceSkipped = false
    var chartScale: Float = 0f
    var notifyText: TextView? = null
    var connectingStarted = false
    var bannerShown = false
    /**
     * Scoped to the activity's viewModelStore, so this fragment shares one MainViewModel with the
     * activity and any other fragment using that store.
     */
    private val mainViewModel: MainViewModel by createViewModelLazy(
        MainViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { viewModelFactory(this) }
    )
    /**
     * Picked once per fragment instance, from 90 to 95 inclusive.
     */
    val randomMaxProgress = IntRange(90, 95).random(Random.Default)
    var isFirstLoad = true
    val flag = AtomicBoolean(true)
    var isAutoConnecting = true

    companion object {
        @JvmStatic
        fun onOperateLimitBannerChanged(fragment: HomeFragment, state: Int?) {
            // State 0 is the idle value and does nothing. Any other value, null included, is reset
            // to 0 first so each event is handled once; then 1 shows the countdown and 2 clears
            // it.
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

        @JvmStatic
        fun startBannerCountDown(fragment: HomeFragment, time: Int) {
            val activity = fragment.activity
            val mainActivity = if (activity is MainActivity) activity else null
            mainActivity?.startBannerCountDown(time)
        }

        @JvmStatic
        fun showVipExpiredTip(fragment: HomeFragment) {
            val tip = fragment.binding.layoutVip.layoutVipExpiredTip
            if (tip.visibility == View.VISIBLE) {
                return
            }
            fragment.binding.layoutVip.layoutVipExpiredTip.visibility = View.VISIBLE
        }

        @JvmStatic
        fun onVipClick(fragment: HomeFragment, it: View) {
            if (!fragment.isAvailable()) {
                return
            }
            fragment.openVipPage(2)
        }

        @JvmStatic
        fun onVipTipClick(fragment: HomeFragment, it: View) {
            if (!fragment.isAvailable()) {
                return
            }
            fragment.openVipPage(2)
        }

        @JvmStatic
        fun onTestStart(fragment: HomeFragment, start: Boolean) {
            if (start) {
                // Reset to false so one posted true starts one test run.
                VpnDataStore.testStart.postValue(false)
                fragment.toggleArrowAnimation(true)
                // A bar already past 0 jumps to 40–80 over 7500 ms; from 0 it goes to 15–30 over
                // 3500 ms. The ranges don't overlap, so random >= 40 tells them apart; e.g. 52
                // animates over 7500 ms.
                val random = (if (fragment.binding.circularProgressBar.progress > 0.0f) {
                    IntRange(40, 80)
                } else {
                    IntRange(15, 30)
                }).random(Random.Default)
                fragment.binding.circularProgressBar.setProgressWithAnimation(
                    random.toFloat(),
                    if (random >= 40) 7500L else 3500L
                )
                fragment.initPopWindowConnecting(true, R.string.content_status_connecting)
            }
        }

        @JvmStatic
        fun viewModelFactory(fragment: HomeFragment): ViewModelProvider.Factory {
            return fragment.createViewModelFactory()
        }

        @JvmStatic
        fun onTrafficText(fragment: HomeFragment, text: String?) {
            // Null or empty text leaves the traffic label unchanged.
            if (text != null && text.length != 0) {
                fragment.lifecycleScope.launch {
                    fragment.refreshTrafficText(text)
                }
            }
        }

        @JvmStatic
        fun onAppListChanged(fragment: HomeFragment, list: List<AppInfo>?) {
            if (list != null && !list.isEmpty()) {
                val iconViews = fragment.appIconViews
                // Views at index 0–3 show and launch list[index], so the list needs an entry for
                // each of those slots. Every later view opens the launcher instead.
                iconViews?.forEachIndexed { index, view ->
                    if (index < 4) {
                        val appInfo = list[index]
                        Glide.with(view).load(appInfo).placeholder(R.mipmap.ic_metro_logo)
                            .apply(RequestOptions.bitmapTransform(u5d6.u2cd_2())).into(view)
                        view.setOnClickListener { launchAppInfo(appInfo, it) }
                    } else {
                        view.setOnClickListener { openLauncher(view, it) }
                    }
                }
            }
        }

        @JvmStatic
        fun onShareClick(fragment: HomeFragment, it: View) {
            val uri = Uri.parse(AppConfig.share)
            fragment.startActivity(Intent("android.intent.action.VIEW", uri))
        }

        @JvmStatic
        fun launchAppInfo(info: AppInfo?, view: View) {
            if (info != null) {
                // An app is launched only when its package name is non-empty.
                val packageName: CharSequence? = info.packageName
                if (packageName != null && packageName.length > 0) {
                    AppIconsCard.launchApp(info.packageName!!)
                }
            }
        }

        @JvmStatic
        fun openLauncher(view: ImageView, clicked: View) {
            // The view's own context is used when present. The fallback context is not an
            // Activity, so Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            val context = view.context
            if (context != null) {
                context.startActivity(Intent(context, LauncherActivity::class.java))
                return
            }
            val intent = Intent(VpnDataStore.context, LauncherActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            VpnDataStore.context.startActivity(intent)
        }

        @JvmStatic
        fun onUserInfoChanged(fragment: HomeFragment, changed: Boolean) {
            if (!changed) {
                return
            }
            // Reset to false so the same change isn't handled twice. The sidebar is updated only
            // when the host is a MainActivity.
            HomeRepository.instance.userInfoData.postValue(false)
            val activity = fragment.activity
            val mainActivity = if (activity is MainActivity) activity else null
            mainActivity?.updateSidebarInfoIfOpen()
            fragment.updateUserInfo()
        }

        @JvmStatic
        fun onRefreshHomeUI(fragment: HomeFragment, refresh: Boolean) {
            if (refresh) {
                // The one false value clears the refresh flag and also hides the nav.
                val refreshHomeUI: MutableLiveData<Boolean> = VpnDataStore.refreshHomeUI
                val value = false
                refreshHomeUI.postValue(value)
                fragment.mainViewModel.isShowNav.postValue(value)
                fragment.updateUserInfo()
            }
        }

        @JvmStatic
        fun onRefreshTip(fragment: HomeFragment, refresh: Boolean) {
            if (refresh) {
                VpnDataStore.refreshTip.postValue(false)
                fragment.refreshVipTips()
            }
        }

        @JvmStatic
        fun onGiftCloseClick(fragment: HomeFragment, view: View) {
            fragment.binding.giftCl.visibility = View.GONE
            // The card is hidden at once; the closed setting is saved off the main thread.
            fragment.launch(Dispatchers.IO) {
                AppSettings.setGiftClosed(true)
            }
        }

        @JvmStatic
        fun onConnectError(fragment: HomeFragment, error: Int?) {
            // Errors 0, 10 and 11 are ignored. Any other value, null included, is reset to 0 and
            // the home UI goes back to "tap to connect".
            if ((error == null || error != 0) && (error == null || error != 10) && (error == null || error != 11)) {
                fragment.mainViewModel.connectError.postValue(0)
                fragment.isAutoConnecting = true
                fragment.binding.textViewTips.text =
                    fragment.requireContext().resources.getString(R.string.tap_to_connect)
                // Error 12 with auto-select on offers a retry dialog whose action posts
                // startToVpn. Otherwise a popup is shown, with 600 passed for error 12 and 500 for
                // the rest.
                if (error == null || error != 12 || !VpnDataStore.isUserAutoSelect) {
                    // A failed popup is only logged, so the UI reset below still runs.
                    try {
                        fragment.initPopWindow(if (error == null || error != 12) 500 else 600, false)
                    } catch (e: Exception) {
                        Logger.e("init popupWindow error")
                    }
                } else {
                    val dialog = ErrorDialog.instance({ fragment.mainViewModel.startToVpn.postValue(true) }, 27)
                    val childFragmentManager = fragment.childFragmentManager
                    dialog.show(childFragmentManager, "DIALOG_TIPS_UDP_AUTO_CONNECT_FAIL")
                }
                fragment.connectingFlag = false
                fragment.progressValue = 0
                fragment.binding.layoutBgConnect.visibility = View.VISIBLE
                fragment.binding.textViewTips.text = fragment.getString(R.string.tap_to_connect)
                fragment.initPopWindowConnecting(false)
                fragment.binding.circularProgressBar.clearProgressAnimal()
                fragment.refreshVipTips()
            }
        }

        @JvmStatic
        fun onIndexListChanged(fragment: HomeFragment, list: List<Any?>) {
            if (list.size > 0) {
                // The hard cast requires a MainActivity host. When showFlag is set, the list
                // scrolls to the top and replays its layout animation; otherwise the models are
                // set on the main dispatcher with no animation.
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

        @JvmStatic
        fun onConnectStatusChanged(fragment: HomeFragment, status: Int?) {
            // Status 0 and 3 mean unconnected, 1 connecting, 2 connected, 4 preparing; any other
            // value changes nothing.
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
                    // The feedback value for this connect attempt is reset to 0 when connecting
                    // starts.
                    AppSettings.setThisConnectFeedBack(0)
                    // A popup still showing is dismissed and dropped once connecting starts,
                    // unless the activity is finishing.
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

        @JvmStatic
        fun onAutoSelectChanged(fragment: HomeFragment, selected: Boolean) {
            if (selected) {
                fragment.setServerTypeIcon()
                val activity = fragment.activity
                val mainActivity = if (activity is MainActivity) activity else null
                mainActivity?.onAutoSelectedCity(null, true)
            }
        }

        @JvmStatic
        fun onUpgradeInfo(atomicBoolean: AtomicBoolean, fragment: HomeFragment, info: UpgradeInfo) {
            // first is the stored version code and second is the last time the dialog was shown,
            // in epoch ms.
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

        @JvmStatic
        fun onReferFriendClick(fragment: HomeFragment, view: View) {
            val store = VpnDataStore
            // With no token the generic refer page opens; otherwise the token is appended to the
            // query.
            val uri = Uri.parse(
                if (store.myToken.length == 0) "https://my.service.example/refer-a-friend"
                else "https://service.example/usercenter?type=Refer%20a%20friend&token=" + store.myToken
            )
            fragment.startActivity(Intent("android.intent.action.VIEW", uri))
        }

        @JvmStatic
        fun onNavClick(fragment: HomeFragment, it: View) {
            if (!fragment.isAvailable()) {
                return
            }
            fragment.mainViewModel.isShowNav.postValue(true)
        }

        @JvmStatic
        fun onPersonalClick(fragment: HomeFragment, it: View) {
            if (!fragment.isAvailable()) {
                return
            }
            // Users without usable VIP are sent to subscription page 3 instead of the personal
            // page.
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

        @JvmStatic
        fun onServerCityNotExist(fragment: HomeFragment, city: String?) {
            if (city != null) {
                // Reset to null so the dialog appears once per posted city. Showing it also blocks
                // further dialogs, stops the arrow and puts the UI back to stopped.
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

        @JvmStatic
        fun onServersClick(fragment: HomeFragment, it: View) {
            if (!fragment.isAvailable()) {
                return
            }
            fragment.openServers()
        }

        @JvmStatic
        fun onInstallOnSdCard(fragment: HomeFragment, onSdCard: Boolean) {
            if (onSdCard) {
                // Reset to false so the SD-card warning appears once per post.
                SystemRepository.instance.installOnSdCard.postValue(false)
                val childFragmentManager = fragment.childFragmentManager
                val tipsDialog = TipDialog.instance(20)
                tipsDialog.show(childFragmentManager, "DIALOG_INSTALL_SDCARD_ERROR")
                fragment.canShowDialog = false
            }
        }

        @JvmStatic
        fun onConnectClick(fragment: HomeFragment, view: View) {
            // Uses value rather than postValue, so this must run on the main thread, where click
            // callbacks run.
            fragment.mainViewModel.startToVpn.value = true
        }
    }
}
