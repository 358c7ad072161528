/*
 * Shows a limited-time offer for one fixed quarterly subscription, with a countdown, prices, a
 * legal-links footer and a button that starts a Google Play purchase. initView fills the views
 * from the activity-scoped BillingViewModel, registers LiveData observers and adds one-shot layout
 * listeners. A tap on the timer container goes through startSubscribe to clickFromSubscribeGp, and
 * the outcome comes back as codes on viewModel LiveData: checkGoogle picks how sub() is launched,
 * purchase starts server verification, and updatePurchaseSuccess, restorePurchaseSuccess and
 * restoreLiveData route to success screens or dialogs. Most Int observers ignore -10000 and post
 * it back once they act, so each code is handled only once.
 */
package app.subscription.countdown

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.android.billingclient.api.BillingClient

import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.account.activity.AccountSettingActivity
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import com.beldera.security.vpn.view.html.activity.HtmlActivity
import com.beldera.security.vpn.view.index.activity.MainActivity
import com.beldera.security.vpn.view.sub.activity.SubFailedActivity
import com.beldera.security.vpn.view.sub.activity.SubSuccessActivity
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import config.AppConfig

import kotlinx.coroutines.launch

import app.servers.ConnectivityMonitor

import account.BillingViewModel

import app.databinding.CountdownTimerFragmentBinding

import dialog.LoadingDialog
import dialog.ErrorDialog
import dialog.ErrorDialogFragment
import dialog.ServerErrorDialog
import dialog.RestoreDialog

import app.activity.ActivityStack
import app.activity.BaseBindingFragment

import app.common.CommonUtils

import app.color.ColorUtils

import logging.Logger

import tracking.EventTracker

import xyz.security.vpn.android.metro.R

/**
 * 限时订阅Google
 */
class LimitTimeSubGoogleFragment:BaseBindingFragment<CountdownTimerFragmentBinding>(R.layout.fragment_countdown_timer),
    ServerErrorDialog.ErrorListener {

    /**
     * Reported as the amount when a subscription succeeds without a free trial; with a trial 0.00
     * is reported instead.
     */
    var price = 0.0

    /**
     * Fixed product used for every sub() and clickFromSubscribeGp call and handed to the success
     * screen.
     */
    val productId = "biz.metrovpn.quarterly"

    /**
     * Filled by bindProductDetails. While empty, startSubscribe and the checkGoogle
     * 200/252/254/263 branch refresh the product list and show error 10012 instead of purchasing.
     */
    var offerIdToken: String = ""
    /**
     * Non-empty only when the product details set showFreeTips and carry a freeTrial value; it
     * picks the button text and the free-trial flag reported on success.
     */
    var freeTrialPeriod: String = ""

    /**
     * Overwritten with each checkGoogle code (261 is stored as 268). It is then passed to server
     * verification in the purchase observer and to the success screen as switchSubType.
     */
    var subType = 0

    /**
     * Passed unchanged to postKochavaSubscribe when updatePurchaseSuccess reports 200.
     */
    var kochavaCurrency = ""
    var kochavaOrderId = ""

    /**
     * Stays null until the first startSubscribe call, so the earlier ?.show/?.dismiss calls do
     * nothing.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * The three countdown TextViews given to durationFormat in this order. initView sets them, and
     * the timer observer fetches them again if they are null.
     */
    var dayView: TextView? = null
    var hourView: TextView? = null
    var minuteView: TextView? = null

    /**
     * Scoped to the host activity, so its LiveData values outlive this fragment and are seen by
     * any other fragment that observes the same model.
     */
    val viewModel: BillingViewModel by activityViewModels {
        viewModelFactory
    }

    override fun onDestroy() {
        // -10000 resets the results so that stale codes are not handled again
        viewModel.checkGoogle.postValue(-10000)
        viewModel.restoreLiveData.postValue(-10000)
        viewModel.updatePurchaseSuccess.postValue(-10000)
        viewModel.restorePurchaseSuccess.postValue(-10000)
        viewModel.productDetailsResponseCode.postValue(-10000)
        // The fragment's view observers have already stopped by this point, so these resets matter
        // for the next observer of the shared model: it starts from the sentinel rather than the
        // last result.
        super.onDestroy()
    }

    /**
     * This fragment is the listener for server error dialogs created with `this` (checkGoogle 265
     * and 400, and billing ERROR or DEVELOPER_ERROR); the left button only closes the dialog.
     */
    override fun onErrorLeftClick(dialog: ServerErrorDialog) {
        dialog.dismissAllowingStateLoss()
    }

    /**
     * The right button opens the FAQ screen and then closes the dialog.
     */
    override fun onErrorRightClick(dialog: ServerErrorDialog) {
        startActivity(Intent(activity, FAQActivity::class.java))
        dialog.dismissAllowingStateLoss()
    }

    override fun initData() {
    }

    override fun initView() {
        // Falls back to the store's context when the fragment has no context, so color lookups
        // still work.
        val context: Context = context ?: VpnDataStore.context
        // Six evenly spaced stops at 0, 0.2, 0.4, 0.6, 0.8 and 1.0. The bottom color is repeated,
        // so the last fifth of the height is one solid color.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                ColorUtils.getColor(context, R.color.limit_timer_sub_top_color),
                ColorUtils.getColor(context, R.color.limit_timer_sub_center_color1),
                ColorUtils.getColor(context, R.color.limit_timer_sub_center_color2),
                ColorUtils.getColor(context, R.color.limit_timer_sub_center_color3),
                ColorUtils.getColor(context, R.color.limit_timer_sub_bottom_color),
                ColorUtils.getColor(context, R.color.limit_timer_sub_bottom_color)
            )
        )

        binding.layoutContentScroll.background = gradientDrawable
        dayView = binding.layoutTimerInclude.tvHour
        hourView = binding.layoutTimerInclude.tvMinute
        minuteView = binding.layoutTimerInclude.tvSecond
        // Runs before any click can reach startSubscribe, so offerIdToken already holds whatever
        // the view model had at this point.
        bindProductDetails()
        // Tapping the background outside the offer closes the host activity.
        binding.layoutContent.setOnClickListener {
            activity?.apply {
                ActivityStack.finishCurrentActivity(this)
            }
        }
        // Opens the full plan list, marking it with KEY_SUB_FROM_TYPE 4. The fragment context is
        // used first and the clicked view's context if the fragment is detached.
        binding.tvOtherSub.setOnClickListener { view ->
            val intent = Intent(this@LimitTimeSubGoogleFragment.context ?: view.context, SubscriptionActivity::class.java)
            intent.putExtra("KEY_SUB_FROM_TYPE", 4)
            startActivity(intent)
        }
        // The timer container works as the purchase button.
        binding.clTimerContainer.setOnClickListener {
            startSubscribe()
        }
        // Observers are registered before the layout listeners. Both are tied to this view, so
        // they end with it.
        observeViewModel()
        addLayoutListeners()
    }

    /**
     * Adds two global layout listeners. Each removes itself on its first callback, so each runs
     * once after the first layout, and the margin and text changes they make do not trigger them
     * again.
     */
    fun addLayoutListeners() {
        binding.layoutContentScroll.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                if (binding.layoutContentScroll.viewTreeObserver.isAlive) {
                    binding.layoutContentScroll.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                // Free vertical space below the price text. Zero or less means the content already
                // fills or overflows the scroll area, and nothing is changed.
                val remainingHeight = binding.layoutContentScroll.bottom - binding.tvTotalPrice.bottom
                if (remainingHeight > 0) {
                    // When the gap is under 5dp (15px at density 3), all of it goes to the price
                    // text's top margin. Example: a 10px gap adds 10px there.
                    if (remainingHeight < CommonUtils.dpToPx(
                            context ?: VpnDataStore.context, 5f)
                    ) {
                        (binding.tvTotalPrice.layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin += remainingHeight
                            binding.tvTotalPrice.layoutParams = this
                        }
                    } else {
                        // Otherwise integer division shares the gap over five views. Example:
                        // 203px gives 40px each, and the 3px remainder stays unused.
                        val oneFifth = remainingHeight / 5
                        (binding.tvTotalPrice.layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin += oneFifth
                            binding.tvTotalPrice.layoutParams = this
                        }
                        (binding.ivSubImg.layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin += oneFifth
                            binding.ivSubImg.layoutParams = this
                        }
                        (binding.ivText.layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin += oneFifth
                            binding.ivText.layoutParams = this
                        }
                        (binding.tvSub.layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin += oneFifth
                            binding.tvSub.layoutParams = this
                        }
                        (binding.clTimerContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin += oneFifth
                            binding.clTimerContainer.layoutParams = this
                        }
                    }
                }
            }
        })

        // Waits for a layout pass so tvTotalPrice has a real width before the footer line breaks
        // are decided.
        binding.tvTotalPrice.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                if (binding.tvTotalPrice.viewTreeObserver.isAlive) {
                    binding.tvTotalPrice.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

                val spannableStringBuilder = SpannableStringBuilder()
                val stringPart1: String = getString(R.string.sub_tv_bottom_protocol_1)
                val stringPart2: String = getString(R.string.sub_tv_bottom_protocol_2)
                val stringPart3: String = getString(R.string.and)
                val stringPart4: String = getString(R.string.terms_of_service)
                val stringPart5: String = getString(R.string.privacy_policy)
                spannableStringBuilder.append(stringPart1)
                // A width of 0 (not yet measured) makes both width checks fail, so no line break
                // is added.
                val maxWidth = binding.tvTotalPrice.width
                val textBound = Rect()
                val textPaint: Paint = TextPaint()
                textPaint.textSize = binding.tvTotalPrice.textSize
                textPaint.getTextBounds(stringPart1, 0, stringPart1.length, textBound)
                var textWidth = textBound.width()
                // A line break is added only when the first part fits on its own but the first
                // part plus the terms label does not, so the terms link starts a new line. If the
                // first part alone is already too wide, no break is added.
                if (textWidth < maxWidth) {
                    val twoText = stringPart1 + stringPart4
                    textPaint.getTextBounds(twoText, 0, twoText.length, textBound)
                    textWidth = textBound.width()
                    if (textWidth > maxWidth) {
                        spannableStringBuilder.append("\n")
                    }
                }
                // Both span ranges below are computed from the part lengths in this append order,
                // after any line break. Reordering the appends means recomputing both ranges.
                val termsStart = spannableStringBuilder.length
                spannableStringBuilder.append(stringPart4).append(stringPart3).append(stringPart5).append(stringPart2)
                // Privacy link over part 5, after the terms label and the joining word. Example:
                // termsStart 40, terms 16, join 5, privacy 14 gives the range 61 to 75, while the
                // terms span below covers 40 to 56.
                spannableStringBuilder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val networkIntent = Intent(context, HtmlActivity::class.java)
                        networkIntent.putExtra("KEY_HTML_URL", AppConfig.siteUrl + "privacy.html")
                        startActivity(networkIntent)
                    }

                    // Both links use a fixed light-blue color with no underline, in place of the
                    // theme's default link style.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#63D4FF")
                        ds.isUnderlineText = false
                    }
                }, termsStart + stringPart4.length + stringPart3.length, termsStart + stringPart4.length + stringPart3.length + stringPart5.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val networkIntent = Intent(context, HtmlActivity::class.java)
                        networkIntent.putExtra("KEY_HTML_URL", AppConfig.siteUrl + "tos.html")
                        startActivity(networkIntent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#63D4FF")
                        ds.isUnderlineText = false
                    }
                }, termsStart, termsStart + stringPart4.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.tvTotalPrice.text = spannableStringBuilder
                // Without LinkMovementMethod the ClickableSpans would draw but not respond to
                // taps.
                binding.tvTotalPrice.movementMethod = LinkMovementMethod.getInstance()
            }
        })
    }

    private fun observeViewModel() {
        val vpnDataStore = VpnDataStore
        // The countdown value is in seconds and negative values are ignored. Example: 90061
        // becomes 90061000 ms for durationFormat.
        vpnDataStore.countTimerLiveData.observe(viewLifecycleOwner, Observer {
            if (it >= 0) {
                if (dayView == null) {
                    dayView = binding.layoutTimerInclude.tvHour
                }
                if (hourView == null) {
                    hourView = binding.layoutTimerInclude.tvMinute
                }
                if (minuteView == null) {
                    minuteView = binding.layoutTimerInclude.tvSecond
                }
                CommonUtils.
                durationFormat(it * 1000L, dayView!!, hourView!!, minuteView!!)
            }
        })
        vpnDataStore.googleSubListGetSuccess.observe(viewLifecycleOwner, Observer {
            if (it) {
                // Set back to false before loading details so the true value is acted on only
                // once, even if it is delivered again.
                vpnDataStore.googleSubListGetSuccess.postValue(false)
                loadMetroQuarterDetails(this)
            }
        })
        // A true value starts server verification of the new purchase. The flag is reset first,
        // and the loading dialog is shown again for the server call.
        viewModel.purchase.observe(viewLifecycleOwner, Observer{
            if (!it) {
                return@Observer
            }
            viewModel.purchase.postValue(false)
            Logger.e("purchase--"+"success--purchaseCheckSign")
            loadingDialog?.show(childFragmentManager, LoadingDialog.TAG)

            // With no stored token the unsigned call is used, otherwise the signed one. false
            // marks this as a new purchase rather than a restore, and subType carries the last
            // checkGoogle code.
            if (VpnDataStore.myToken.isEmpty()) {
                viewModel.purchaseWithoutSign(false, subType)
            } else {
                viewModel.purchaseBySign(false, subType)
            }
        })
        // Every billing status closes the loading dialog, even codes with no branch. This observer
        // posts no sentinel, so the latest code is acted on again whenever a new view starts
        // observing.
        viewModel.billingStatusCode.observe(viewLifecycleOwner, Observer {
            loadingDialog?.dismissAllowingStateLoss()
            when(it) {
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                    ErrorDialogFragment.instance(100406)
                        .show(childFragmentManager, "GOOGLE_BILLING_CODE_PAY_FAILURE")
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    EventTracker.onPageEventView("SubCancel","source","gp")
                }
                // Code 100404 only refreshes the product list and shows nothing.
                100404 -> {
                    viewModel.updateProductsList()
                }
                else -> {}
            }
        })
        // Result of verifying a new purchase. The code is reset to the sentinel and the loading
        // dialog closed before the code is routed.
        viewModel.updatePurchaseSuccess.observe(viewLifecycleOwner, Observer {
            if (it == -10000) {
                return@Observer
            }
            viewModel.updatePurchaseSuccess.postValue(-10000)
            loadingDialog?.dismiss()
            when (it) {
                // Success reports the subscription (0.00 when a trial applies), opens the success
                // screen with from 100002, the trial flag, subType and productId, and then closes
                // the host activity.
                200 -> {
                    val freeTrialStatus = freeTrialPeriod.isNotEmpty()
                    viewModel.postKochavaSubscribe(freeTrialStatus,
                        productId, kochavaCurrency,
                        kochavaOrderId, if (freeTrialStatus) 0.00 else price)
                    val intent = Intent(requireActivity(), SubSuccessActivity::class.java)
                    intent.putExtra("from", 100002)
                    intent.putExtra("isFreeTrail", freeTrialStatus)
                    intent.putExtra("switchSubType", subType)
                    intent.putExtra("productId", productId)
                    startActivity(intent)
                    activity?.run {
                        ActivityStack.finishCurrentActivity(this)
                    }
                }
                203 -> {
                    EventTracker.onSubPayFailEventView(it!!)
                    ErrorDialogFragment.instance(it).show(childFragmentManager, "REGISTERED_USER_ERROR")
                }
                205 -> {
                    EventTracker.onSubPayFailEventView(it!!)
                    ErrorDialogFragment.instance(it).show(childFragmentManager, "SERVER_PURCHASE_BIND_LOCKED")
                }
                -1 -> {}
                else ->{
                    // Any other code is tracked and shows dialog 100400. Its OK button opens the
                    // failure screen and closes the host activity.
                    EventTracker.onSubPayFailEventView(it!!)
                    val payFailListener = object : ErrorDialogFragment.OkClickListener {
                        override fun onOKClick(dialog: ErrorDialogFragment) {
                            val intent = Intent(requireActivity(), SubFailedActivity::class.java)
                            startActivity(intent)
                            activity?.run {
                                ActivityStack.finishCurrentActivity(this)
                            }
                        }
                    }
                    ErrorDialogFragment.instance(100400, payFailListener).show(childFragmentManager, "UPDATE_PURCHASE_FAILURE")
                }
            }
        })
        // Result of verifying a restore. On 200 the host activity is always closed, and the
        // account settings screen opens first if no email is bound.
        viewModel.restorePurchaseSuccess.observe(viewLifecycleOwner, Observer {
            if (it == -10000) {
                return@Observer
            }
            viewModel.restorePurchaseSuccess.postValue(-10000)
            loadingDialog?.dismiss()
            when (it) {
                200 -> {
                    if (!VpnDataStore.bindEmailSuccess()) {
                        val intent = Intent(requireContext(), AccountSettingActivity::class.java)
                        intent.putExtra("page_from", "account_setting")
                        startActivity(intent)
                    }
                    activity?.run {
                        ActivityStack.finishCurrentActivity(this)
                    }
                }
                -1 -> {}
                else -> {
                    // Failure shows restore dialog 12. Its right button retries verification as a
                    // restore (true) with no subType, choosing the signed or unsigned call by
                    // whether a token is stored.
                    EventTracker.onPageEventView("NSubPlanPage_RestFailedPop_win")
                    val listener = object : RestoreDialog.RestoreListener {
                        override fun onRestoreLeftClick(dialog: RestoreDialog) {

                        }

                        override fun onRestoreRightClick(dialog: RestoreDialog) {
                            if (VpnDataStore.myToken.isEmpty()) {
                                viewModel.purchaseWithoutSign(true)
                            } else {
                                viewModel.purchaseBySign(true)
                            }
                        }
                    }
                    RestoreDialog.instance(listener, 12).show(childFragmentManager, "re_restore_error")
                }
            }
        })
        // Routes the eligibility code for this product. subType is set from the code before any
        // branch runs, so a later purchase observer passes this code on, apart from 261, which is
        // rewritten.
        viewModel.checkGoogle.observe(viewLifecycleOwner, Observer {
            if (it == -10000) {
                return@Observer
            }
            viewModel.checkGoogle.postValue(-10000)
            Logger.e("check返回的code:$it")
            subType = it!!
            loadingDialog?.dismiss()
            when(it) {
                // These codes launch a fresh subscription with no existing purchase token, but
                // only if an offer token is loaded. Otherwise the product list is refreshed and
                // error 10012 is shown.
                200, 252, 254, 263 -> {
                    if (offerIdToken.isEmpty()) {
                        viewModel.updateProductsList()
                        ErrorDialogFragment.instance(10012).show(childFragmentManager,"GOOGLE_SERVER_ERROR")
                    }
                    else {
                        viewModel.sub(requireActivity(), productId, offerIdToken)
                    }
                }
                201 -> {
                    startActivity(Intent(context, MainActivity::class.java))
                    activity?.run {
                        ActivityStack.finishCurrentActivity(this)
                    }
                }
                269 -> {
                    // Codes 269, 267 and 268 launch sub() with the stored purchase token (an empty
                    // string if there is none) and the code as the extra type.
                    val purchaseToken = VpnDataStore.purchaseInfo?.purchaseToken ?: ""
                    viewModel.sub(requireActivity(), productId, offerIdToken, purchaseToken, subType)
                }
                261 -> {
                    // 261 is replaced by 268 both in the field and in the call, so later
                    // verification also uses 268.
                    subType = 268
                    val purchaseToken = VpnDataStore.purchaseInfo?.purchaseToken ?: ""
                    viewModel.sub(requireActivity(), productId, offerIdToken, purchaseToken, subType)
                }
                267 -> {
                    val purchaseToken = VpnDataStore.purchaseInfo?.purchaseToken ?: ""
                    viewModel.sub(requireActivity(), productId, offerIdToken, purchaseToken, it!!)
                }
                268 -> {
                    val purchaseToken = VpnDataStore.purchaseInfo?.purchaseToken ?: ""
                    viewModel.sub(requireActivity(), productId, offerIdToken, purchaseToken, it!!)
                }
                270 -> {
                    ErrorDialogFragment.instance(270).show(childFragmentManager,"ALREADY_BUY_DOWNGRADE")
                }
                255 -> {
                    ErrorDialogFragment.instance(255).show(childFragmentManager,"OLD_ALREADY_BUY")
                }
                // Unlike the restore paths, these retries always use the signed call. With a bound
                // email the user confirms first through dialog 253; without one the retry runs at
                // once.
                273, 253 -> {
                    if (VpnDataStore.bindEmailSuccess()) {
                        val listener = object : ServerErrorDialog.ErrorListener {
                            override fun onErrorLeftClick(dialog: ServerErrorDialog) {
                                dialog.dismissAllowingStateLoss()
                            }

                            override fun onErrorRightClick(dialog: ServerErrorDialog) {
                                viewModel.purchaseBySign(true)
                                dialog.dismissAllowingStateLoss()
                            }
                        }
                        ServerErrorDialog.instance(listener, 253).show(childFragmentManager,"WildOrder")
                    }
                    else{
                        viewModel.purchaseBySign(true)
                    }
                }
                // Dialog 15 only informs the user; both buttons just close it.
                210 -> {
                    val dialog = ServerErrorDialog.instance(object : ServerErrorDialog.ErrorListener {
                        override fun onErrorLeftClick(dialog: ServerErrorDialog) {
                            dialog.dismissAllowingStateLoss()
                        }

                        override fun onErrorRightClick(dialog: ServerErrorDialog) {
                            dialog.dismissAllowingStateLoss()
                        }
                    }, 15)
                    dialog.show(childFragmentManager, "DialogDevicesLimit")
                }
                257 -> {
                    ErrorDialogFragment.instance(it!!).show(childFragmentManager,"WILD_NOT_BINDED")
                }
                275, 260 -> {
                    ErrorDialogFragment.instance(it!!).show(childFragmentManager,"OTHER_ALREADY_BUY")
                }
                205 -> {
                    ErrorDialogFragment.instance(it!!).show(childFragmentManager,"SERVER_PURCHASE_BIND_LOCKED")
                }
                // Refreshes the product list and shows server error 5, which uses this fragment's
                // FAQ and dismiss handlers.
                265 -> {
                    viewModel.updateProductsList()
                    val dialog = ServerErrorDialog.instance(this, 5)
                    dialog.show(childFragmentManager,"ServerError")
                }
                264 -> {
                    ErrorDialogFragment.instance(it!!).show(childFragmentManager,"PAYMENT_IN_PROGRESS")
                }
                400 -> {
                    ServerErrorDialog.instance(this, 5).show(childFragmentManager,"ServerError")
                }
                203 -> {
                    ErrorDialogFragment.instance(it!!).show(childFragmentManager,"REGISTERED_USER_ERROR")
                }
                // The existing purchase token is used only if the user confirms with the right
                // button, and it is sent with type 274.
                274 -> {
                    val listener = object : ServerErrorDialog.ErrorListener {
                        override fun onErrorLeftClick(dialog: ServerErrorDialog) {
                            dialog.dismissAllowingStateLoss()
                        }

                        override fun onErrorRightClick(dialog: ServerErrorDialog) {
                            val purchaseToken = VpnDataStore.purchaseInfo?.purchaseToken ?: ""
                            viewModel.sub(requireActivity(), productId, offerIdToken, purchaseToken, 274)
                            dialog.dismissAllowingStateLoss()
                        }
                    }
                    ServerErrorDialog.instance(listener, it!!).show(childFragmentManager,"Recover_GP_current")
                }
                // Also reached from startSubscribe, which posts 10012 itself when no offer token
                // is loaded.
                10012 -> {
                    ErrorDialogFragment.instance(it!!).show(childFragmentManager,"GOOGLE_SERVER_ERROR")
                }
                else -> {}
            }
        })
        // Google Play response codes raised while loading product details. ERROR and
        // DEVELOPER_ERROR share the server error dialog that has the FAQ button.
        viewModel.productDetailsResponseCode.observe(viewLifecycleOwner, Observer {
            if (it == -10000) {
                return@Observer
            }
            viewModel.productDetailsResponseCode.postValue(-10000)
            when(it) {
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                    ErrorDialogFragment.instance(10013).show(childFragmentManager,"GOOGLE_SERVICE_UNAVAILABLE")

                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    EventTracker.onPageEventView("SubCancel","source","gp")
                }
                BillingClient.BillingResponseCode.DEVELOPER_ERROR,
                BillingClient.BillingResponseCode.ERROR -> {
                    ServerErrorDialog.instance(this, 5).show(childFragmentManager,"GoogleError")

                }
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    ErrorDialogFragment.instance(10014).show(childFragmentManager,"GOOGLE_SERVICE_ITEM_ALREADY_OWNED")

                }
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                    Logger.e("google ITEM_NOT_OWNED >>>>>>>>>>>>>>>>>>")
                }

                else -> {}
            }
        })
        // Result of a restore attempt. The loading dialog is closed first, and each branch either
        // leaves the screen, shows an ErrorDialog with the code, or offers a retry as a restore.
        viewModel.restoreLiveData.observe(viewLifecycleOwner, Observer {
            if (it == -10000) {
                return@Observer
            }
            viewModel.restoreLiveData.postValue(-10000)
            Logger.e("LimitTimeSubGoogleFragment--"+"restoreLiveData返回的code:"+it)
            loadingDialog?.dismissAllowingStateLoss()
            when(it) {
                201 -> {
                    startActivity(Intent(context, MainActivity::class.java))
                    activity?.run {
                        ActivityStack.finishCurrentActivity(this)
                    }
                }
                -400 -> {
                    ErrorDialog.instance(it!!).show(childFragmentManager,"GOOGLE_SERVER_ERROR")

                }
                -300, 200 -> {
                    ErrorDialog.instance(it!!).show(childFragmentManager,"RESTORE_CHECK_PURCHASE_TOKEN_EMPTY")

                }
                202 -> {
                    ErrorDialog.instance(it!!).show(childFragmentManager,"RESTORE_CHECK_PAYMENT_FAILURE")

                }
                // With a bound email the user confirms the retry in a dialog; without one the
                // retry runs at once. Both cases choose the signed or unsigned call by whether a
                // token is stored.
                273, 253 -> {
                    val vpnDataStore = VpnDataStore
                    if (vpnDataStore.bindEmailSuccess()) {

                        val listener = object : RestoreDialog.RestoreListener {
                            override fun onRestoreLeftClick(dialog: RestoreDialog) {

                            }

                            override fun onRestoreRightClick(dialog: RestoreDialog) {
                                if (vpnDataStore.myToken.isEmpty()) {
                                    viewModel.purchaseWithoutSign(true)
                                } else {
                                    viewModel.purchaseBySign(true)
                                }
                            }
                        }
                        RestoreDialog.instance(listener, it!!).show(childFragmentManager, "RESTORE_CHECK_NEED_BIND")
                    }
                    else{
                        if (vpnDataStore.myToken.isEmpty()) {
                            viewModel.purchaseWithoutSign(true)
                        } else {
                            viewModel.purchaseBySign(true)
                        }
                    }
                }
                274 -> {
                    val listener = object : RestoreDialog.RestoreListener {
                        override fun onRestoreLeftClick(dialog: RestoreDialog) {

                        }

                        override fun onRestoreRightClick(dialog: RestoreDialog) {
                            if (VpnDataStore.myToken.isEmpty()) {
                                // The retry passes 274 as the type so verification knows the user
                                // chose to recover.
                                viewModel.purchaseWithoutSign(true, 274)
                            } else {
                                viewModel.purchaseBySign(true, 274)
                            }
                        }
                    }
                    RestoreDialog.instance(listener, it!!).show(childFragmentManager, "RESTORE_CHECK_RECOVER_GP_CURRENT")
                }
                // The left button retries with the call chosen by token, and the right button
                // always uses the signed call.
                223, 276 -> {
                    val listener = object : RestoreDialog.RestoreListener {
                        override fun onRestoreLeftClick(dialog: RestoreDialog) {
                            if (VpnDataStore.myToken.isEmpty()) {
                                viewModel.purchaseWithoutSign(true)
                            } else {
                                viewModel.purchaseBySign(true)
                            }
                        }

                        override fun onRestoreRightClick(dialog: RestoreDialog) {
                            viewModel.purchaseBySign(true)
                        }
                    }
                    RestoreDialog.instance(listener, it!!).show(childFragmentManager, "RESTORE_CHECK_SWITCH_ANOTHER_VIP")
                }
                257 -> {
                    ErrorDialog.instance(it!!).show(childFragmentManager,"WILD_NOT_BINDED")
                }
                203 -> {
                    ErrorDialog.instance(it!!).show(childFragmentManager,"RESTORE_CHECK_BIND_OLD_USER")

                }
                // Refreshes the product list before offering the retry dialog.
                265 -> {
                    viewModel.updateProductsList()
                    val listener = object : RestoreDialog.RestoreListener {
                        override fun onRestoreLeftClick(dialog: RestoreDialog) {

                        }

                        override fun onRestoreRightClick(dialog: RestoreDialog) {
                            if (VpnDataStore.myToken.isEmpty()) {
                                viewModel.purchaseWithoutSign(true)
                            } else {
                                viewModel.purchaseBySign(true)
                            }
                        }
                    }
                    val dialog = RestoreDialog.instance(listener, it!!)
                    dialog.show(childFragmentManager,"ServerError")
                }
                -200 -> {
                    val listener = object : RestoreDialog.RestoreListener {
                        override fun onRestoreLeftClick(dialog: RestoreDialog) {

                        }

                        override fun onRestoreRightClick(dialog: RestoreDialog) {
                            if (VpnDataStore.myToken.isEmpty()) {
                                viewModel.purchaseWithoutSign(true)
                            } else {
                                viewModel.purchaseBySign(true)
                            }
                        }
                    }
                    val dialog = RestoreDialog.instance(listener, it!!)
                    dialog.show(childFragmentManager,"ServerError")
                }
                else -> {}
            }
        })
    }

    /**
     * Checks the network first. Offline, it shows dialog 1 and returns before any loading dialog
     * or purchase. The dialog's OK handler dismisses loadingDialog, which may still be null.
     */
    private fun startSubscribe() {
        if (ConnectivityMonitor.hasOutboundNetwork()) {
            EventTracker.onPageEventView("Sub_Act_SubPlanPage", "Source", "gp")
        } else {
            val dialogNoNetWork =
                ErrorDialogFragment.instance(1, object : ErrorDialogFragment.OkClickListener {
                    override fun onOKClick(dialog: ErrorDialogFragment) {
                        loadingDialog?.dismiss()
                    }

                })
            dialogNoNetWork.show(childFragmentManager, "DialogNoNetWork")
            return
        }
        // Reuses the loading dialog only while it is still added; otherwise a new one is created
        // and shown with amount 0. This keeps taps in quick succession from stacking loading
        // dialogs.
        var loadingFragment = loadingDialog?.takeIf { it.isAdded } ?: LoadingDialog.instance()
        if (!loadingFragment.isAdded) {
            loadingFragment.amount = 0F
            loadingFragment.show(childFragmentManager, LoadingDialog.TAG)
        }
        loadingDialog = loadingFragment

        val isShowFree = viewModel.getMetroQuarterDetailInfo()?.showFreeTips ?: false

        // An empty offer token means the details are not loaded. The list is refreshed and 10012
        // is posted so the checkGoogle observer shows the error and closes the loading dialog.
        if (offerIdToken.isNullOrEmpty() || productId.isNullOrEmpty()) {
            viewModel.updateProductsList()
            viewModel.checkGoogle.postValue(10012)
            return
        }
        // Tracking runs after the purchase request has been made, with the free-tips flag read
        // before the token check.
        viewModel.clickFromSubscribeGp(activity, productId, offerIdToken)
        EventTracker.onShowPayPageEventView(productId, isShowFree)
    }

    /**
     * Copies the quarterly product details into fields and texts. If the details are null, the
     * token and trial become empty, the discount text becomes null and the prices are formatted
     * with empty strings.
     */
    fun bindProductDetails() {
        val googleSubListStoreProducts = viewModel.getMetroQuarterDetailInfo()
        offerIdToken = googleSubListStoreProducts?.offerIdToken ?: ""
        freeTrialPeriod = if (googleSubListStoreProducts?.showFreeTips == true) googleSubListStoreProducts.freeTrial ?: "" else ""
        // Only the percent sign is removed from the saving. Example: "20%" becomes "20".
        binding.tvDiscount.text = googleSubListStoreProducts?.save?.replace("%", "")
        binding.tvSub.text = String.format(getString(R.string.home_count_down_timer_total_price), googleSubListStoreProducts?.totalPrice ?: "")
        binding.tvPercent.text = String.format(getString(R.string.home_count_down_timer_per_month_price), googleSubListStoreProducts?.perMonthPrice ?: "")
        Logger.e("freeTrialDays:" + googleSubListStoreProducts?.freeTrial + "---isShowFree:" + googleSubListStoreProducts?.showFreeTips)
        // With no free trial the plain subscribe label is used; otherwise the trial period string
        // is put into the trial label.
        if (freeTrialPeriod.isEmpty()) {
            binding.tvProtocol.text = this.getText(R.string.subscribe_btn)
        }
        else {
            binding.tvProtocol.text = String.format(getString(R.string.subscribe_start_trial), freeTrialPeriod)
        }
    }
}
