package app.index

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.activity.BaseBindingFragment
import app.base.BaseBottomDialogFragment
import app.databinding.FragmentMainBinding
import logging.Logger
import app.servers.HomeRepository
import app.servers.VpnController
import app.settings.AppSettings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.index.activity.MainActivity
import com.beldera.security.vpn.widget.curved.CurvedSheetView
import dialog.TipDialog
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import xyz.security.vpn.android.metro.R

// Home screen: live data observers, banner count-down, error pop-up and the connect progress button.
class HomeFragment : BaseBindingFragment<FragmentMainBinding>() {

    var valueAnimator: ValueAnimator? = null
    private var bottomSheetDialog: BaseBottomDialogFragment? = null
    private var adBlockDialog: TipDialog? = null
    var popWindow: PopupWindow? = null
    private var curvedSheet: CurvedSheetView? = null    // 贝塞尔曲线底部菜单
    var progressBtnIsClick = false
    private var lastClickTime = 0L
    private var countDownJob: Job? = null
    private var connectCount = 0
    private var connectingFlag = false
    private var connectedFlag = false
    private var connectingStarted = false
    var animFinish = false
    private val progressTarget = 0
    private var isFirstLoad = false
    val flag = AtomicBoolean(false)
    private var bannerShown = false

    companion object

    private fun observeViewModels() {
        try {
            countDownJob = lifecycleScope.launch {
                val showSubBannerEndTime = AppSettings.showSubBannerEndTime
                // Stop if the scope was cancelled while reading the end time.
                if (!isActive) return@launch
                Logger.e("showSubBannerEndTimeJob:$showSubBannerEndTime")
                // Only a positive end time is copied, and only when it differs from the stored
                // one.
                if (showSubBannerEndTime > 0) {
                    val value = VpnDataStore.limitBannerEndTime
                    if (value != showSubBannerEndTime) VpnDataStore.limitBannerEndTime = showSubBannerEndTime
                }
                // lastClickTime holds the last end time handled here, so the same end time never
                // starts a second count-down.
                if (lastClickTime == showSubBannerEndTime) return@launch
                lastClickTime = showSubBannerEndTime
                // Integer division drops partial seconds: 1500 ms left gives 1 and starts the
                // count-down, 900 ms left gives 0 and does not.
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
            if (it != null) (activity as? MainActivity)?.startBannerWaitingTime(it)
            else (activity as? MainActivity)?.stopBannerWaitingTime()
        }
        VpnDataStore.testStart.observe(viewLifecycleOwner) {
            if (it) {
                binding.circularProgressBar.setProgressWithAnimation(500f, 4500L)
                binding.iconEnterpriseX.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))
            }
        }
        VpnDataStore.durationString.observe(viewLifecycleOwner) {
            binding.tvlinkTime.text = it
        }
        mainViewModel.recommendedApps.observe(viewLifecycleOwner) {
            bindAppIcons(it)
        }
        HomeRepository.instance.userInfoData.observe(viewLifecycleOwner) {
            if (it) clearBannerCountDownTime(true)
        }
        VpnDataStore.refreshHomeUI.observe(viewLifecycleOwner) {
            refreshVipTips()
            // Posting defers the relayout until after the current frame.
            binding.rvIndexVpnServer.post {
                binding.rvIndexVpnServer.requestLayout()
            }
        }
        VpnDataStore.refreshTip.observe(viewLifecycleOwner) {
            VpnDataStore.refreshHomeUI.postValue(true)
        }
        mainViewModel.connectError.observe(viewLifecycleOwner) {
            // Code 300 puts the UI back to the unconnected look.
            if (it == 300) {
                // 连接了，UI 更改为未连接
                toggleArrowAnimation(false)
                startAnim(false)
                binding.textViewTips.text = HomeRepository.instance.getDefRegion()
                binding.circularProgressBar.reset()
                binding.layoutBgConnect.visibility = View.VISIBLE
            }
            // The error pop-up and the clearing of connectError happen only while connectCount is
            // 3.
            if (connectCount == 3) {
                if (it != 0) initPopWindow(it, true)
                if (progressBtnIsClick) {
                    bottomSheetDialog?.let { dialog ->
                        popWindow?.dismiss()
                        // Posting 0 re-runs this observer with 0, and no pop-up is built for 0.
                        if (dialog.isVisible) mainViewModel.connectError.postValue(0)
                    }
                } else {
                    if (ActivitiesManage.instance.isEmpty()) mainViewModel.connectError.postValue(0)
                }
            }
            if (it == 49) (activity as? MainActivity)?.openIndexVipDialog("connection_error")
        }
        mainViewModel.connectedListData.observe(viewLifecycleOwner) {
            binding.rvIndexVpnServer.post {
                binding.rvIndexVpnServer.requestLayout()
            }
        }
        mainViewModel.connectStatusForProgress.observe(viewLifecycleOwner) {
            onConnectStateChanged(it)
        }
        VpnDataStore.updateSelectNationUI.observe(viewLifecycleOwner) {
            if (it) binding.llIndexServer.performClick()
        }
        // 更新
        val flag = AtomicBoolean(true)
        mainViewModel.upgradeInfo.observe(viewLifecycleOwner) {
            showUpgradeDialogIfNeeded(flag, it)
        }

        VpnDataStore.serverCityNotExist.observe(viewLifecycleOwner) {
            showCustomerServiceDialog(it)
        }
        VpnController.instance.installOnSdCard.observe(this) {
            if (it) TipDialog().setTopTip(getString(R.string.tip))
                .setContent(getString(R.string.warning_disconnect_android11_1))
                .setContent1(getString(R.string.warning_disconnect_android11_2))
                .setContent2(getString(R.string.warning_disconnect_android11_3))
                .setContent3(getString(R.string.warning_disconnect_android11_4))
                .setBottomSingleBtString(getString(R.string.confirm))
                .setOnBottomClickListener { v ->
                    (v as TextView).text?.let {
                        // The intent action is the button text from the first "settings" onward.
                        val indexOf = it.toString().indexOf("settings")
                        requireContext().startActivity(
                            Intent(it.toString().substring(indexOf, it.length)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                    return@setOnBottomClickListener true
                }.show(childFragmentManager, "installOnSdCard")
        }
        VpnDataStore.restartVpnCloseShowLiveData.observe(viewLifecycleOwner) {
        }
        VpnDataStore.countTimerLiveData.observe(viewLifecycleOwner) {
            mainViewModel.durationString.set(HumanUtil.formatSeconds(it.toLong()))
        }
        mainViewModel.recoverUIConnectedMediator.observe(viewLifecycleOwner) {
            resetRecoverState(it)
        }
        mainViewModel.recoverUIConnectedMediator.addSource(mainViewModel.layoutDrawCompleteLiveDate) {
            onRecoverLastConnected(it)
        }
        mainViewModel.recoverUIConnectedMediator.addSource(mainViewModel.recoverLastConnectedLiveData) {
            onLayoutDrawComplete(it)
        }
        if (!VpnDataStore.isGpVersion) {
            lifecycleScope.launch {
                if (AppSettings.getCanShowFreeGiftIcon()) {
                    binding.giftCl.post {
                        binding.giftCl.visibility = View.VISIBLE
                        binding.imageViewGift.drawable.isAutoMirrored = true
                    }
                }
            }
        }
    }

    fun clearBannerCountDownTime(isRefreshTopBanner: Boolean) {
        val clLimitBanner = binding.countdownTimer.clLimitBanner
        // Acts only while the banner is visible, so repeated calls do nothing.
        if (clLimitBanner.visibility == View.VISIBLE) {
            clLimitBanner.visibility = View.GONE
            if (isRefreshTopBanner) refreshVipTips()
            (activity as? MainActivity)?.stopBannerCountDown()
        }
    }

    fun dismissCustomDialogIfShowing() {
        bottomSheetDialog?.let {
            // The reference is cleared whether or not the sheet was showing.
            if (it.dialog.isShowing) it.dialog.behaviorController.hide()
            bottomSheetDialog = null
        }
        adBlockDialog?.let {
            // Allowing state loss lets this run after the fragment state is saved.
            if (it.isVisible) it.dismissAllowingStateLoss()
            adBlockDialog = null
        }
    }

    /**
     * Shows the error pop-up for type; a true flag resets the button to idle first.
     */
    fun initPopWindow(type: Int, flag: Boolean) {
        progressBtnIsClick = false
        Logger.e("initPopWindow--type:${type}--flag:${flag}")
        if (flag) resetToIdle()
        if (popWindow?.isShowing == true && activity?.isFinishing != true) {
            popWindow?.dismiss()
            popWindow = null
        }
        // Unknown types give an empty message.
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
        // Measuring with zero (unspecified) specs gives the content a height before the window is
        // shown.
        popWindow?.contentView?.measure(0, 0)
        // The pop-up takes no touches, so taps reach the views beneath it.
        popWindow?.isTouchable = false
        popWindow?.isOutsideTouchable = true
        popWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val popWindowHeight = popWindow?.contentView?.measuredHeight ?: 0
        // The pop-up is shown above the progress bar
        val y = binding.progressBar.height + popWindowHeight * 0.9
        if (popWindow != null) {
            if (activity?.isFinishing == true) return
            // On first init, or before the banner has shown, the pop-up is skipped if the error
            // has already been cleared to 0.
            if (VpnDataStore.firstInit || bannerShown == false) {
                if (mainViewModel.connectError.value == 0) return
            }
            (activity as? MainActivity)?.closeSidebarMenu()
            popWindow?.showAsDropDown(binding.progressBar, 0, -y.toInt())
            // Collapse the sheet after showing so it does not cover the pop-up.
            curvedSheet?.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Drives the progress button from a connection state name; other names are ignored.
     */
    fun loadProgressBtn(resName: String) {
        when (resName) {
            "preparing" -> binding.circularProgressBar.setProgressWithAnimation((80..90).random().toFloat(), 4500L)
            "connecting" -> {
                // A new connecting state clears any earlier error.
                mainViewModel.connectError.postValue(0)
                // Only the first two connecting events animate, and the arrow animation starts
                // only on the first.
                if (connectCount < 1) connectingFlag = true
                if (connectCount == 0) {
                    toggleArrowAnimation(true)
                    // progressTarget is always 0, so this animates the bar to 0 over 2 s.
                    binding.circularProgressBar.setProgressWithAnimation(progressTarget.toFloat(), 2000L)
                    connectCount++
                } else if (connectCount == 1) {
                    binding.circularProgressBar.setProgressWithAnimation(progressTarget.toFloat(), 2000L)
                    connectCount++
                }
                connectingStarted = true
            }
            "connected" -> {
                connectingFlag = false
                connectedFlag = true
                binding.layoutBgConnect.visibility = View.GONE
                // Skip the animation when the bar is already full.
                if (binding.circularProgressBar.progress != 100f) binding.circularProgressBar.setProgressWithAnimation(100f)
                // 连接成功，更改 UI
                startAnim(true)
                binding.textViewTips.text = getString(R.string.tap_to_connect)
                // The connecting flag is reset 1 s later only when the user tapped the button.
                if (progressBtnIsClick) binding.circularProgressBar.postDelayed({ resetConnectingFlag() }, 1000)
                refreshVipTips()
            }
            "unconnected" -> {
                resetToIdle()
                progressBtnIsClick = false
                refreshVipTips()
            }
        }
    }

}
