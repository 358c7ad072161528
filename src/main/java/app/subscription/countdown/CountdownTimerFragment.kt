/*
 * Shows a countdown paywall for one fixed quarterly plan and starts a PayPal checkout for it.
 * initView paints the background, fills the price texts from the plan that getProduct finds in
 * AppSettings, wires the click listeners, subscribes to LiveData and registers one-shot layout
 * listeners. Those listeners adjust margins and build the terms and privacy text once view sizes
 * are known. A tap on the timer container runs startSubscription, which asks PaymentViewModel for
 * either a PayPal URL or a subscription check, depending on whether a token is stored. Results
 * come back through observers: a URL opens SubHtmlActivity, an error flag shows ServerErrorDialog,
 * and a check status is routed by checkSubType to another request or an error dialog.
 */
package app.subscription.countdown

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import account.PaymentViewModel
import app.activity.ActivityStack
import app.activity.BaseBindingFragment
import app.common.CommonUtils
import app.databinding.CountdownTimerFragmentBinding
import dialog.ServerErrorDialog
import dialog.ErrorDialogFragment
import dialog.LoadingDialog
import app.servers.ConnectivityMonitor
import app.settings.AppSettings
import app.color.ColorUtils
import logging.Logger
import tracking.EventTracker
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.sub.ItsPaypalSubListStoreProducts
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import com.beldera.security.vpn.view.html.activity.HtmlActivity
import com.beldera.security.vpn.view.html.activity.SubHtmlActivity
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import config.AppConfig
import xyz.security.vpn.android.metro.R

class CountdownTimerFragment(
) : BaseBindingFragment<CountdownTimerFragmentBinding>(R.layout.fragment_countdown_timer),
    ServerErrorDialog.ErrorListener {

    /**
     * Shared between startSubscription, which shows it, and the result handlers, which dismiss it
     * when a response or error arrives.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Filled in initView; updateCountdown fills them again if they are still null when a tick
     * arrives.
     */
    private var hourView: TextView? = null
    private var minuteView: TextView? = null
    private var secondView: TextView? = null
    override fun initData() {}
    /**
     * Scoped to the host activity, so its LiveData can also be set by other screens of that
     * activity and by checkSubType itself.
     */
    private val paymentViewModel by activityViewModels<PaymentViewModel> { viewModelFactory }
    /**
     * Compared with each store product's productId in getProduct to pick the plan shown and bought
     * here.
     */
    private val productId = "xyz.metrovpn.quarterly"
    /**
     * Set only as a side effect of getProduct; stays empty when no product matches, and every
     * view-model request sends it as it is.
     */
    private var planId: String = ""
    /**
     * An empty value means no trial; it selects the button text and the flag sent to the
     * payment-page tracking event.
     */
    private var freeTrialDays=""
    override fun initView() {
        // Falls back to the data store's context when the fragment is not attached.
        val context = context ?: VpnDataStore.getInstance().context
        // The bottom color is listed twice among six evenly spaced stops, so the last fifth of the
        // height is a flat band of that color.
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                ColorUtils.getColor(context, R.color.limit_timer_sub_top_color),
                ColorUtils.getColor(
                    context,
                    R.color.limit_timer_sub_center_color1
                ),
                ColorUtils.getColor(context,R.color.limit_timer_sub_center_color2),
                ColorUtils.getColor(context, R.color.limit_timer_sub_center_color3),
                ColorUtils.getColor(
                    context,
                    R.color.limit_timer_sub_bottom_color
                ),
                ColorUtils.getColor(context, R.color.limit_timer_sub_bottom_color)
            )
        )
        binding.layoutContentScroll.background = drawable
        hourView = binding.layoutTimerInclude.tvHour
        minuteView = binding.layoutTimerInclude.tvMinute
        secondView = binding.layoutTimerInclude.tvSecond
        // Runs before any click handler is wired, so planId and freeTrialDays are already set when
        // startSubscription can first run.
        bindPriceTexts()
        binding.layoutContent.setOnClickListener(::onBackClick)
        binding.tvOtherSub.setOnClickListener(::onPlansClick)
        binding.clTimerContainer.setOnClickListener(::onStartTrialClick)
        observeViewModel()
        setupLayoutListeners()
    }

    private fun setupLayoutListeners() {
        // Runs once: the listener removes itself on its first callback, so the margins are not
        // added again on later layouts.
        binding.layoutContentScroll.viewTreeObserver.addOnGlobalLayoutListener(object :
            OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (binding.layoutContentScroll.viewTreeObserver.isAlive) {
                    binding.layoutContentScroll.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                // Free space between the bottom of the scroll content and the bottom of the last
                // text view.
                val distance: Int =
                    binding.layoutContentScroll.bottom - binding.tvTotalPrice.bottom
                // When the content already fills or overflows the container, no margin changes.
                if (distance > 0) {
                    // Spread the free space at the bottom over the views' top margins
                    if (distance < CommonUtils.getInstance()
                            .dpToPx(context?:VpnDataStore.getInstance().context, 5f)
                    ) {
                        // Small gap: only tvTotalPrice moves down
                        val layoutParams0 =
                            binding.tvTotalPrice.getLayoutParams() as ConstraintLayout.LayoutParams
                        // A gap under 5 dp is given entirely to tvTotalPrice.
                        layoutParams0.topMargin = layoutParams0.topMargin + distance
                        binding.tvTotalPrice.layoutParams = layoutParams0
                    } else {
                        // Integer division: a 303 px gap gives each of the five views 60 px more
                        // top margin, and the remaining 3 px stay unused.
                        val finalDistance = distance / 5
                        val layoutParams0 =
                            binding.tvTotalPrice.getLayoutParams() as ConstraintLayout.LayoutParams
                        layoutParams0.topMargin = layoutParams0.topMargin + finalDistance
                        binding.tvTotalPrice.layoutParams = layoutParams0

                        val layoutParams1 =
                            binding.ivSubImg.getLayoutParams() as ConstraintLayout.LayoutParams
                        layoutParams1.topMargin = layoutParams1.topMargin + finalDistance
                        binding.ivSubImg.layoutParams = layoutParams1

                        val layoutParams2 =
                            binding.ivText.getLayoutParams() as ConstraintLayout.LayoutParams
                        layoutParams2.topMargin = layoutParams2.topMargin + finalDistance
                        binding.ivText.layoutParams = layoutParams2

                        val layoutParams3 =
                            binding.tvSub.getLayoutParams() as ConstraintLayout.LayoutParams
                        layoutParams3.topMargin = layoutParams3.topMargin + finalDistance
                        binding.tvSub.layoutParams = layoutParams3

                        val layoutParams4 =
                            binding.clTimerContainer.getLayoutParams() as ConstraintLayout.LayoutParams
                        layoutParams4.topMargin = layoutParams4.topMargin + finalDistance
                        binding.clTimerContainer.layoutParams = layoutParams4
                    }
                }
            }
        })
        // A second one-shot listener, so setupProtocolText runs only once, after the view has a
        // measured width.
        binding.tvTotalPrice.viewTreeObserver
            .addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (binding.tvTotalPrice.viewTreeObserver.isAlive) {
                        binding.tvTotalPrice.viewTreeObserver
                            .removeOnGlobalLayoutListener(this)
                    }
                    // The text view's width is known only after layout
                    setupProtocolText()
                }
            })
    }

    private fun bindPriceTexts() {
        // Bind plan price info
        val detail = getProduct()
        // Empty when no product matches or the product has no trial value.
        freeTrialDays=detail?.freeTrial?:""
        // Removes every '%' character from the save value; the text is empty when no product
        // matches.
        binding.tvDiscount.text = detail?.save?.replace("%", "").orEmpty()
        // With no matching product, the formatted strings get an empty price.
        binding.tvSub.text = String.format(
            getString(R.string.home_count_down_timer_total_price),
            detail?.totalPrice.orEmpty()
        )
        binding.tvPercent.text = String.format(
            getString(R.string.home_count_down_timer_per_month_price),
            detail?.perMonthPrice.orEmpty()
        )
        Logger.getInstance().e("freeTrialDays:${detail?.freeTrial}")
        if (freeTrialDays.isEmpty()){
            binding.tvProtocol.text = getText(R.string.subscribe_btn)
        }else{
            binding.tvProtocol.text = String.format(
                getString(R.string.subscribe_start_trial),
                freeTrialDays.orEmpty()
            )
        }
    }

    private fun onBackClick(view: View) {
        if (activity != null)
            // Does nothing when the fragment is detached, because requireActivity would throw.
            ActivityStack.instance.finishCurrentActivity(requireActivity())
    }

    private fun onPlansClick(view: View) {
        // Uses the clicked view's context when the fragment has none.
        val intent = Intent(if (context != null) context else view.context, SubscriptionActivity::class.java)
        intent.putExtra(
            "KEY_SUB_FROM_TYPE",
            4
        )
        startActivity(intent)
    }

    private fun onStartTrialClick(view: View) {
        startSubscription()
    }

    /**
     * Builds text1, an optional line break, then text4, text3, text5 and text2, and makes text4
     * and text5 clickable links.
     */
    private fun setupProtocolText() {
        val builder = SpannableStringBuilder()
        val text1 = getString(R.string.sub_tv_bottom_protocol_1)
        val text2 = getString(R.string.sub_tv_bottom_protocol_2)
        val text3 = getString(R.string.and)
        val text4 = getString(R.string.terms_of_service)
        val text5 = getString(R.string.privacy_policy)

        builder.append(text1)
        // 计算文字长度
        val width = binding.tvTotalPrice.width
        val bounds = Rect()
        val paint = TextPaint()
        paint.textSize = binding.tvTotalPrice.textSize
        // A fresh TextPaint carries only the text size, so these widths are measured with the
        // default typeface rather than the view's own.
        paint.getTextBounds(text1, 0, text1.length, bounds)
        val firstWidth = bounds.width()

        // A break goes in only when text1 fits alone but text1 plus the terms text does not; for
        // example, with width 600, text1 500 and both 700, the terms link starts on a new line.
        if (firstWidth < width) {
            val secondStr = text1 + text4
            paint.getTextBounds(secondStr, 0, secondStr.length, bounds)

            val secondWidth = bounds.width()
            if (secondWidth > width) {
                builder.append("\n")
            }
        }
        // Span offsets must include the optional line break
        val termsStart = builder.length
        builder.append(text4)
            .append(text3)
            .append(text5)
            .append(text2)
        // Declared var so one name holds both spans; setSpan keeps the first object, so
        // reassigning it afterward does not affect the first link.
        var clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 处理点击问题
                val intent = Intent(context, HtmlActivity::class.java)
                // Opens the privacy page built from AppConfig.siteUrl inside HtmlActivity.
                intent.putExtra("KEY_HTML_URL", AppConfig.siteUrl + "privacy.html")
                startActivity(intent)
            }

            //显示的颜色和是否显示下划线
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#63D4FF")
                ds.isUnderlineText=false
            }
        }
        // The privacy link starts after the terms text and the joining word; for example, with
        // termsStart 11, text4 of length 16 and text3 of length 5, it covers 32 to 32 plus text5's
        // length.
        builder.setSpan(
            clickableSpan, termsStart + text4.length + text3.length,
            termsStart + text4.length + text3.length + text5.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 处理点击问题
                val intent = Intent(context, HtmlActivity::class.java)
                // The terms link opens the tos page in the same activity as the privacy link.
                intent.putExtra("KEY_HTML_URL", AppConfig.siteUrl + "tos.html")
                startActivity(intent)
            }

            //显示的颜色和是否显示下划线
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#63D4FF")
                ds.isUnderlineText=false
            }
        }
        // Covers exactly text4, which begins at termsStart.
        builder.setSpan(
            clickableSpan,
            termsStart,
            termsStart + text4.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTotalPrice.text = builder
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        binding.tvTotalPrice.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 开启支付
     */
    private fun startSubscription() {
        // When offline, shows ErrorDialogFragment type 1 and returns before any loading dialog or
        // request.
        if (!ConnectivityMonitor.hasOutboundNetwork()){
            val fragment = ErrorDialogFragment.instance(1,object : ErrorDialogFragment.OkClickListener{
                override fun onOKClick(dialogFragment: ErrorDialogFragment) {
                    loadingDialog?.dismiss()
                }
            })
            fragment.show(childFragmentManager,"DialogNoNetWork")
            return
        }
        // Reuses the current loading dialog while it is still added, so repeated taps do not stack
        // dialogs; otherwise a new one is created.
        val tmpLoadingDialog = loadingDialog?.takeIf { it.isAdded } ?: LoadingDialog.instance()
        if (!tmpLoadingDialog.isAdded) {
            // The amount is reset to 0 before the dialog is shown.
            tmpLoadingDialog.amount = 0f
            tmpLoadingDialog.show(childFragmentManager, LoadingDialog.TAG)
        }
        loadingDialog = tmpLoadingDialog
        EventTracker.onPageEventView("Sub_Act_SubPlanPage", "Source", "web")
        // Without a stored token, the PayPal URL is requested directly; with a token, subCheck
        // runs first and its status returns through checkPaypal to checkSubType.
        val myToken = VpnDataStore.getInstance().myToken
        if (myToken.isEmpty()) {
            getViewModel().getPaypalUrl(planId)
        } else {
            getViewModel().subCheck(planId)
        }
        EventTracker.onShowPayPageEventView(productId, freeTrialDays.isNotEmpty())
    }

    private fun observeViewModel() {
        // Observe countdown seconds and update TextViews
        val countTimer = VpnDataStore.getInstance().countTimerLiveData
        // Observed with the view lifecycle, so updates stop when the view is destroyed and the
        // observer is not added twice when the view is recreated.
        countTimer.observe(viewLifecycleOwner, Observer {
            updateCountdown(it)
        })
        // Open the payment page once the PayPal URL arrives
        val paypalUrl = getViewModel().paypalUrl
        paypalUrl.observe(viewLifecycleOwner,Observer {
            showPaypalUrl(it)
        })
        val paypalUrlError = getViewModel().getPaypalUrlError
        paypalUrlError.observe(viewLifecycleOwner, Observer {
            showPaypalUrlError(it)
        })
        // Feeds each subscription-check status into checkSubType.
        val checkInfo = getViewModel().checkPaypal
        checkInfo.observe(viewLifecycleOwner,Observer {
            checkSubType(it)
        })
    }

    private fun updateCountdown(seconds: Int) {
        // Negative values are ignored and the displayed time stays unchanged.
        if (seconds < 0) return
        if (hourView == null) {
            hourView = binding.layoutTimerInclude.tvHour
        }
        if (minuteView == null) {
            minuteView = binding.layoutTimerInclude.tvMinute
        }
        if (secondView == null) {
            secondView = binding.layoutTimerInclude.tvSecond
        }
        // Seconds become milliseconds as a Long, for example 3725 → 3,725,000, and durationFormat
        // writes the parts into the three views.
        val millis = seconds * 1000L
        CommonUtils.getInstance().durationFormat(millis, hourView!!, minuteView!!, secondView!!)
    }

    private fun showPaypalUrl(htmlUrl:String?) {
        // Dismisses the loading dialog before leaving; the URL is passed as given, even when null.
        loadingDialog?.dismiss()
        val intent = Intent(requireContext(), SubHtmlActivity::class.java)
        intent.putExtra("KEY_HTML_URL", htmlUrl)
        startActivity(intent)
    }

    private fun showPaypalUrlError(error: Boolean) {
        // A false value changes nothing.
        if (error) {
            loadingDialog?.dismiss()
            // Registers this fragment as the listener, so the left button dismisses the dialog and
            // the right one opens FAQActivity.
            val errorDialog = ServerErrorDialog.instance(this,5)
            errorDialog.show(childFragmentManager, "PaypalError")
        }
    }

    override fun onErrorLeftClick(dialog: ServerErrorDialog) {
        dialog.dismiss()
    }

    override fun onErrorRightClick(dialog: ServerErrorDialog) {
        startActivity(Intent(activity, FAQActivity::class.java))
    }

    // Handles the status code returned by the subscription check
    private fun checkSubType(integer:Int?){

        // These three codes lead to a token-based URL request with the loading dialog still
        // showing; the result arrives later through paypalUrl.
        if (integer == 252 || integer == 254 || integer == 263) {
            getViewModel().getPaypalUrlWithToken(planId)
        }else if (integer == 255){
            // Each error branch dismisses the loading dialog and shows ErrorDialogFragment with
            // the code on the activity's fragment manager, using a different tag each time.
            loadingDialog?.dismiss()
            activity?.supportFragmentManager?.let {
                ErrorDialogFragment.instance(integer!!).show(it,"OLD_ALREADY_BUY")
            }
        }else if (integer == 275 || integer == 260){
            loadingDialog?.dismiss()
            activity?.supportFragmentManager?.let {
                ErrorDialogFragment.instance(integer!!).show(it,"OTHER_ALREADY_BUY")
            }
        }else if (integer == 261){
            // Requests a URL through the change path, with the loading dialog still showing.
            getViewModel().getPaypalUrlWithChange(planId)
        }else if (integer == 265){
            // Posts to the error LiveData, so the same observer shows ServerErrorDialog on the
            // main thread asynchronously; any code not listed, including null, does nothing.
            getViewModel().getPaypalUrlError.postValue(true)
        }else if (integer == 264){
            loadingDialog?.dismiss()
            activity?.supportFragmentManager?.let {
                ErrorDialogFragment.instance(integer!!).show(it,"PAYMENT_IN_PROGRESS")
            }
        }
    }

    /**
     * Linear search in which the first matching productId wins and sets planId; requires the
     * stored product list to be non-null, otherwise `!!` throws, and returns null when nothing
     * matches.
     */
    fun getProduct(): ItsPaypalSubListStoreProducts? {
        val itsPaypalSubListInfo = AppSettings.getInstance().subListByPaypal
        val list = itsPaypalSubListInfo.itsPaypalSubListStoreProducts!!
        for (value in list) {
            Logger.getInstance().e("getMetroQuarterDetailInfo--value.productId:${value.productId}")
            if (value.productId == productId) {
                planId = value.planId ?: ""
                return value
            }
        }
        return null
    }

    /**
     * Returns the activity-scoped model, so every call here reads the same LiveData.
     */
    fun getViewModel(): PaymentViewModel = paymentViewModel
}
