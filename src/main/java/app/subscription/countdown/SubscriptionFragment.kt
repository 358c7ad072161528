/*
 * Drives a subscription screen that lists PayPal plans, starts a purchase and loops a three-page
 * header animation. initView fills the plan grid from stored settings and asks the view model for
 * a fresh list. Observers wired in observeViewModel then rebuild the grid, open the payment page
 * or show error dialogs. productId is the selected plan that both grid taps and purchase calls
 * read. The header runs page one's three flag stages, then the device page, then the platform
 * page, each step started from an animation end callback or a delayed coroutine; stopAnimations
 * clears isActive so every step's isViewReady check ends the cycle.
 */
package app.subscription.countdown

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import account.PaymentViewModel
import app.activity.BaseBindingFragment
import tracking.EventTracker
import app.common.CommonUtils
import app.databinding.FragmentSubscriptionBinding
import app.servers.ConnectivityMonitor
import app.settings.AppSettings
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.account.activity.AccountSettingActivity
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import com.beldera.security.vpn.view.html.activity.HtmlActivity
import com.beldera.security.vpn.view.html.activity.SubHtmlActivity
import com.beldera.security.vpn.view.sign.activity.SignActivity
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import config.AppConfig
import app.binding.model.PlanItem as PaypalProductItem
import dialog.ErrorDialog
import dialog.ServerErrorDialog
import dialog.ErrorDialogFragment
import dialog.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.security.vpn.android.metro.R

/**
 * Fragment bound to the subscription layout; it also receives the button clicks of the
 * ServerErrorDialog it opens when a payment URL request fails.
 */
class SubscriptionFragment :
    BaseBindingFragment<FragmentSubscriptionBinding>(R.layout.fragment_subscription),
    ServerErrorDialog.ErrorListener {

    /**
     * View model scoped to this fragment; its LiveData carry the plan list flag, the payment URL,
     * the subscription check code and the URL error flag.
     */
    private val viewModel: PaymentViewModel by viewModels { viewModelFactory }

    /**
     * Kept so the observers can dismiss the loading dialog that startPaypalPurchase showed; it
     * stays null until the first purchase attempt, and the null-safe calls do nothing before that.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Plan chosen for purchase. buildProductList sets both fields to the yearly plan and a grid
     * tap overwrites them; startPaypalPurchase and checkPaypal send productId to the view model.
     */
    private var productTitle: String = ""
    private var productId: String = ""
    var pageFrom: Int = 0
    /**
     * Grid position last tapped; it starts at 1, so a tap on position 1 is ignored until another
     * item has been tapped.
     */
    private var selectedPosition: Int = 1

    /**
     * Cleared by stopAnimations and read by isViewReady, which every stage of the header cycle
     * checks before touching views.
     */
    private var isActive: Boolean = true

    // two rows of six flags on the first animation page
    var flagViews: Array<Array<ImageView>>? = null

    companion object {
        /**
         * Creates the fragment and stores pageFrom directly on the new instance.
         */
        fun instance(pageFrom: Int): SubscriptionFragment {
            val fragment = SubscriptionFragment()
            fragment.pageFrom = pageFrom
            return fragment
        }
    }

    /**
     * Fades out one header page and shrinks it toward its centre over 800 ms, then hides it and
     * starts the next page. Index 2 closes page one and opens the device page, 3 closes that and
     * opens the platform page, and 4 closes that and restarts page one, so the three pages loop.
     * Any other index builds the set but starts it on no view, so nothing follows. The default 2
     * is what startThirdFlagsStage uses.
     */
    fun showFadeOutAndScaleAnima(index: Int = 2) {
        if (isViewReady()) {
            val alphaAnim = AlphaAnimation(1f, 0f)
            // Scales both axes from 1 to 0 around the view's own midpoint (0.5 of its width and
            // height), so the page collapses toward its centre while the alpha part fades it.
            val scaleAnim = ScaleAnimation(
                1f,
                0f,
                1f,
                0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            // true makes the alpha and scale share the set's interpolator, and the duration set on
            // the set is pushed down to both children.
            val animaSet = AnimationSet(true)
            animaSet.addAnimation(alphaAnim)
            animaSet.addAnimation(scaleAnim)
            animaSet.duration = 800
            animaSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // hide the page that faded out and start the next one
                    when (index) {
                        2 -> {
                            binding.header.anima1.clAnima1.visibility = View.GONE
                            startShowMultiDevicesAnima()
                        }
                        3 -> {
                            binding.header.anima2.clAnima2.visibility = View.GONE
                            startShowMultiPlatform()
                        }
                        4 -> {
                            binding.header.anima3.clAnima3.visibility = View.GONE
                            startShowFirstPageAnima()
                        }
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            when (index) {
                // Leaving page one also dismisses the intro banner, which startTitleAnima filled
                // with the first intro text and the device page refills with the second.
                2 -> {
                    binding.header.anima1.clAnima1.startAnimation(animaSet)
                    binding.header.introBanner.dismiss()
                }
                3 -> {
                    binding.header.anima2.clAnima2.startAnimation(animaSet)
                }
                4 -> {
                    binding.header.anima3.clAnima3.startAnimation(animaSet)
                }
            }
        }
    }

    /**
     * Only wires the observers; the plan list request itself is sent from initView.
     */
    override fun initData() {
        observeViewModel()
    }

    /**
     * Builds the static parts of the screen, fills the plan grid from the list stored in
     * AppSettings, and starts the first header page. The grid is refilled when the view model
     * reports a new list.
     */
    override fun initView() {
        // Falls back to the app-wide context held by VpnDataStore when the fragment is detached,
        // so the colour lookups still resolve.
        val ctx = context ?: VpnDataStore.context
        // Six colours spread evenly from the top to the bottom of the card background.
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                ContextCompat.getColor(ctx, R.color.subscribe_bg_1),
                ContextCompat.getColor(ctx, R.color.subscribe_bg_2),
                ContextCompat.getColor(ctx, R.color.subscribe_bg_3),
                ContextCompat.getColor(ctx, R.color.subscribe_bg_4),
                ContextCompat.getColor(ctx, R.color.subscribe_bg_5),
                ContextCompat.getColor(ctx, R.color.subscribe_bg_6),
            )
        )
        binding.cardContainer.background = gradient

        // The sign-in row shows only while no token is stored; an empty token also makes
        // startPaypalPurchase take the path without a subscription check.
        binding.layoutToLogin.visibility =
            if (VpnDataStore.getMyToken().isEmpty()) View.VISIBLE else View.GONE

        // The answer arrives through the paypalSubList observer, which rebuilds the grid only when
        // the posted flag is true.
        viewModel.getSkuIdListFromMetroByPayPal()

        // Adjust divider height based on card container's bottom to protocol text's bottom distance
        binding.cardContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Runs once, after the first layout pass, when the bottoms are known. Removing itself
            // matters because the margins below are added with +=, so each extra pass would push
            // the list and button further down.
            override fun onGlobalLayout() {
                if (binding.cardContainer.viewTreeObserver.isAlive) {
                    binding.cardContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                // gap between the card container's bottom and the protocol text's bottom
                val dividerHeight =
                    binding.cardContainer.bottom - binding.protocolText.bottom
                // Worked case: a card bottom of 1400 px and a protocol text bottom of 1200 px give
                // a 200 px gap. If that is at least 4 dp, the margin is 50 px; it becomes the
                // divider height and the card row's top margin, and it is added to the list's and
                // button's top margins. A gap under 4 dp becomes the divider height alone, and a
                // zero or negative gap changes nothing.
                if (dividerHeight > 0) {
                    // Dynamic adjustment: if gap < 4dp, use gap directly; otherwise use gap/4 as margin
                    if (dividerHeight < CommonUtils.dpToPx(context ?: VpnDataStore.context, 4f)) {
                        // Gap is very small, use gap directly as divider height
                        val params = binding.divider.layoutParams
                        params.height = dividerHeight
                        binding.divider.layoutParams = params
                        return
                    }
                    val margin = dividerHeight / 4
                    val dividerParams = binding.divider.layoutParams
                    dividerParams.height = margin
                    binding.divider.layoutParams = dividerParams

                    // The casts need the card row to sit in a FrameLayout and the list and button
                    // in a ConstraintLayout; any other parent throws ClassCastException here.
                    val cardRowParams = binding.cardRow.layoutParams as FrameLayout.LayoutParams
                    cardRowParams.topMargin = margin
                    binding.cardRow.layoutParams = cardRowParams
                    val listParams = binding.rvSubItems.layoutParams as ConstraintLayout.LayoutParams
                    listParams.topMargin += margin
                    binding.rvSubItems.layoutParams = listParams
                    val subParams = binding.btnToSub.layoutParams as ConstraintLayout.LayoutParams
                    subParams.topMargin += margin
                    binding.btnToSub.layoutParams = subParams
                }
            }
        })

        binding.lyClose.setOnceClick { onCloseClick(it) }
        binding.btnToSub.setOnceClick { onSubClick(it) }
        binding.btnToRestore.setOnceClick { onRestoreClick(it) }
        binding.btnToLogin.setOnceClick { onLoginClick(it) }
        binding.clFreeTrialTip.visibility = View.GONE
        binding.ivNoPayment.visibility = View.GONE
        binding.tvNoPayment.visibility = View.GONE
        // Plain text shown until setupProtocolText, which runs after the view has a width,
        // replaces it with the linked version.
        binding.protocolText.text = getText(R.string.sub_tv_bottom_protocol)

        // Two columns, so the monthly and yearly items share one row.
        binding.rvSubItems.layoutManager = GridLayoutManager(context, 2)
        // dividerSpace, addType and models are BRV helpers: each PaypalProductItem is bound to
        // sub_paypal_list_item, and assigning models replaces the whole list.
        binding.rvSubItems.dividerSpace(0).setup {
            addType<PaypalProductItem>(R.layout.sub_paypal_list_item)
            onClick(R.id.item) {
                // Repeat taps on the selected item return early, so the plan and the tracked event
                // are not updated twice.
                if (selectedPosition == adapterPosition) return@onClick
                selectedPosition = adapterPosition
                // The cast relies on every model being a PaypalProductItem, which holds because
                // buildProductList is the only source of models.
                val model = models?.get(adapterPosition) as PaypalProductItem
                productTitle = model.title
                productId = model.productId

                // Single selection: every other item is unchecked and this one checked, then all
                // rows are rebound so each shows its new state.
                models?.forEach { item ->
                    item as PaypalProductItem
                    if (model != item) {
                        item.checked = false
                    }
                }

                model.checked = true
                notifyItemRangeChanged(0, binding.rvSubItems.bindingAdapter.itemCount)

                EventTracker.onPageEventView("Select_Plan_SubPlanPage", "source", "web")
            }
        }.models = buildProductList()

        // Starts the header cycle; prepareFirstPageAnima describes the order of hand-offs.
        prepareFirstPageAnima()
    }

    /**
     * Closing is delegated to the hosting SubscriptionActivity; the cast throws if this fragment
     * is hosted by another activity.
     */
    private fun onCloseClick(v: View) {
        (requireActivity() as SubscriptionActivity).closeBtn()
    }

    /**
     * Without an outbound network it shows the no-network dialog, whose retry action calls this
     * method again with the subscribe button, so the check repeats on each retry.
     */
    private fun onSubClick(v: View) {
        if (!ConnectivityMonitor.hasOutboundNetwork()) {
            val errorDialog = ErrorDialogFragment.instance(1, { onSubClick(binding.btnToSub) })
            errorDialog.show(childFragmentManager, "DialogNoNetWork")
            return
        }
        EventTracker.onPageEventView("Sub_Act_SubPlanPage", "Source", "web")
        startPaypalPurchase()
    }

    /**
     * Opens account settings with the page_from extra set to restore_setting.
     */
    private fun onRestoreClick(v: View) {
        EventTracker.onPageEventView("NSubPlanPage_Restore_btn", "Source", "web")
        val intent = Intent(requireContext(), AccountSettingActivity::class.java)
        intent.putExtra("page_from", "restore_setting")
        startActivity(intent)
    }

    /**
     * Logs two page events, then opens the sign-in screen with sign type 1.
     */
    private fun onLoginClick(v: View) {
        EventTracker.onPageEventView("Login_btn_NSubPlanPage")
        EventTracker.onPageEventView("NLoginPage_View", "SubPlanPage")
        val intent = Intent(requireActivity(), SignActivity::class.java)
        intent.putExtra("KEY_SIGN_TYPE", 1)
        startActivity(intent)
    }

    /**
     * Turns the stored PayPal product list into grid items. The yearly and monthly products become
     * items, the quarterly one only starts a price sync, and any other id is skipped. The !! calls
     * throw if the stored list or a needed field of a matching product is null. After an optional
     * reverse, the item at index 1 gets twelve monthly prices as its original price.
     */
    private fun buildProductList(): List<PaypalProductItem> {
        val subListByPaypal = AppSettings.getSubListByPaypal()
        val tempList = ArrayList<PaypalProductItem>()
        var oldPrice = 0f
        for (products in subListByPaypal.itsPaypalSubListStoreProducts!!) {
            // Matching is by exact product id string; a product with any other id contributes
            // nothing.
            when (products.productId) {
                "xyz.metrovpn.quarterly" -> {
                    // the quarterly plan is not listed
                    launch { priceSyncTask(products) }
                }

                "xyz.metrovpn.yearly" -> {
                    // The yearly item is built checked, so it starts selected. Its save and
                    // free-trial texts go through the string templates only when non-empty;
                    // otherwise the item gets an empty string.
                    tempList.add(
                        PaypalProductItem(
                            true,
                            products.perMonthPrice!!,
                            products.title!!,
                            1,
                            products.totalPrice!!,
                            products.firstTermPrice!!,
                            products.planId!!,
                            1,
                            if (products.save!! != "") requireContext().resources.getString(
                                R.string.wel_tv_dialog_save,
                                products.save!!
                            ) else "",
                            if (products.freeTrial!! != "") requireContext().resources.getString(
                                R.string.wel_tv_dialog_free,
                                products.freeTrial!!
                            ) else "",
                            0
                        )
                    )

                    // Makes the yearly plan the default purchase, matching its checked state; if
                    // the list holds several yearly entries, the last one wins.
                    productTitle = products.title!!
                    productId = products.planId!!
                }

                "xyz.metrovpn.monthly" -> {
                    // The monthly item starts unchecked and carries its save text as given,
                    // without the template.
                    tempList.add(
                        PaypalProductItem(
                            false,
                            products.perMonthPrice!!,
                            products.title!!,
                            0,
                            products.totalPrice!!,
                            products.firstTermPrice!!,
                            products.planId!!,
                            2,
                            products.save!!,
                            if (products.freeTrial!! != "") requireContext().resources.getString(
                                R.string.wel_tv_dialog_free,
                                products.freeTrial!!
                            ) else "",
                            0
                        )
                    )

                    // Strips the dollar sign and multiplies by 12, so a total of "$9.99" gives
                    // about 119.88. A value that does not parse leaves oldPrice at 0, and then no
                    // original price is shown.
                    try {
                        oldPrice = products.totalPrice!!.replace("$", "").toFloat() * 12
                    } catch (e: Exception) {
                    }
                }
            }
        }

        // An empty list is returned unchanged.
        if (tempList.size > 0) {
            // Reverses the list when the first item's productId differs from the monthly id
            // string; with two items, this swaps which one sits at index 1.
            if (tempList[0].productId != "xyz.metrovpn.monthly") {
                tempList.reverse()
            }

            // the yearly plan shows twelve monthly prices as its original price
            if (oldPrice > 0f && tempList.size > 1) {
                tempList[1].firstTermPrice = "\$$oldPrice"
                tempList[1].showOriginPrice = true
            }
        }
        return tempList
    }

    /**
     * Builds the footer sentence from the first text, the terms link, the joining word, the
     * privacy link and the closing text; each link opens its page under AppConfig.siteUrl in
     * HtmlActivity. It needs protocolText's measured width, which is why it runs only from a
     * global layout listener. At width 0 the first fit test fails, and no line break is ever
     * inserted.
     */
    private fun setupProtocolText() {
        val fullText = SpannableStringBuilder()
        val tvPaypalText1 = getString(R.string.sub_tv_bottom_protocol_1)
        val tvPaypalText2 = getString(R.string.sub_tv_bottom_protocol_2)
        val and = getString(R.string.and)
        val sc = getString(R.string.terms_of_service)
        val pr = getString(R.string.privacy_policy)
        fullText.append(tvPaypalText1)
        val currentWidth = binding.protocolText.width
        // break the line before the terms link when it would not fit behind the first part
        val bounds = Rect()
        // Measures with a TextPaint at the view's own text size, so the widths compare directly
        // with protocolText's pixel width.
        val paint: Paint = TextPaint()
        paint.textSize = binding.protocolText.textSize
        paint.getTextBounds(tvPaypalText1, 0, tvPaypalText1.length, bounds)
        // A newline goes in only when the first part fits on its own but the first part plus the
        // terms text does not, so the terms link starts on its own line instead of wrapping after
        // the first part.
        if (bounds.width() < currentWidth) {
            val firstLine = tvPaypalText1 + sc
            paint.getTextBounds(firstLine, 0, firstLine.length, bounds)
            if (bounds.width() > currentWidth) {
                fullText.append("\n")
            }
        }
        // Taken after the optional newline so the span offsets land on the link texts and not one
        // character early.
        val scStart = fullText.length
        // Span ranges below: with scStart 30, a 16-character terms text and a 5-character joining
        // word, the terms span covers 30 to 46, and the privacy span starts at 51 and runs for the
        // privacy text's length.
        fullText.append(sc).append(and).append(pr).append(tvPaypalText2)
        // Apply click spans
        fullText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, HtmlActivity::class.java)
                intent.putExtra("KEY_HTML_URL", AppConfig.siteUrl + "privacy.html")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Links are drawn in the button colour without an underline.
                ds.color = resources.getColor(R.color.bg_btn)
                ds.isUnderlineText = false
            }
        }, scStart + sc.length + and.length,
            scStart + sc.length + and.length + pr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        fullText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, HtmlActivity::class.java)
                intent.putExtra("KEY_HTML_URL", AppConfig.siteUrl + "tos.html")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.bg_btn)
                ds.isUnderlineText = false
            }
        }, scStart, scStart + sc.length, 1)
        binding.protocolText.text = fullText
        // LinkMovementMethod is what makes the ClickableSpans react to taps; without it the links
        // would only be drawn.
        binding.protocolText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Shows the loading dialog, then picks a request by login state. With no token, the view model
     * is asked straight for a payment URL, answered through the paypalUrl observer. With a token,
     * it first runs a subscription check, answered with a code through checkPaypal.
     */
    private fun startPaypalPurchase() {
        EventTracker.onShowPayPageEventView(productId)
        val loading = LoadingDialog.instance()
        if (!loading.isVisible) {
            loading.amount = 0f
            loading.show(childFragmentManager, LoadingDialog.TAG)
        }
        // Stored even when the dialog was already visible, so the later observers dismiss this
        // instance.
        loadingDialog = loading
        if (VpnDataStore.getMyToken().isEmpty()) {
            viewModel.getPaypalUrl(productId)
            return
        }
        viewModel.subCheck(productId)
    }

    /**
     * Routes the subscription check code. Some codes request a payment URL, with the change
     * variant for 261. Others close the loading dialog and show an ErrorDialogFragment built from
     * the code. 265 raises the URL error flag, whose observer shows the server error dialog. Any
     * other code, null included, does nothing here, and the loading dialog stays up.
     */
    private val checkPaypal = Observer<Int?> { code ->
        when (code) {
            252, 254, 263 -> {
                viewModel.getPaypalUrlWithToken(productId)
            }

            255 -> {
                loadingDialog?.dismissAllowingStateLoss()
                // The dialog goes on the activity's fragment manager rather than
                // childFragmentManager, and the null-safe call skips it when the fragment is
                // detached.
                activity?.supportFragmentManager?.let { fm ->
                    ErrorDialogFragment.instance(code!!).show(fm, "OLD_ALREADY_BUY")
                }
            }

            275, 260 -> {
                loadingDialog?.dismissAllowingStateLoss()
                activity?.supportFragmentManager?.let { fm ->
                    ErrorDialogFragment.instance(code!!).show(fm, "OTHER_ALREADY_BUY")
                }
            }

            261 -> {
                viewModel.getPaypalUrlWithChange(productId)
            }

            265 -> {
                // postValue hands the flag to the getPaypalUrlError observer, which dismisses the
                // loading dialog and shows the server error dialog.
                viewModel.getPaypalUrlError.postValue(true)
            }

            264 -> {
                loadingDialog?.dismissAllowingStateLoss()
                activity?.supportFragmentManager?.let { fm ->
                    ErrorDialogFragment.instance(code!!).show(fm, "PAYMENT_IN_PROGRESS")
                }
            }
        }
    }

    /**
     * Rebuilds the grid from AppSettings when the view model reports success; buildProductList
     * also sets productTitle and productId back to the yearly plan.
     */
    private val paypalSubList = Observer<Boolean> {
        if (it) {
            binding.rvSubItems.models = buildProductList()
        }
    }

    /**
     * Closes the loading dialog and opens the received payment URL in SubHtmlActivity.
     */
    private val paypalUrl = Observer<String> {
        loadingDialog?.dismiss()
        val intent = Intent(requireContext(), SubHtmlActivity::class.java)
        intent.putExtra("KEY_HTML_URL", it)
        startActivity(intent)
    }

    /**
     * Only true values act, and a false post is ignored. The dialog's buttons call back into
     * onErrorLeftClick and onErrorRightClick because this fragment is passed as the listener.
     */
    private val getPaypalUrlError = Observer<Boolean> {
        if (it) {
            loadingDialog?.dismiss()
            val dialog = ServerErrorDialog.instance(this, 5)
            dialog.show(childFragmentManager, "PaypalError")
        }
    }

    override fun onErrorLeftClick(dialog: ServerErrorDialog) {
        dialog.dismiss()
    }

    /**
     * Opens the FAQ screen and leaves the error dialog as it is.
     */
    override fun onErrorRightClick(dialog: ServerErrorDialog) {
        startActivity(Intent(activity, FAQActivity::class.java))
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they stop with the view and do not pile up
     * when the view is recreated. This must run while a view exists, since viewLifecycleOwner
     * throws outside that window.
     */
    private fun observeViewModel() {
        viewModel.paypalUrl.observe(viewLifecycleOwner, paypalUrl)
        viewModel.getPaypalUrlError.observe(viewLifecycleOwner, getPaypalUrlError)
        viewModel.paypalSubList.observe(viewLifecycleOwner, paypalSubList)
        viewModel.checkPaypal.observe(viewLifecycleOwner, checkPaypal)

        // Also schedules setupProtocolText for after the next layout pass.
        setupProtocolTextLayoutListener()
    }

    /**
     * One-shot listener: it removes itself, then builds the linked text once protocolText has been
     * measured.
     */
    private fun setupProtocolTextLayoutListener() {
        binding.protocolText.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (binding.protocolText.viewTreeObserver.isAlive) {
                    binding.protocolText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                setupProtocolText()
            }
        })
    }

    /**
     * Stops the header cycle when the view goes away; pending coroutines and animation callbacks
     * then return at their isViewReady checks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopAnimations()
    }

    /**
     * Clears isActive first, then stops both players and drops the running view animations on
     * every animated view of the three header pages. The flag is what ends the cycle: coroutine
     * stages are not cancelled here; they find isViewReady false at their next step.
     */
    fun stopAnimations() {
        // Stop player animation
        isActive = false
        binding.header.playerView.stopPlay()
        binding.header.playerView.clearAnimation()
        binding.header.introBanner.stopAnima()
        binding.header.introBanner.clearAnimation()
        binding.header.anima1.subtitleText.clearAnimation()
        binding.header.anima1.bottomText.clearAnimation()
        binding.header.anima1.flagIcon.clearAnimation()
        binding.header.anima1.titleText.clearAnimation()
        binding.header.anima1.ivStreaming.clearAnimation()
        binding.header.anima1.ivGaming.clearAnimation()
        binding.header.anima2.icon1.clearAnimation()
        binding.header.anima2.icon2.clearAnimation()
        binding.header.anima2.icon3.clearAnimation()
        binding.header.anima2.icon4.clearAnimation()
        binding.header.anima2.playView.stopPlay()
        binding.header.anima2.playView.clearAnimation()
        binding.header.anima3.iconA.clearAnimation()
        binding.header.anima3.mainImage.clearAnimation()
        binding.header.anima3.iconB.clearAnimation()
        binding.header.anima3.iconD.clearAnimation()
        binding.header.anima3.iconC.clearAnimation()
        binding.header.anima3.iconE.clearAnimation()
        binding.header.anima3.iconF.clearAnimation()

        // Stop all flag animations
        binding.header.anima1.flag1.clearAnimation()
        binding.header.anima1.flag2.clearAnimation()
        binding.header.anima1.flag3.clearAnimation()
        binding.header.anima1.flag4.clearAnimation()
        binding.header.anima1.flag5.clearAnimation()
        binding.header.anima1.flag6.clearAnimation()
        binding.header.anima1.flag7.clearAnimation()
        binding.header.anima1.flag8.clearAnimation()
        binding.header.anima1.flag9.clearAnimation()
        binding.header.anima1.flag10.clearAnimation()
        binding.header.anima1.flag11.clearAnimation()
        binding.header.anima1.flag12.clearAnimation()
    }

    /**
     * True while the fragment is attached and until stopAnimations has run; every step of the
     * header cycle checks it.
     */
    fun isViewReady(): Boolean {
        return isActive && context != null
    }

    /**
     * Re-entry point of the cycle after the platform page: it loads the first flag set, shows page
     * one alone and restarts the flag fade-in.
     */
    fun startShowFirstPageAnima() {
        if (!isViewReady()) return
        setFirstPageFlags()
        binding.header.anima1.clAnima1.visibility = View.VISIBLE
        binding.header.anima2.clAnima2.visibility = View.GONE
        binding.header.anima3.clAnima3.visibility = View.GONE
        startFlagFadeIn()
    }

    /**
     * Second header page. All parts start hidden; icon1 fades in with a 1 to 1.2 to 1 pulse, icon2
     * slides in from the upper left and icon4 from the lower right, each over 1 s. When icon2
     * ends, icon3 fades in and the page's exit is scheduled 2 s later. When icon4 ends, playView
     * fades in and starts playing.
     */
    fun startShowMultiDevicesAnima() {
        if (!isViewReady()) return
        // Alpha 0 keeps each part hidden until its animation starts. The start listeners then set
        // alpha 1, because a view Animation's alpha multiplies with the view's own alpha and
        // cannot show a view held at 0.
        binding.header.anima2.icon1.alpha = 0f
        binding.header.anima2.icon2.alpha = 0f
        binding.header.anima2.icon3.alpha = 0f
        binding.header.anima2.label.alpha = 0f
        binding.header.anima2.playView.alpha = 0f
        binding.header.anima2.icon4.alpha = 0f
        binding.header.anima2.clAnima2.visibility = View.VISIBLE
        val animatorAlpha1 =
            ObjectAnimator.ofFloat(binding.header.anima2.icon1, "alpha", 0f, 1f)
        val animatorScaleX1 =
            ObjectAnimator.ofFloat(binding.header.anima2.icon1, "scaleX", 1f, 1.2f, 1f)
        val animatorScaleY1 =
            ObjectAnimator.ofFloat(binding.header.anima2.icon1, "scaleY", 1f, 1.2f, 1f)
        val animet1 = AnimatorSet()
        animet1.duration = 1000
        animet1.play(animatorAlpha1).with(animatorScaleX1).with(animatorScaleY1)
        animet1.start()
        val animet2 = AnimationSet(true)
        animet2.duration = 1000
        animet2.addAnimation(AlphaAnimation(0f, 1f))
        // 30 dp in pixels. The same value on both axes brings icon2 in diagonally, from up and to
        // the left of its place.
        val startX2 = CommonUtils.dp2px(context ?: VpnDataStore.context, 30f)
        animet2.addAnimation(
            TranslateAnimation(
                -startX2,
                0f,
                -startX2,
                0f
            )
        )
        animet2.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                binding.header.anima2.icon2.alpha = 1f
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.header.anima2.icon3.animate().alpha(1f).setDuration(800)
                    .withEndAction {
                        binding.header.anima2.label.alpha = 1f
                        // 2 s after the label appears, the page fades out through index 3, which
                        // leads to the platform page.
                        launch(Dispatchers.Main) {
                            delay(2000)
                            showFadeOutAndScaleAnima(3)
                        }
                        // Banner text is set only while attached, since getString needs a context.
                        if (isViewReady())
                            binding.header.introBanner.show(getString(R.string.subscribe_introduce_2))
                    }.start()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        binding.header.anima2.icon2.startAnimation(animet2)

        val animet3 = AnimationSet(true)
        animet3.duration = 1000
        animet3.addAnimation(AlphaAnimation(0f, 1f))
        // 20 dp on both axes, positive, so icon4 comes in from below and to the right.
        val startX3 = CommonUtils.dp2px(context ?: VpnDataStore.context, 20f)
        animet3.addAnimation(
            TranslateAnimation(
                startX3,
                0f,
                startX3,
                0f
            )
        )
        animet3.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                binding.header.anima2.icon4.alpha = 1f
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.header.anima2.playView.animate().alpha(1f).setDuration(500)
                    .withEndAction {
                        binding.header.anima2.playView.startPlay()
                    }.start()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        binding.header.anima2.icon4.startAnimation(animet3)
    }

    /**
     * Third header page. Icon A fades in over 1 s, and icons B to F pop in from 1.5 times their
     * size. When that set ends, the main image grows from 0.1 scale while fading from 0.2 to 1
     * over 1 s. 2 s later the page fades out through index 4, which restarts page one.
     */
    fun startShowMultiPlatform() {
        if (!isViewReady()) return
        binding.header.anima3.iconA.alpha = 0f
        binding.header.anima3.iconB.alpha = 0f
        binding.header.anima3.iconE.alpha = 0f
        binding.header.anima3.iconD.alpha = 0f
        binding.header.anima3.iconF.alpha = 0f
        binding.header.anima3.iconC.alpha = 0f
        binding.header.anima3.mainImage.alpha = 0f
        binding.header.anima3.clAnima3.visibility = View.VISIBLE
        binding.header.anima3.iconA.animate().alpha(1f).setDuration(1000)
            .start()

        val animation3 = AlphaAnimation(0f, 1f)
        val scaleIn3 = ScaleAnimation(
            1.5f, 1.0f, 1.5f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        )
        // One AnimationSet is started on all five icons, so they move in step and share its
        // listener.
        val animet3 = AnimationSet(true)
        animet3.addAnimation(animation3)
        animet3.addAnimation(scaleIn3)
        animet3.duration = 800
        animet3.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                binding.header.anima3.iconB.alpha = 1f
                binding.header.anima3.iconD.alpha = 1f
                binding.header.anima3.iconC.alpha = 1f
                binding.header.anima3.iconE.alpha = 1f
                binding.header.anima3.iconF.alpha = 1f
            }

            override fun onAnimationEnd(animation: Animation?) {
                val animatorAlpha1 =
                    ObjectAnimator.ofFloat(binding.header.anima3.mainImage, "alpha", 0.2f, 1f)
                val animatorScaleX1 =
                    ObjectAnimator.ofFloat(binding.header.anima3.mainImage, "scaleX", 0.1f, 1f)
                val animatorScaleY1 =
                    ObjectAnimator.ofFloat(binding.header.anima3.mainImage, "scaleY", 0.1f, 1f)
                val animet1 = AnimatorSet()
                animet1.duration = 1000
                animet1.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The wait runs in a coroutine on the main dispatcher;
                        // showFadeOutAndScaleAnima checks isViewReady itself, so a fragment
                        // stopped during the wait does nothing.
                        launch(Dispatchers.Main) {
                            delay(2000)
                            showFadeOutAndScaleAnima(4)
                        }
                    }
                })
                animet1.playTogether(animatorAlpha1, animatorScaleX1, animatorScaleY1)
                animet1.start()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        binding.header.anima3.iconB.startAnimation(animet3)
        binding.header.anima3.iconD.startAnimation(animet3)
        binding.header.anima3.iconC.startAnimation(animet3)
        binding.header.anima3.iconE.startAnimation(animet3)
        binding.header.anima3.iconF.startAnimation(animet3)
    }

    /**
     * Moves one feature icon while fading it in or out over the given time. Direction 1 slides in
     * from 15% of its width to the left, 4 slides 15% to the right, 8 slides down by its full
     * height, and any other value comes down from one height above. Fading in sets alpha 1 at the
     * start and fading out sets 0 at the end, so the icon keeps its final state once the
     * animation's transform is dropped.
     */
    fun animateFeatureIcon(imageView: ImageView, duration: Long, isShowIn: Boolean, animaDirection: Int) {
        if (!isViewReady()) return
        val translate = when (animaDirection) {
            1 -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -0.15f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
            )
            8 -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
            )
            4 -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.15f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
            )
            else -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f
            )
        }
        val alpha = if (isShowIn) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f)
        val animaSet = AnimationSet(true)
        animaSet.duration = duration
        animaSet.addAnimation(alpha)
        animaSet.addAnimation(translate)
        animaSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                if (isShowIn) imageView.alpha = 1f
            }

            override fun onAnimationEnd(animation: Animation?) {
                if (!isShowIn) imageView.alpha = 0f
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        imageView.startAnimation(animaSet)
    }

    /**
     * First run of the cycle. It fills flagViews once so column i pairs top flag i+1 with bottom
     * flag i+7, hides the banner, the twelve flags and page one's texts, and 50 ms later starts
     * the flag fade-in and playerView. From there, the three flag stages end by fading page one
     * into the device page, that page into the platform page, and the platform page back into
     * startShowFirstPageAnima.
     */
    fun prepareFirstPageAnima() {
        if (flagViews == null) {
            flagViews = arrayOf(
                arrayOf<ImageView>(
                    binding.header.anima1.flag1, binding.header.anima1.flag2,
                    binding.header.anima1.flag3, binding.header.anima1.flag4,
                    binding.header.anima1.flag5, binding.header.anima1.flag6
                ),
                arrayOf<ImageView>(
                    binding.header.anima1.flag7, binding.header.anima1.flag8,
                    binding.header.anima1.flag9, binding.header.anima1.flag10,
                    binding.header.anima1.flag11, binding.header.anima1.flag12
                )
            )
        }
        binding.header.introBanner.alpha = 0f
        binding.header.anima1.flag1.alpha = 0f
        binding.header.anima1.flag2.alpha = 0f
        binding.header.anima1.flag3.alpha = 0f
        binding.header.anima1.flag4.alpha = 0f
        binding.header.anima1.flag5.alpha = 0f
        binding.header.anima1.flag6.alpha = 0f
        binding.header.anima1.flag7.alpha = 0f
        binding.header.anima1.flag8.alpha = 0f
        binding.header.anima1.flag9.alpha = 0f
        binding.header.anima1.flag10.alpha = 0f
        binding.header.anima1.flag11.alpha = 0f
        binding.header.anima1.flag12.alpha = 0f
        binding.header.anima1.flagIcon.alpha = 0f
        binding.header.anima1.titleText.alpha = 0f
        binding.header.anima1.subtitleText.alpha = 0f
        binding.header.anima1.bottomText.alpha = 0f
        // postDelayed runs the start on the main thread 50 ms later through playerView's handler.
        binding.header.playerView.postDelayed({
            startFlagFadeIn()
            binding.header.playerView.startPlay()
        }, 50L)
    }

    /**
     * Flag images for stage one; stages two and three swap other sets into the same twelve views.
     */
    fun setFirstPageFlags() {
        if (!isViewReady()) return
        binding.header.anima1.flag1.setImageResource(R.mipmap.ic_flag_us)
        binding.header.anima1.flag2.setImageResource(R.mipmap.ic_flag_au)
        binding.header.anima1.flag3.setImageResource(R.mipmap.ic_flag_uk)
        binding.header.anima1.flag4.setImageResource(R.mipmap.ic_flag_sg)
        binding.header.anima1.flag5.setImageResource(R.mipmap.ic_flag_br)
        binding.header.anima1.flag6.setImageResource(R.mipmap.ic_flag_hk)
        binding.header.anima1.flag7.setImageResource(R.mipmap.ic_flag_nl)
        binding.header.anima1.flag8.setImageResource(R.mipmap.ic_flag_at)
        binding.header.anima1.flag9.setImageResource(R.mipmap.ic_flag_za)
        binding.header.anima1.flag10.setImageResource(R.mipmap.ic_flag_in)
        binding.header.anima1.flag11.setImageResource(R.mipmap.ic_flag_jp)
        binding.header.anima1.flag12.setImageResource(R.mipmap.ic_flag_my)
    }

    fun setThirdFlags() {
        if (!isViewReady()) return
        binding.header.anima1.flag1.setImageResource(R.mipmap.ic_flag_us)
        binding.header.anima1.flag2.setImageResource(R.mipmap.ic_flag_jp)
        binding.header.anima1.flag3.setImageResource(R.mipmap.ic_flag_tr)
        binding.header.anima1.flag4.setImageResource(R.mipmap.ic_flag_za)
        binding.header.anima1.flag5.setImageResource(R.mipmap.ic_flag_it)
        binding.header.anima1.flag6.setImageResource(R.mipmap.ic_flag_kh)
        binding.header.anima1.flag7.setImageResource(R.mipmap.ic_flag_uk)
        binding.header.anima1.flag8.setImageResource(R.mipmap.ic_flag_hk)
        binding.header.anima1.flag9.setImageResource(R.mipmap.ic_flag_ie)
        binding.header.anima1.flag10.setImageResource(R.mipmap.ic_flag_kr)
        binding.header.anima1.flag11.setImageResource(R.mipmap.ic_flag_tw)
        binding.header.anima1.flag12.setImageResource(R.mipmap.ic_flag_de)
    }

    /**
     * Brings in page one's headline. The flag icon and title rise 10 dp and settle back over 800
     * ms while fading in over the first 400 ms, and the intro banner slides up from its own height
     * to its place while fading in over 800 ms. Three separate sets start back to back, so the
     * parts run together.
     */
    fun startTitleAnima() {
        if (!isViewReady()) return
        val offset = CommonUtils.dp2px(context ?: VpnDataStore.context, 10f)
        val flagIconMove = ObjectAnimator.ofFloat(
            binding.header.anima1.flagIcon, "translationY", 0f, -offset, 0f
        )
        val titleMove = ObjectAnimator.ofFloat(
            binding.header.anima1.titleText, "translationY", 0f, -offset, 0f
        )
        // The start offset is the banner's measured height, so it rises by exactly that much; a
        // banner with height 0 only fades.
        val bannerMove = ObjectAnimator.ofFloat(
            binding.header.introBanner, "translationY",
            binding.header.introBanner.height.toFloat(), 0f
        )
        flagIconMove.duration = 800
        titleMove.duration = 800
        bannerMove.duration = 800
        val flagIconAlpha = ObjectAnimator.ofFloat(binding.header.anima1.flagIcon, "alpha", 0f, 1f)
        val titleAlpha = ObjectAnimator.ofFloat(binding.header.anima1.titleText, "alpha", 0f, 1f)
        val bannerAlpha = ObjectAnimator.ofFloat(binding.header.introBanner, "alpha", 0f, 1f)
        flagIconAlpha.duration = 800L / 2
        titleAlpha.duration = 800L / 2
        bannerAlpha.duration = 800
        val flagIconSet = AnimatorSet()
        flagIconSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}

            override fun onAnimationStart(animator: Animator) {
                binding.header.anima1.flagIcon.alpha = 1f
                binding.header.anima1.titleText.alpha = 1f
            }
        })
        flagIconSet.playTogether(flagIconAlpha, flagIconMove)
        val titleSet = AnimatorSet()
        titleSet.playTogether(titleAlpha, titleMove)
        // The first intro text is set only while attached.
        if (isViewReady()) {
            binding.header.introBanner.setText(R.string.subscribe_introduce_1)
        }
        val bannerSet = AnimatorSet()
        bannerSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}

            override fun onAnimationStart(animator: Animator) {
                binding.header.introBanner.alpha = 1f
            }
        })
        bannerSet.playTogether(bannerAlpha, bannerMove)
        flagIconSet.start()
        titleSet.start()
        bannerSet.start()
    }

    fun setSecondFlags() {
        if (!isViewReady()) return
        binding.header.anima1.flag1.setImageResource(R.mipmap.ic_flag_bh)
        binding.header.anima1.flag2.setImageResource(R.mipmap.ic_flag_ae)
        binding.header.anima1.flag3.setImageResource(R.mipmap.ic_flag_vn)
        binding.header.anima1.flag4.setImageResource(R.mipmap.ic_flag_ua)
        binding.header.anima1.flag5.setImageResource(R.mipmap.ic_flag_my)
        binding.header.anima1.flag6.setImageResource(R.mipmap.ic_flag_bd)
        binding.header.anima1.flag7.setImageResource(R.mipmap.ic_flag_ng)
        binding.header.anima1.flag8.setImageResource(R.mipmap.ic_flag_sa)
        binding.header.anima1.flag9.setImageResource(R.mipmap.ic_flag_tw)
        binding.header.anima1.flag10.setImageResource(R.mipmap.ic_flag_pl)
        binding.header.anima1.flag11.setImageResource(R.mipmap.ic_flag_ie)
        binding.header.anima1.flag12.setImageResource(R.mipmap.ic_flag_kz)
    }

    /**
     * Fades the bottom text in over 500 ms and starts flag stage one at the same moment. When the
     * fade ends, the subtitle fades in and startTitleAnima runs. The start listener hides the
     * gaming icon and shows the streaming one, so each pass begins where stage two's icon swap
     * started.
     */
    fun startFlagFadeIn() {
        if (!isViewReady()) return
        val animation: Animation = AlphaAnimation(0f, 1f)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                if (binding.header.anima1.ivGaming.alpha != 0f) {
                    binding.header.anima1.ivGaming.alpha = 0f
                }
                binding.header.anima1.ivStreaming.alpha = 1f
                binding.header.anima1.bottomText.alpha = 1f
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.header.anima1.subtitleText.animate().alpha(1f).setDuration(600).start()
                startTitleAnima()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        animation.duration = 500
        binding.header.anima1.bottomText.startAnimation(animation)
        startFirstFlagsStage()
    }

    /**
     * Flag stage one: the six pairs rise into place 50 ms apart, stay 2 s, drop out in reverse
     * order 50 ms apart, and then stage two starts. The work runs in a new CoroutineScope that
     * nothing cancels. View calls are posted to the main dispatcher, and the isViewReady check in
     * each called method is what stops the stage once the view is gone.
     */
    fun startFirstFlagsStage() {
        if (!isViewReady()) return
        CoroutineScope(Dispatchers.IO).launch {
            // flags appear one pair after another
            for (i in 0 until 6) {
                launch(Dispatchers.Main) {
                    // Pair i is column i of flagViews, so the top and bottom flag move as one.
                    flagViews?.let { animateFlagPair(i, it[0][i], it[1][i], 1, true) }
                }
                delay(50)
            }
            withContext(Dispatchers.IO) {
                delay(2000)
            }
            // and disappear in reverse order
            for (i in 5 downTo 0) {
                launch(Dispatchers.Main) {
                    flagViews?.let { animateFlagPair(i, it[0][i], it[1][i], 2, false) }
                }
                delay(50)
            }
            launch(Dispatchers.Main) {
                startSecondFlagsStage()
            }
        }
    }

    /**
     * Flag stage three: loads the third flag set, slides all six pairs in at once from both sides
     * 100 ms later, and 600 ms after that fades page one out through showFadeOutAndScaleAnima with
     * its default index 2.
     */
    fun startThirdFlagsStage() {
        if (!isViewReady()) return
        launch(Dispatchers.Main) {
            setThirdFlags()
        }
        launch {
            delay(100)
            for (i in 0 until 6) {
                launch(Dispatchers.Main) {
                    flagViews?.let { slideFlagPair(it[0][i], it[1][i]) }
                }
            }
            delay(600)
            if (isViewReady()) {
                launch(Dispatchers.Main) {
                    showFadeOutAndScaleAnima()
                }
            }
        }
    }

    /**
     * Flag stage two: after the flag images are swapped, the pairs drop in from above, right to
     * left, 40 ms apart. They stay 2 s, then all rise out at once while the streaming icon fades
     * out to the right and the gaming icon fades in from the left. 400 ms later stage three starts
     * if the view is still ready.
     */
    fun startSecondFlagsStage() {
        if (!isViewReady()) return
        setSecondFlags()
        launch {
            for (i in 5 downTo 0) {
                launch(Dispatchers.Main) {
                    flagViews?.let { animateFlagPair(i, it[0][i], it[1][i], 3, true) }
                }
                delay(40)
            }
            withContext(Dispatchers.IO) {
                delay(2000)
            }
            for (i in 0 until 6) {
                launch(Dispatchers.Main) {
                    flagViews?.let { animateFlagPair(i, it[0][i], it[1][i], 4, false) }
                }
            }
            // swap the streaming icon for the gaming icon
            animateFeatureIcon(binding.header.anima1.ivStreaming, 600L, false, 4)
            animateFeatureIcon(binding.header.anima1.ivGaming, 600L, true, 1)
            delay(400)
            if (isViewReady()) {
                startThirdFlagsStage()
            }
        }
    }

    /**
     * Moves one column's two flags together over 400 ms while fading them in or out. Directions 1
     * and 3 bring the flags in from below and above, 2 and 4 take them out downward and upward,
     * and any other value behaves like 1. Distances are multiples of each flag's own height.
     */
    fun animateFlagPair(
        index: Int,
        flagView1: ImageView,
        flagView2: ImageView,
        animaDirection: Int,
        isFadeIn: Boolean
    ) {
        if (!isViewReady()) return
        // flags further along the row travel a longer way
        val distance = 1 + index / 5.0f
        val translate = when (animaDirection) {
            1 -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, distance, Animation.RELATIVE_TO_SELF, 0f
            )
            2 -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, distance
            )
            3 -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -distance, Animation.RELATIVE_TO_SELF, 0f
            )
            4 -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -distance
            )
            else -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, distance, Animation.RELATIVE_TO_SELF, 0f
            )
        }
        val alpha = if (isFadeIn) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f)
        val animaSet = AnimationSet(true)
        animaSet.duration = 400
        animaSet.addAnimation(alpha)
        animaSet.addAnimation(translate)
        animaSet.setAnimationListener(object : Animation.AnimationListener {
            // A view Animation's alpha multiplies with the view's own alpha. A flag held at 0 must
            // be set to 1 when fading in, and a flag fading out is set to 0 at the end so it stays
            // hidden after the animation is dropped.
            override fun onAnimationStart(animation: Animation?) {
                if (isFadeIn) {
                    flagView1.alpha = 1f
                    flagView2.alpha = 1f
                }
            }

            override fun onAnimationEnd(animation: Animation?) {
                if (!isFadeIn) {
                    flagView1.alpha = 0f
                    flagView2.alpha = 0f
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        // The same set drives both flags, so they stay in step.
        flagView1.startAnimation(animaSet)
        flagView2.startAnimation(animaSet)
    }

    /**
     * Slides a column's two flags horizontally into place, flag one from the right and flag two
     * from the left, or apart when fading out. The distance is half the subscribe button's width
     * in pixels, so a 600 px button gives 300 px. Stage three calls it with the defaults, fading
     * in over 400 ms.
     */
    fun slideFlagPair(
        flagView1: ImageView,
        flagView2: ImageView,
        isFadeIn: Boolean = true,
        duration: Long = 400L
    ) {
        if (!isViewReady()) return
        // Uses the measured width; at width 0 the flags only fade.
        val distance = binding.btnToSub.width.toFloat() / 2
        val translate1 = if (isFadeIn) TranslateAnimation(distance, 0f, 0f, 0f)
        else TranslateAnimation(0f, -distance, 0f, 0f)
        val translate2 = if (isFadeIn) TranslateAnimation(-distance, 0f, 0f, 0f)
        else TranslateAnimation(0f, distance, 0f, 0f)
        val alpha = if (isFadeIn) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f)
        val animaSet1 = AnimationSet(true)
        animaSet1.duration = duration
        animaSet1.addAnimation(alpha)
        animaSet1.addAnimation(translate1)
        animaSet1.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                if (isFadeIn) flagView1.alpha = 1f
            }

            override fun onAnimationEnd(animation: Animation?) {
                if (!isFadeIn) flagView1.alpha = 0f
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        val animaSet2 = AnimationSet(true)
        animaSet2.duration = duration
        animaSet2.addAnimation(alpha)
        animaSet2.addAnimation(translate2)
        animaSet2.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                if (isFadeIn) flagView2.alpha = 1f
            }

            override fun onAnimationEnd(animation: Animation?) {
                if (!isFadeIn) flagView2.alpha = 0f
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        flagView1.startAnimation(animaSet1)
        flagView2.startAnimation(animaSet2)
    }
}
