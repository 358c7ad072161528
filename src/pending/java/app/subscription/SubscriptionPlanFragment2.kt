/*
 * Shows one subscription plan's price card, a countdown bar and a terms line with two links, and
 * starts that plan's purchase. initViews fills the texts from the stored plan list, which also
 * sets offerId, then wires the clicks, subscribes to LiveData and adds one-shot layout listeners.
 * A purchase tap shows a wait dialog and asks PayViewModel for either a pay URL or a status check.
 * The statusCode observer then sends each code to another view-model call or to a dialog. Every
 * view-model call passes the offerId found during price setup.
 */
package app.subscription

import android.content.Intent
import android.graphics.Color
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

import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import com.beldera.security.vpn.view.html.activity.HtmlActivity
import com.beldera.security.vpn.view.html.activity.SubHtmlActivity
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity

import app.ads.AppUtils
import tracking.EventTracker
import app.billing.PaypalSubListStoreProduct
import app.billing2.NetworkMonitor
import app.account2.PayViewModel
import app.databinding.DetailBinding
import logging.Logger
import app.prefs.VpnSettings
import app.util.ColorCompat

import ui.base.ActivityStack
import ui.base.BaseFragment
import ui.dialog.MessageDialogFragment
import ui.dialog.StatusDialog
import ui.dialog.WaitDialogFragment

import xyz.security.vpn.android.metro.R

/**
 * Implements StatusDialog.Listener so the error dialog built in the failed observer can call back
 * into onPrimaryClick and onSecondaryClick.
 */
class SubscriptionPlanFragment2 : BaseFragment<DetailBinding>(R.layout.cg),
    StatusDialog.Listener {


    /**
     * Null until the first purchase tap. It is reused while still showing and dismissed by the
     * observers once a URL, a failure or a final status arrives.
     */
    private var loadingDialog: WaitDialogFragment? = null

    /**
     * Scoped to the host activity, so LiveData here can already hold a value when the fragment
     * starts observing.
     */
    private val viewModel: PayViewModel by activityViewModels { viewModelFactory }
    /**
     * Cached from the included bar in initViews; the countdown observer reloads any of the three
     * that is null.
     */
    private var countdownDaysView: TextView? = null
    private var countdownHoursView: TextView? = null
    private var countdownMinutesView: TextView? = null
    /**
     * Matched against each stored product's productId and also sent to the tracker.
     */
    private val productId = "xyz.metrovpn.quarterly"
    /**
     * Set only by getQuarterProductInfo; it stays empty when no product matches, and that empty
     * string is then passed to every view-model call.
     */
    private var offerId: String = ""
    /**
     * Empty means the plan has no trial; it chooses the addressView text and the tracker's trial
     * flag.
     */
    private var trialDays: String = ""



    override fun initData() {}

    override fun initViews() {
        // Falls back to the app context when the fragment is not attached.
        val context = this.context ?: VpnRepository.appContext
        // Six gradient stops, with the last two equal so the lower part of the card is one flat
        // color.
        val colorList = intArrayOf(
            ColorCompat.getColor(context, R.color.dp),
            ColorCompat.getColor(context, R.color.dm),
            ColorCompat.getColor(context, R.color.dn),
            ColorCompat.getColor(context, R.color.jy),
            ColorCompat.getColor(context, R.color.dl),
            ColorCompat.getColor(context, R.color.dl)
        )
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorList)
        binding.cardLayout.background = gradientDrawable
        countdownDaysView = binding.includedBar.countdownDays
        countdownHoursView = binding.includedBar.countdownHours
        countdownMinutesView = binding.includedBar.countdownMinutes
        // Must run before any purchase tap, because it is what fills offerId.
        updatePriceTexts()

        binding.bodyGroup.setOnClickListener {
            activity?.let { ActivityStack.closeSameActivity(it) }
        }

        binding.linkView.setOnClickListener {
             startActivity( Intent(this@SubscriptionPlanFragment2.context ?: it.context, SubscriptionActivity::class.java).putExtra("KEY_SUB_FROM_TYPE", 4))
        }

        binding.headerGroup.setOnClickListener { startPurchase() }
        observeViewModel()
        setupLayoutAdjustment()
    }

    private fun updatePriceTexts() {
        val productData = getQuarterProductInfo()
        trialDays = productData?.freeTrial ?: ""
        // Percent signs are stripped, so a save value of "30%" shows as "30"; a null product shows
        // an empty title.
        val textSave = productData?.save?.replace("%", "") ?: ""
        binding.titleView.text = textSave
        // A null product or price is formatted as an empty string instead of failing.
        binding.noteView.text = String.format(getString(R.string.fy), productData?.totalPrice ?: "")
        binding.nameView.text = String.format(getString(R.string.fw), productData?.perMonthPrice ?: "")
        Logger.debug("freeTrialDays:" + productData?.freeTrial)
        if (trialDays.isEmpty()) {
            binding.addressView.text = getText(R.string.vg)
        } else {
            binding.addressView.text = String.format(getString(R.string.vl), trialDays)
        }
    }

    private fun setupTermsSpans() {
        val spannableString = SpannableStringBuilder().apply {
            val part1 = getString(R.string.u3)
            val part2 = getString(R.string.u4)
            val and = getString(R.string.a_)
            val privacy = getString(R.string.vp)
            val policy = getString(R.string.nu)
            append(part1)
            // The width is only valid after layout, which is why this method runs from phoneView's
            // global layout listener.
            val containerWidth = binding.phoneView.width
            val rect = Rect()
            var currentWidth: Int
            // If part1 fits but part1 plus privacy does not, a newline is added so the first link
            // starts on a fresh line. With a 600 px width, part1 at 400 px and both at 680 px, the
            // break is added. If part1 alone is already wider than the view, none is added.
            TextPaint().let { paint ->
                paint.textSize = binding.phoneView.textSize
                paint.getTextBounds(part1, 0, part1.length, rect)
                currentWidth = rect.width()
                if (currentWidth < containerWidth) {
                    paint.getTextBounds(part1 + privacy, 0, part1.length + privacy.length, rect)
                    if (rect.width() > containerWidth) {
                        append("\n")
                    }
                }
            }
            // Taken after the optional newline, so both span ranges already count it.
            val privacyStart = length
            append(privacy).append(and).append(policy).append(part2)
            // This span covers only the policy text. With privacyStart 20, privacy 14 chars and
            // "and" 5 chars, a 12-char policy spans 39 to 51.
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, HtmlActivity::class.java)
                    val url = "https://service.example/privacy.html"
                    intent.putExtra("KEY_HTML_URL", url)
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Link text gets a fixed color and no underline.
                    ds.color = Color.parseColor("#63D4FF")
                    ds.isUnderlineText = false
                }
            }, privacyStart + privacy.length + and.length, privacyStart + privacy.length + and.length + policy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // This span covers the privacy text, from privacyStart up to privacyStart plus
            // privacy.length.
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, HtmlActivity::class.java)
                    val url = "https://service.example/tos.html"
                    intent.putExtra("KEY_HTML_URL", url)
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#63D4FF")
                    ds.isUnderlineText = false
                }
            }, privacyStart, privacyStart + privacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        }
        binding.phoneView.text = spannableString
        // Without LinkMovementMethod the ClickableSpan onClick handlers never receive taps.
        binding.phoneView.movementMethod = LinkMovementMethod.getInstance()
    }


    private fun observeViewModel() {
        // The value is in seconds, and negative values are ignored. For example 90061 seconds is
        // passed on as 90061000 ms.
        VpnRepository.countLiveData2.observe(this) { seconds ->
            if (seconds >= 0) {
                // The views are read again from the binding if the cached fields are null, so the
                // !! below has a value.
                if (countdownDaysView == null) {
                    countdownDaysView = binding.includedBar.countdownDays
                }
                if (countdownHoursView == null) {
                    countdownHoursView = binding.includedBar.countdownHours
                }
                if (countdownMinutesView == null) {
                    countdownMinutesView = binding.includedBar.countdownMinutes
                }
                AppUtils.showCountdownTexts(
                    1000L * seconds,
                    countdownDaysView!!,
                    countdownHoursView!!,
                    countdownMinutesView!!
                )
            }
        }


        // Each URL that arrives closes the wait dialog and opens the page in SubHtmlActivity.
        viewModel.url.observe(viewLifecycleOwner) { url ->
            loadingDialog?.dismiss()
            startActivity(
                Intent(requireContext(), SubHtmlActivity::class.java).putExtra(
                    "KEY_HTML_URL",
                    url
                )
            )
        }

        // Only true acts: the wait dialog closes and StatusDialog type 5 opens with this fragment
        // as its listener.
        viewModel.failed.observe(viewLifecycleOwner) { hasError->
            if (hasError) {
                loadingDialog?.dismiss()
                val dialog = StatusDialog.create(this, 5)
                dialog.show(childFragmentManager, "PaypalError")
            }
        }
        viewModel.statusCode.observe(viewLifecycleOwner) { status ->
            if (status == null) return@observe
            when (status) {
                // These codes keep the wait dialog up and ask for the pay result for the same
                // offerId; the next answer comes back through statusCode again.
                252, 254,
                263->
                    viewModel.fetchPayResult(offerId)

                255 -> {
                    loadingDialog?.dismiss()
                    // Returns without a dialog when the fragment has no activity.
                    val fragmentManager = activity?.supportFragmentManager ?: return@observe //包含销毁
                    val dialog = MessageDialogFragment.newInstance(status)
                    dialog.show(fragmentManager, "OLD_ALREADY_BUY")
                }
                275,
                260->{
                    loadingDialog?.dismiss()
                    val fragmentManager = activity?.supportFragmentManager ?: return@observe //包含销毁
                    val dialog = MessageDialogFragment.newInstance(status)
                    dialog.show(fragmentManager, "OTHER_ALREADY_BUY")
                }
                // The new pay URL comes back through the url observer, which closes the wait
                // dialog.
                261 -> viewModel.fetchPayUrlWithStatus(offerId)
                // postValue hands off to the failed observer, which closes the wait dialog and
                // shows the error dialog. Codes not listed here leave the wait dialog showing.
                265 -> viewModel.failed.postValue(true)
                264 -> {
                    loadingDialog?.dismiss()
                    val fragmentManager = activity?.supportFragmentManager ?: return@observe //包含销毁
                    val dialog = MessageDialogFragment.newInstance(status)
                    dialog.show(fragmentManager, "PAYMENT_IN_PROGRESS")
                }
            }
        }
    }

    override fun onPrimaryClick(dialog: StatusDialog) {
        dialog.dismiss()
    }

    // ✅ 副按钮：跳转客服
    override fun onSecondaryClick(dialog: StatusDialog) {
         // Opens the FAQ screen; unlike onPrimaryClick it leaves the dialog open.
         startActivity(Intent(activity, FAQActivity::class.java))
    }

    private fun startPurchase() {
        // When offline no request is sent; the message dialog's action only dismisses any wait
        // dialog already stored.
        if (!NetworkMonitor.isAvailable()) {
            val dialog = MessageDialogFragment.newInstance(
                1,
                object : MessageDialogFragment.Listener {
                    override fun onAction(dialog: MessageDialogFragment) {
                        loadingDialog?.dismiss()
                    }
                }
            )
            dialog.show(childFragmentManager, "DialogNoNetWork")
            return
        }
        // A wait dialog that is still showing is reused; otherwise a new one is shown with no
        // dimming.
        val waitDialog = loadingDialog?.takeIf { it.isShowing() } ?: WaitDialogFragment.newInstance().apply {
            if (isShowing().not()) {
                setDimAmount(0f)
                show(childFragmentManager, WaitDialogFragment.tagName)
            }
        }
        loadingDialog = waitDialog
        EventTracker.onPageEventView("Sub_Act_SubPlanPage", "Source", "web")
        // With no stored token a pay URL is requested right away; otherwise the status check
        // replies through statusCode.
        if (VpnRepository.getStoredToken().isEmpty()) {
            viewModel.fetchPayUrl(offerId)
        } else {
            viewModel.checkPayStatus(offerId)
        }
        // Records the product and whether it has a trial.
        EventTracker.onShowPayPageEventView(productId, trialDays.isNotEmpty())
    }

    private fun setupLayoutAdjustment() {
        binding.cardLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first callback so the margins are shifted
                // only once; otherwise each new layout pass would add them again.
                if (binding.cardLayout.viewTreeObserver.isAlive) {
                    binding.cardLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                val cardHeight = binding.cardLayout.bottom
                val textHeight = binding.phoneView.bottom
                // The gap between the bottom of phoneView and the bottom of the card.
                val yDiff: Int = cardHeight - textHeight
                if (yDiff > 0) {
                    val context = this@SubscriptionPlanFragment2.context ?: VpnRepository.appContext
                    // A gap under 5 dp all goes onto phoneView's top margin. A larger gap is split
                    // by integer division among five views: a gap of 103 px adds 20 px to each,
                    // and the remaining 3 px are dropped.
                    if (yDiff < AppUtils.dipToPxInt(context, 5f)) {
                        (binding.phoneView.layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin += yDiff
                            binding.phoneView.layoutParams = this
                        }
                    } else {
                        val diff = yDiff /5
                        (binding.phoneView.layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin += diff
                            binding.phoneView.layoutParams = this
                        }
                        (binding.iconTwo.layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin += diff
                            binding.iconTwo.layoutParams = this
                        }
                        (binding.iconOne.layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin += diff
                            binding.iconOne.layoutParams = this
                        }
                        (binding.noteView.layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin += diff
                            binding.noteView.layoutParams = this
                        }
                        (binding.headerGroup.layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin += diff
                            binding.headerGroup.layoutParams = this
                        }
                    }
                }
            }
        })

        // Builds the terms spans once, after phoneView has a measured width.
        binding.phoneView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (binding.phoneView.viewTreeObserver.isAlive) {
                    binding.phoneView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                setupTermsSpans()
            }
        })
    }

    private fun getQuarterProductInfo(): PaypalSubListStoreProduct? {
        // Precondition: products must be non-null, or the !! throws.
        val productList = VpnSettings.payPalPlanList.products!!
        // 遍历所有订阅产品，找到 productId 匹配季度订阅的产品
        productList.forEach { product->
            Logger.debug("getMetroQuarterDetailInfo--value.productId:" + product.productId)
           // The first match wins and sets offerId as a side effect, empty if its planId is null.
           // If nothing matches, the method returns null and leaves offerId unchanged.
           if (product.productId == productId){
               offerId = product.planId ?: ""
               return product
           }
        }
        return null
    }
}
