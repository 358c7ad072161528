package app.index

import android.animation.ValueAnimator
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.activity.BaseBindingFragment
import app.databinding.FragmentHomeBinding
import app.dialog.BaseBottomDialogFragment
import app.dialog.BlockListDialog
import logging.Logger
import app.model.AdStatusItem
import app.model.ConnectionStatusCard
import app.servers.VpnController
import app.settings.AppSettings
import app.utils.RecyclerUtils
import animator.SlideItemAnimator
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.index.activity.MainActivity
import com.beldera.security.vpn.view.index.fragment.TrafficChartLifecycleObserver
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.security.vpn.android.metro.R

/**
 * Home screen fragment. It shows connection state, the ad-block card, the subscription countdown
 * banner and the evaluate card, and it releases dialogs, observers and jobs when its view or
 * instance is destroyed.
 */
class HomeFragment : BaseBindingFragment<FragmentHomeBinding>() {
    private var canShowDialog = false
    private var isBannerShown = false
    private var bottomSheetDialog: BaseBottomDialogFragment? = null
    private var popWindow: PopupWindow? = null
    private lateinit var listener: ViewTreeObserver.OnGlobalLayoutListener
    /**
     * Holds the banner end time as an epoch-millisecond timestamp, compared against
     * System.currentTimeMillis(). A value of 0 or less means there is no countdown.
     */
    private var lastClickTime: Long = 0L
    private var countDownJob: Job? = null
    private var connectingFlag = false
    private lateinit var trafficChartLifecycleObserver: TrafficChartLifecycleObserver
    private var animFinish: Boolean = false
    // When true, the bottom entrance animation is skipped once.
    private var bottomEntranceSkipped = false
    private var isFirstLoad = false
    private var animator: ValueAnimator? = null
    private var bannerShown = false
    private var adItemView: View? = null
    // ========== 生命周期 ==========
    override fun onDestroy() {
        super.onDestroy()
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
                // When the activity is finishing, this returns from onDestroy, and popWindow is
                // neither dismissed nor cleared.
                if (activity?.isFinishing == true) return
                it.dismiss()
                popWindow = null
            }
        } catch (e: Exception) {

        }

    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer is lateinit and may never have been assigned, so its removal is guarded.
        if (::trafficChartLifecycleObserver.isInitialized) {
            lifecycle.removeObserver(trafficChartLifecycleObserver)
        }
        if (binding.layoutGiftCard.viewTreeObserver.isAlive) {
            binding.layoutGiftCard.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
        // Detaches both sources from the view-model mediator so it holds nothing tied to this
        // view.
        getMainViewModel().recoverUIConnectedMediator.removeSource(getMainViewModel().layoutDrawCompleteLiveDate)
        getMainViewModel().recoverUIConnectedMediator.removeSource(getMainViewModel().recoverLastConnectedLiveData)
        // Cancelled and cleared so a recreated view starts with no running countdown.
        countDownJob?.let {
            it.cancel()
            countDownJob = null
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.instance.e("onResume--ShowSubBannerEndTime:${lastClickTime}")
        lifecycleScope.launch(IO) {
            // On Android 12 (S) and above, this whole resume refresh is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return@launch
            }
            val vpnConnectionStatus = VpnController.getInstance()
            val connectionStatus = vpnConnectionStatus.vPNManager.connectionStatus
            val connected = vpnConnectionStatus.isVpnConnected
            val connecting = vpnConnectionStatus.isVpnConnecting
            // isBannerShown is reset on every resume and set again in onStop.
            isBannerShown = false
            // Status 1 sets the flag and returns, so the checks below do not run while connecting.
            when (connectionStatus) {
                1 -> {
                    Logger.instance.e("当前状态是正在连接")
                    getFlag().set(true)
                    return@launch
                }
                2 -> {
                    // Only a BlockListDialog that is still showing is kept. Any other dialog
                    // reference is dropped.
                    bottomSheetDialog?.let {
                        if (it is BlockListDialog && it.dialog!!.isShowing) {
                            // This coroutine runs on IO, so UI work is switched to Main.
                            withContext(Main) {
                                ChartStartCoroutine(it)
                            }
                        } else {
                            bottomSheetDialog = null
                        }
                    }
                }
            }
            if (!connected && !connecting) {
                if (connectingFlag) {
                    withContext(Main) {
                        ChartAnimationCoroutine(this@HomeFragment)
                    }
                }
            }
            // The open time is saved before the banner coroutine starts.
            if (shouldShowLimitBanner()) {
                AppSettings.instance.setOpenSubActivityTime(System.currentTimeMillis())
                withContext(Main) {
                    SubscriptionOpenCoroutine(this@HomeFragment)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        isBannerShown = true
    }

    fun refreshAdblockLogUI() {
        // With no ad item view, every update below does nothing.
        val itemView = adItemView
        val tvAdTimes = itemView?.findViewById<TextView>(R.id.tv_index_ad_times)
        val tvTip = itemView?.findViewById<TextView>(R.id.tv_ad_tips)
        val vpnDataStore = VpnDataStore.instance
        val isAdBlockOpen = vpnDataStore.isAdBlock == true
        val isStreamDns = vpnDataStore.isStreamDns == true
        // A missing count becomes -1 and is shown as "0". The count is shown only when ad block is
        // on and stream DNS is off.
        val index = vpnDataStore.getAdBlockTimes().value ?: -1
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
    fun refreshBannerTitleFromGp() {
        lifecycleScope.launch {
            val info = VpnDataStore.instance.getRecommendSubTypeAdTitle(requireContext())
            // The first value of the pair is the title and the second is the subtitle.
            binding.vipDiscountTip.title.text = info.first
            binding.vipDiscountTip.subTitle.text = info.second
        }
    }

    fun resetStartBtnLocation() {
        addLayoutListener()
        val bgLayoutParam = binding.imageViewBg.layoutParams as ConstraintLayout.LayoutParams
        val topMargin = binding.imageViewBg.resources.getDimensionPixelSize(R.dimen.dp_50)
        // Layout params are reassigned only when a value differs, because each reassignment
        // requests a new layout.
        if (bgLayoutParam.topMargin != topMargin) {
            bgLayoutParam.topMargin = topMargin;
            binding.imageViewBg.layoutParams = bgLayoutParam
        }
        val llLayoutParam = binding.bottomContainer.layoutParams as ConstraintLayout.LayoutParams
        if (llLayoutParam.bottomMargin != 0) {
            llLayoutParam.bottomMargin = 0;
            binding.bottomContainer.layoutParams = llLayoutParam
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

    fun setProgressBtnIsClick(isClick: Boolean) {
        canShowDialog = isClick
    }

    fun setServerTypeIcon() {
        val serverType = VpnDataStore.instance.currentServerType
        // Any other type, including 0, uses the speed icon.
        val iconRes = when (serverType) {
            1 -> R.drawable.index_card_server_info_server_type_ic_streaming
            2 -> R.drawable.index_card_server_info_server_type_ic_bit
            3 -> R.drawable.index_card_server_info_server_type_ic_game
            else -> R.drawable.index_card_server_info_server_type_ic_speed
        }
        binding.serverSelect.serverTypeIcon.setImageResource(iconRes)
    }

    fun setValueAnimator(animator: ValueAnimator?) {
        this.animator = animator
    }

    fun showBannerCountDownTime(action: (Int) -> Unit) {
        // Returns early when there is no deadline, the banner is already visible, or a token is
        // stored.
        if (lastClickTime <= 0L) return
        if (binding.countdownTimer.clLimitBanner.visibility == View.VISIBLE) return
        val vpnDataStore = VpnDataStore.instance
        if (vpnDataStore.myToken.isNotEmpty()) return
        // The exact value 43200000 is treated as a duration rather than an end time. It becomes
        // now + 43200000 ms (12 hours) and is saved so the deadline stays the same later on.
        if (43200000L == lastClickTime) {
            lastClickTime = System.currentTimeMillis() + 43200000L //时长最多43200秒
            launch(IO) {
                AppSettings.instance.setShowSubBannerEndTime(lastClickTime)
            }
        }
        val remainMs = lastClickTime - System.currentTimeMillis()
        // Integer division truncates, so 90500 ms left gives 90 seconds. Anything under 1000 ms
        // gives 0, and then the banner is not shown.
        val remainingTime = (remainMs/1000).toInt()
        if (remainingTime> 0) {
            vpnDataStore.countTimerLiveData.postValue(remainingTime)
            val subTipBinding = binding.vipDiscountTip
            subTipBinding.layoutVipDiscountTip.visibility = View.GONE
            val binding = binding.countdownTimer
            binding.clLimitBanner.visibility = View.VISIBLE
            action.invoke(remainingTime)
            val updatePricePanel: (Boolean) -> Unit = {
                updatePriceText(it)
            }
            // With no cached quarterly price, the price is loaded in a coroutine that updates the
            // panel. Otherwise the panel is updated right away with false.
            if (vpnDataStore.quarterPerMonthPrice.isEmpty()) {
                launch {
                    QuarterPriceCoroutine(
                        updatePricePanel
                    )
                }
            } else {
                updatePricePanel(false)
            }
        }
    }

    fun showEvaluateBanner() {
        // Skip once if the notification-permission flag is set
        if ((activity as? MainActivity)?.popNotificationPermissionFlag?.compareAndSet(true, false) == true) return
        val adapter = RecyclerUtils.getBindingAdapter(binding.indexList)
        val adapterList = adapter.models?.toMutableList()
        if ((adapterList?.size?:0) > 0) {
            // Returns if a ConnectionStatusCard is already present, so the card is never added
            // twice.
            if (adapterList?.any { it is ConnectionStatusCard } == true) return
            val itemAnimator = SlideItemAnimator().apply {
                addDuration = 500        // 新增项动画时长 0.5 秒
                removeDuration = 500     // 可选：移除动画时长
            }
            binding.indexList.itemAnimator = itemAnimator
            // The card goes in at position 2, and the operation is then saved with the value 1.
            adapterList?.add(2, ConnectionStatusCard())

            RecyclerUtils.setDifferModels(binding.indexList, adapterList, true)
            VpnDataStore.instance.saveEvaluateOperated(1)
        }
    }

    /**
     * Skips the next bottom entrance animation.
     */
    fun skipNextBottomEntranceAnimation() {
        bottomEntranceSkipped = true
    }

    fun startAnim(show: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            animateBanner(show)
            animateConnection(show)
            binding.indexList.visibility = if (show) View.VISIBLE else View.GONE
            return
        }
        animateBanner(show)
        animateConnection(show)
        binding.indexList.visibility = if (show) View.VISIBLE else View.GONE
    }



    fun stopVpnUI() {
        updateVipIcon()
        resetToIdle()
    }

    companion object {

    }

}
