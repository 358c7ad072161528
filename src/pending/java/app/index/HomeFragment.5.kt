package app.index

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.activity.BaseBindingFragment
import app.common.BitmapTextDrawer
import app.common.CommonUtils
import app.databinding.FragmentMainBinding
import app.dialog.BaseBottomDialogFragment
import app.dialog.BottomDialog
import app.dialog.SheetBuilder
import dialog.TipDialog
import app.dialog.privacyBody
import app.dialog.privacyHeader
import app.dialog.adBlockLogBody
import app.dialog.adBlockLogHeader
import app.dialog.blockListBody
import app.dialog.questionBodyBad
import app.dialog.questionHeader
import app.model.AdStatusItem
import app.model.AppIconsCard
import app.model.ConnectionStatusCard
import app.model.FreeLimitItem
import app.model.ServerEndpoint
import app.model.ServerInfoCard
import app.model.TrafficStats
import app.servers.LogUploader
import app.servers.VpnController
import app.settings.AppSettings
import calvetor.EventTracker
import logging.Logger
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.beldera.security.vpn.data.TempData
import com.beldera.security.vpn.data.model.feedback.FeedbackData
import com.beldera.security.vpn.util.ChartView
import com.beldera.security.vpn.widget.circularprogressbar.CircularProgressBar
import com.beldera.security.vpn.widget.curved.CurvedSheetView
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import xyz.security.vpn.android.metro.R

class HomeFragment : BaseBindingFragment<FragmentMainBinding>() {
    private var popWindow: PopupWindow? = null
    private var bottomSheetDialog: BaseBottomDialogFragment? = null
    private var isFirstLoad = false
    private var isViewReady = false
    private var hoursText: TextView? = null
    private var minutesText: TextView? = null
    private var secondsText: TextView? = null
    private var circularProgressBar: CircularProgressBar? = null
    private var currentTimeText: TextView? = null
    private var limitTimeText: TextView? = null
    private var bottomBar: LinearLayout? = null
    private var sharedLayout: RelativeLayout? = null
    private var adTimesText: TextView? = null
    private lateinit var curvedSheet: CurvedSheetView

    private var adItemView: View? = null
    private val flag = AtomicBoolean()
    private lateinit var appIconsViews: ArrayList<View>

    private var durationText: TextView? = null
    private var protocolText: TextView? = null
    private var locationText: TextView? = null
    private var serverText: TextView? = null
    private var pingUnitText: TextView? = null
    private var rxUnitText: TextView? = null
    private var rxChart: ChartView? = null
    private var speedChart: ChartView? = null
    private var dataText: TextView? = null
    private var repairButton: TextView? = null
    private var introText: TextView? = null
    private var bannerImage: ImageView? = null
    private var constraintRoot: ConstraintLayout? = null
    private var adBlockDialog: TipDialog? = null

    companion object

    override fun initView() {
        EventTracker.onPageEventView("PHomePage_View_Show")
        // The curve height is one sixth of the screen width. For example, a screen 1080 px wide
        // gives a curve 180 px high.
        val height = (resources.displayMetrics.widthPixels / 6).toFloat()
        val layout = binding.bottomSheet
        curvedSheet = CurvedSheetView(height, layout).init()
        addLayoutListener()

        // 初始化倒计时元素
        hoursText = binding.countdownTimer.hoursText
        minutesText = binding.countdownTimer.minutesText
        secondsText = binding.countdownTimer.secondsText

        // Caching up to 10 off-screen item views keeps card holders, and the views captured from
        // them, from being recreated on short scrolls.
        binding.rvIndexList.setItemViewCacheSize(10)
        binding.rvIndexList.isDrawingCacheEnabled = true
        binding.rvIndexList.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

        lifecycleScope.launch {
            binding.rvIndexList.linear().setup {
                bindRecyclerTypes()
            }

            // 加载选服状态并显示
            TempData.loadCurrentRealUserSelectedServer()
            TempData.currentRealUserSelectedServer?.let { server ->
                if (!server.nation.isNullOrEmpty()) {
                    binding.serverSelect.nationText.text = server.nation
                    val abbreviation = server.abbreviation.toString().uppercase(Locale.getDefault())
                    val bitmap: Bitmap? = BitmapTextDrawer.drawTextToBitmap(
                        R.mipmap.index_default_flag_bg, abbreviation
                    )
                    val flagUrl = CommonUtils.getFlag(server.flag)
                    Glide
                        .with(binding.serverSelect.flagImage)
                        .load(flagUrl)
                        .placeholder(BitmapDrawable(bitmap))
                        .into(binding.serverSelect.flagImage)
                }
            }

            // 加载协议并显示
            TempData.loadCurrentServerType()
            // The protocol icon is set only after the server type has been loaded.
            setServerTypeIcon()
        }

        // 设置圆形进度条默认渐变
        val colors = intArrayOf(
            "#85E28C".toColorInt(), "#06BFA3".toColorInt(), "#85E28C".toColorInt()
        )
        binding.circularProgressBar.setRindColorArray(colors)

        setOnceClick(binding.ivNav) { onNavClick(it) }
        setOnceClick(binding.ivPersonal) { onPersonalClick(it) }
        // 选择服务器按钮
        setOnceClick(binding.serverSelect.layoutToSelectSmart) { onMenuClick(it) }
        binding.connectedButton.root.setOnClickListener { onStartVpnClick(it) }

        binding.progressBar.setOnClickListener { onConnectClick2(it) }
        binding.progressBar.setOnTouchListener { v, event -> onConnectTouch(v, event) }
        binding.circularProgressBar.progressChangeListeners.add { progress -> onProgressChanged(progress) }

        // 免费用户点击按钮激活会员
        binding.countdownTimer.root.setOnClickListener { onLimitTimeSubClick(it) }
        val connectError = getMainViewModel().connectError.value
        // This is equivalent to connectError != 0, and it leaves the error reset to 0 each time
        // the view is set up.
        if (connectError == null || connectError != 0) {
            getMainViewModel().connectError.value = 0
        }

        binding.imageViewBack.setOnClickListener { onGiftClose(it) }

        binding.constraintLayout.setOnClickListener { onReferFriendClick(it) }

        observeViewModels()
        updateVipIcon()
    }

    /**
     * The card is picked by itemViewType, which here is the layout id registered in
     * bindRecyclerTypes. viewId is the id of the clicked child view.
     */
    private fun onIndexCardClick(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        when (holder.itemViewType) {
            R.layout.index_card_item_ad_block -> onAdBlockCardAction(holder, viewId)

            R.layout.index_card_item_privacy -> {
                val ip = holder.getModel<ServerEndpoint>().ip
                val udpId = holder.getModel<ServerEndpoint>().udpId
                BottomDialog.builder(requireActivity()) {
                    setupPrivacySheet(ip, udpId, this)
                }
            }

            R.layout.index_card_item_server_list -> openServers()
        }
    }

    private fun onAdBlockCardAction(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // Stream DNS takes precedence. It shows only the tip dialog and skips both ad-block
        // sheets.
        if (TempData.isStreamDns == true) {
            adBlockDialog = TipDialog.instance(4)
            adBlockDialog!!.show(childFragmentManager, "DialogAdBlockTips")
            return
        }
        // When ad blocking is already on, the block list is shown. Otherwise the log sheet is
        // shown, and its action turns blocking on.
        if (TempData.isAdBlock == true) {
            BottomDialog.builder(requireActivity()) {
                setupAdBlockSheet(this)
            }
        } else {
            BottomDialog.builder(requireActivity()) {
                setupAdBlockLogSheet(this)
            }
        }

    }

    private fun setupPrivacySheet(ip: String, udpId: String, binding: SheetBuilder) {
        binding.apply {
            // The 280 dp value is converted to pixels for the collapsed height. Because
            // isExpandable is false, the sheet stays at that height.
            peekHeight = CommonUtils.dpToPxIndex(requireContext(), 280f).toInt()
            isExpandable = false
            privacyHeader(this, ip, udpId)
            privacyBody(this, "ob")
        }
        // The built dialog is kept so the fragment can reach the sheet it most recently opened.
        bottomSheetDialog = binding.contentBuilder
    }

    /**
     * This runs when a holder is created, not when it is bound. Each branch stores the holder's
     * views in fragment fields, so the most recently created card of each type owns those fields.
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

                // argb alpha runs from 0 to 255, so an alpha of 76 is about 30 % opacity and 255
                // is fully opaque.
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
                // This stays uninitialised until a launch card has been created, and reading it
                // earlier throws.
                appIconsViews = arrayListOf(
                    holder.findView<View>(R.id.iv_app1),
                    holder.findView<View>(R.id.iv_app2),
                    holder.findView<View>(R.id.iv_app3),
                    holder.findView<View>(R.id.iv_app4),
                    holder.findView<View>(R.id.iv_app5)
                )
            }

            R.layout.index_card_item_question -> {
                constraintRoot =
                    holder.itemView.findViewById<ConstraintLayout>(R.id.item_question)
                // After a "bad" rating the value is 2, so this delayed switch does not run and the
                // card keeps its default layout until it is removed.
                if (TempData.evaluateOperated == 3)
                    // A value of 3 is what onQuestionGoodClick saves. A question card that is
                    // rebuilt after a "good" rating switches to the thanks layout half a second
                    // after creation.
                    constraintRoot?.postDelayed({ refreshConnectedCard() }, 500)

            }
        }
    }

    private fun setupAdBlockSheet(binding: SheetBuilder) {
        binding.apply {
            peekHeight = CommonUtils.dpToPxIndex(requireContext(), 220f).toInt()
            isExpandable = false
            adBlockLogHeader(this, 0)
            blockListBody(this)
        }
        bottomSheetDialog = binding.contentBuilder
    }

    private fun setupAdBlockLogSheet(binding: SheetBuilder) {
        binding.apply {
            peekHeight = CommonUtils.dpToPxIndex(requireContext(), 290f).toInt()
            isExpandable = false
            adBlockLogHeader(this, 1)
            adBlockLogBody(this, "ob") {
                // The saving dialog is shown and the ad-block setting is stored before the VPN is
                // disconnected.
                TempData.showSavingDialog(
                    context,
                    childFragmentManager
                );TempData.saveAdBlock(true)
                // The restart flag is set before disconnect is called, so it is already set when
                // the disconnect runs.
                VpnController.instance.restartVpnFlag.set(true)
                VpnController.instance.getVPNManager().disconnect(true)
            }
        }
        bottomSheetDialog = binding.contentBuilder
    }

    private fun refreshConnectedCard() {
        showThanksLayout()
    }

    private fun onQuestionBadClick(holder: BindingAdapter.BindingViewHolder, position: Int) {
        BottomDialog.builder(requireActivity()) {
            setupQuestionBadSheet(this)
        }
    }

    private fun setupQuestionBadSheet(binding: SheetBuilder) {
        binding.apply {
            peekHeight = CommonUtils.dpToPxIndex(requireContext(), 360f).toInt()
            isExpandable = false
            questionHeader(this) {
                // The keyboard is hidden before dismissing, because the feedback field may still
                // hold focus.
                title = requireContext().resources.getString(R.string.home_connected_card_by_questionnaire_how)
                // 点击关闭按钮
                onCloseClick = {
                    val imm = binding.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(it.contentView.windowToken, 0)
                    dialog.dismiss()
                }
            }
            questionBodyBad(this) {
                ob = "ob"
                // The rating is saved as 2 before the feedback is sent, so a failed send does not
                // bring the question back.
                onSubmitClick = {

                    Logger.e("index:$selectedIndex")

                    // 保存状态
                    TempData.saveEvaluateOperated(2)

                    // 提交反馈
                    fun submitFeedback() {

                        // 保存反馈
                        val editText = dialog.contentView.findViewById<EditText?>(R.id.ev_feedback_suggestion)
                        val per = editText?.text.toString().trim()


                        // The feedback tag is 1-based, so choice 0 is sent as tag 1 and choice 3
                        // as tag 4.
                        val tag = selectedIndex+ 1
                        val info = FeedbackData(
                            tag, TempData.userInfo?.email.orEmpty(), per
                        )
                        // Sending on GlobalScope is not tied to this fragment's lifecycle, so the
                        // upload still runs after the dialog and fragment are gone.
                        GlobalScope.launch(Dispatchers.IO) {
                            TempData.sendFeedback(info)
                        }
                    }

                    // 执行提交反馈
                    submitFeedback()

                    // 更新连接状态
                    AppSettings.setThisConnectFeedBack(1)
                    val reason = when (selectedIndex) {
                        // Only choices 0 to 3 have a reason. Any other index is reported with an
                        // empty reason.
                        0 -> "Connection failed"
                        1 -> "Connection interruption"
                        2 -> "Slow network"
                        3 -> "Other"
                        else -> ""
                    }
                    LogUploader.instance.customEventSource("Rate_bad", "source", reason)
                    constraintRoot?.let { root ->
                        val layoutDefault = root.findViewById<ConstraintLayout>(R.id.layout_default)
                        // The card flips to its "bad" layout right away, and the card itself is
                        // removed five seconds later.
                        val layoutBad = root.findViewById<ConstraintLayout>(R.id.layout_bad)
                        layoutDefault?.isVisible = false
                        layoutBad?.isVisible = true
                    }
                    dialog.contentView.postDelayed({ removeQuestionCard() }, 5000)

                    dialog.dismiss()
                }
            }
        }
    }

    private fun removeQuestionCard() {
        val adapter = binding.rvIndexList.bindingAdapter
        // The adapter's models are copied into a new list and the edited copy is handed to
        // setDifferModels, so the adapter diffs old against new instead of being changed in place.
        adapter.models?.toMutableList()?.apply {
            // The question card is only removed when it sits at index 2. If the list has been
            // reordered or already lost that card, nothing is removed, so the card at index 2 is
            // never some other type.
            if (this.getOrNull(2) is ConnectionStatusCard) {
                removeAt(2)
                binding.rvIndexList.setDifferModels(this, true)
            }
        }
    }

    private fun onQuestionGoodClick(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // The rating is stored as 3, and rebuilt question cards use that value to show the thanks
        // layout.
        AppSettings.setThisConnectFeedBack(1)
        TempData.saveEvaluateOperated(3)
        showThanksLayout()
        CommonUtils.showReviewFlow(getActivity(), "from_like")
        LogUploader.instance.customEvent("Rate_like")
    }

    private fun onShareSuccessClick(holder: BindingAdapter.BindingViewHolder, position: Int) {
        CommonUtils.shareWithMetro(holder.context, true)
    }

    private fun onInvitePanelClick(holder: BindingAdapter.BindingViewHolder, position: Int) {

    }

    /**
     * Each model class maps to one layout, and that layout id becomes the holder's itemViewType. A
     * click on R.id.item in any card is routed through onIndexCardClick.
     */
    private fun BindingAdapter.bindRecyclerTypes() {
        addType<ServerInfoCard>(R.layout.index_card_item_server_list)
        addType<FreeLimitItem>(R.layout.index_card_item_free_limit)
        addType<TrafficStats>(R.layout.index_card_item_connected_time_with_chart)
        addType<ServerEndpoint>(R.layout.index_card_item_privacy)
        addType<AdStatusItem>(R.layout.index_card_item_ad_block)
        addType<ConnectionStatusCard>(R.layout.index_card_item_question)
        addType<AppIconsCard>(R.layout.index_card_item_launch_new)

        onCreate(::bindCardViews)
        onClick(R.id.item, ::onIndexCardClick)
        onClick(R.id.layout_btn_bad, ::onQuestionBadClick)
        onClick(R.id.layout_btn_good, ::onQuestionGoodClick)
        onClick(R.id.layout_share, ::onShareSuccessClick)
        onClick(R.id.layout_unlimited, ::onInvitePanelClick)
    }

}
