/*
 * Builds a full-window dialog whose sheet view is driven by a SheetBehavior and filled with
 * header, content and footer sections taken from a DialogBuilder. onCreate inflates the layout and
 * initViews wires the behavior, sizes the sheet, adds the section views and sets bar insets. show
 * then stretches the window and moves the sheet into its expanded or collapsed starting state. The
 * private sheetCallback relays slide and state changes to registered callbacks, scrolls the sheet
 * container during slides when a footer exists, and closes the window once the sheet reports
 * hidden.
 */
package app.sheet

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.widget.NestedScrollView
import app.cardform.DialogBuilder
import app.dialog.BaseDialog
import app.observable.isDarkMode
import app.text.StringDecoder2
import logging.Logger
import xyz.security.vpn.android.metro.R

class BottomSheetDialog(
    builder: DialogBuilder,
) : Dialog(builder.context, builder.theme) {

    /**
     * Created lazily by getCallbacks, and every reader checks isInitialized first, so a dialog
     * with no listeners never allocates the list.
     */
    private lateinit var callbacks: MutableList<BottomSheetCallback>
    /**
     * Assigned only in initViews, so anything reaching getBehavior before onCreate, such as
     * setCancelable, throws UninitializedPropertyAccessException.
     */
    private lateinit var behavior:SheetBehavior
    /**
     * When true, the scroll listener toggles the top and bottom shadow views; when false,
     * scrolling leaves them as they are.
     */
    private val scrollSync: Boolean = builder.isShown
    /**
     * The builder's context must be an Activity, or construction throws ClassCastException.
     */
    private val activity: Activity = builder.context as Activity
    /**
     * True starts the sheet expanded and makes onExpanded the state that fires the sections'
     * onHide; false uses collapsed and onCollapsed instead.
     */
    private val fullScreen :Boolean = builder.cancelable
    /**
     * When false, the sheet view's height is pinned to peekHeight, which must then be positive.
     */
    private val wrapContent = builder.closeOnTouch
    private var headerSection: BaseDialog? = builder.headerSection
    private var contentSection: BaseDialog? = builder.contentSection
    private var footerSection: BaseDialog? = builder.footerSection
    /**
     * Serves both as the behavior's peek height and, without wrapContent, as the fixed sheet
     * height in pixels.
     */
    private var peekHeight:Int = builder.maxHeight
    /**
     * Decides both whether a tap on the outer layout cancels and whether the behavior may be
     * hidden.
     */
    private var cancelOnOutside =builder.expanded
    private var backgroundColor = builder.backgroundCustomColor
    /**
     * Only ever false in this class, so the header inset view is always sized to the status bar
     * height.
     */
    private var hideHeader = false
    /**
     * When set, outside taps cancel only while it reports the keyboard hidden; when null, they
     * cancel directly.
     */
    private var keyboardListener: OnSoftKeyboardShowListener? =null


    companion object Factory {
        /**
         * The lambda runs on the builder before construction, because the constructor copies the
         * builder's values into fields and later builder edits are not read.
         */
        fun create(activity: Activity,show:Boolean=true,action: DialogBuilder.() -> Unit): BottomSheetDialog {
            val dialogBuilder = DialogBuilder(activity)
            action.invoke(dialogBuilder)
            val dialog = BottomSheetDialog(dialogBuilder)
            if (show)dialog.show()
            return dialog
        }
    }

    /**
     * The sheet is animated out here; once the sheet exists, the window itself is dismissed only
     * from onHidden through dismissAndClear, so callers see the slide-out before the dialog closes.
     */
    override fun dismiss() {
        if (::behavior.isInitialized) getBehavior().hide() else dismissAndClear()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.b9)
        // initViews looks views up by id, so it must follow setContentView.
        initViews()
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        // Needs the behavior, so this is only valid after onCreate has run.
        getBehavior().isHideable = flag
    }

    override fun show() {
        super.show()
        // Stretching the window to the whole screen lets the sheet layout receive taps above the
        // sheet.
        val layoutParams = window?.attributes
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            window?.attributes = layoutParams
        }
        window?.decorView?.setPadding(0, 0, 0, 0)
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a valid
        // color string.
        window?.navigationBarColor= Color.parseColor(StringDecoder2.decode(-11559901247311L))
        // For a FeedbackBinding host the start state is applied at once; otherwise it is posted
        // with a 1 ms delay on the calling thread's looper, so it runs after the current message.
        if (activity is FeedbackBinding){
            applyInitialState()
        }else{
            Handler().postDelayed({
                applyInitialState()
            },1)
        }
        // Sections get onShow right after the start state is applied or scheduled.
        headerSection?.onShow()
        contentSection?.onShow()
        footerSection?.onShow()
    }

    interface OnSoftKeyboardShowListener{
        fun isKeyboardShowing():Boolean
    }
    fun getCallbacks(): MutableList<BottomSheetCallback> {
        if (!::callbacks.isInitialized) callbacks = mutableListOf()
        return callbacks
    }
    fun dismissAndClear() {
        // Calls Dialog.dismiss directly, skipping the animated override; registered callbacks are
        // then cleared.
        super.dismiss()
        if (::callbacks.isInitialized) {
            getCallbacks().clear()
        }
    }

    fun getContentSection(): BaseDialog? {
        return this.contentSection
    }
    fun setBehavior(behavior: SheetBehavior) {
        this.behavior = behavior
    }
    /**
     * Sets only the bottom margin of the scroll view and resets left, top and right to 0.
     */
    fun setBottomMargin(value:Int){
        getScrollView().apply {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0,0,0,value)
            this.layoutParams = layoutParams
        }
    }

    fun initViews(){
        val bottomSheet: View = getSheetView()
        // The sheet is hidden right after the behavior is attached, so it stays out of view until
        // applyInitialState moves it.
        setBehavior(SheetBehavior(bottomSheet,sheetCallback))

        getBehavior().hide()
        getBehavior().peekHeight = peekHeight

        val sheetLayout = (findViewById<ViewGroup>(R.id.x_))
        if (!wrapContent){
            // Without wrapContent a non-positive peek height is rejected before any layout change.
            if (peekHeight <= 0){throw Exception(StringDecoder2.decode(-10000828118863L))}
            val layoutParams = getSheetView().layoutParams
            layoutParams.height = peekHeight
            getSheetView().layoutParams = layoutParams
        }

        sheetLayout.setOnClickListener {
            if (cancelOnOutside){
                keyboardListener?.let {
                    if (!it.isKeyboardShowing()){
                        cancel()
                    }
                }?:run { cancel() }
            }
        }
        headerSection?.let {
            getHeaderContainer().addView(it.createView(context,this))
        }

        contentSection?.let {
            getContentContainer().addView(it.createView(context,this))
        }
        // 0 on API 30 and above; below that it depends on isKeyboardShown.
        val h = getNavigationBarHeight()

        footerSection?.let {
            getFooterContainer().addView(
                it.createView(context, this).also { footer ->
                    footer.post {
                        scrollOffset = getSheetContainer().height + h
                        setBottomMargin(footer.bottom  + h)
                    }
                }
            )
        }?:run {
            // With no footer the container is hidden, a light navigation bar is requested unless
            // dark mode is on, and the margin covers only h.
            getFooterContainer().visibility = View.GONE
            if (!isDarkMode(context)){setLightNavBar(true)}
            setBottomMargin(h)
        }



        (findViewById<View>(R.id.`is`))?.run {
            // This view is sized to h and takes the builder's background color when one is given.
            backgroundColor?.let {  setBackgroundColor(it) }
            val layoutParams = layoutParams
            layoutParams.height= h
            this.layoutParams = layoutParams
        }

        applyNavBarStyle()

        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The builder's onDismiss is attached as a dismiss listener, so it fires on either dismiss
        // path.
        onDismiss?.let { function ->
            setOnDismissListener { function() }
        }

        sheetLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        (findViewById<View>(R.id.a09)).let {
            // Otherwise this view reserves the status bar height at the top.
            if (hideHeader){
                it.visibility = View.GONE
            }else{
                val layoutParams = it.layoutParams
                layoutParams.height= getStatusBarHeight()
                it.layoutParams = layoutParams
            }
        }


        // Installed last, after the footer decision, because the bottom shadow's initial
        // visibility depends on it.
        setupScrollListener()


    }

    /**
     * Starting value for the light navigation bar flag, read from builder.dismissible.
     */
    private var lightNavBar : Boolean = builder.dismissible
    private val onDismiss: (() -> Unit)? = builder.onDismiss

    fun setLightNavBar(value:Boolean){
        lightNavBar = value
        applyNavBarStyle()
    }
    private fun applyNavBarStyle() {
        // On API 26 and above with lightNavBar set, this sets fullscreen layout plus a light
        // navigation bar. In every other case it assigns 0, which replaces all flags on the decor
        // view.
        val flags = if (lightNavBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR // <- this is key
        } else {
            0
        }
        window?.decorView?.systemUiVisibility = flags
    }

    private fun getContentContainer(): ViewGroup {
        return (findViewById(R.id.g2))
    }
    fun getHeaderSection(): BaseDialog? {
        return this.headerSection
    }
    fun getSheetContainer(): ViewGroup {
        return (findViewById(R.id.j8))
    }
    fun setTopShadowVisible(value:Boolean){
        (findViewById<View>(R.id.c3)).let {
            it.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
    fun setBottomShadowVisible(value:Boolean){
        (findViewById<View>(R.id.j_)).let {
            it.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
    fun setKeyboardListener(onSoftKeyBoardShowListener:OnSoftKeyboardShowListener){
        keyboardListener = onSoftKeyBoardShowListener
    }

    fun isKeyboardShown(window: Window): Boolean {
        val display = window.windowManager.defaultDisplay
        val realDisplayMetrics = Point()
        display.getRealSize(realDisplayMetrics)

        val decorView = window.decorView
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)

        // Any gap between the visible frame's bottom and the real display height counts as shown,
        // e.g. a frame bottom of 1200 on a 1920 px display.
        return rect.bottom != realDisplayMetrics.y
    }

    fun getBehavior(): SheetBehavior {
        return behavior
    }
    /**
     * Stays 0 until the footer's posted layout callback runs, so earlier slides move nothing.
     */
    private var scrollOffset = 0
    /**
     * One-shot latch: the sections' onHide fires at most once per dialog.
     */
    private var settled = true
    private val sheetCallback: BottomSheetCallback = object : BottomSheetCallback {
        override fun onSlide(slideOffset: Float) {
            if (::callbacks.isInitialized) {
                getCallbacks().forEach {
                    it.onSlide(slideOffset)
                }
            }
            // Callbacks are relayed first, so the early return here skips only the container
            // scrolling.
            if (getFooterSection() == null){return}
            if (slideOffset < 0F){
                // Below the peek position the offset is negative; e.g. -0.5 × 848 gives scrollY
                // -424, moving the contents with the sheet.
                val movement = (slideOffset * scrollOffset).toInt()
                getSheetContainer().scrollY = movement
            }else{
                getSheetContainer().scrollY =0
            }
        }

        override fun onCollapsed() {
            // Fires only when collapsed is this dialog's starting state.
            if (!fullScreen){
                if (settled){
                    settled = false
                    getHeaderSection()?.onHide()
                    getContentSection()?.onHide()
                    getFooterSection()?.onHide()
                }
            }
            if (::callbacks.isInitialized) {
                getCallbacks().forEach { it.onCollapsed() }
            }
        }


        override fun onHidden() {
            if (::callbacks.isInitialized) {
                getCallbacks().forEach { it.onHidden() }
            }
            // Listeners hear onHidden before dismissAndClear closes the window and empties the
            // list.
            dismissAndClear()
        }

        override fun onExpanded() {
            // Mirrors onCollapsed for dialogs that start expanded.
            if (fullScreen){
                if (settled){
                    settled = false
                    getHeaderSection()?.onHide()
                    getContentSection()?.onHide()
                    getFooterSection()?.onHide()
                }

            }

            if (::callbacks.isInitialized) {
                getCallbacks().forEach {
                    it.onExpanded()
                }
            }
        }
    }





    private fun setupScrollListener(){
        val isShown = (footerSection!=null)
        // The bottom shadow starts visible only when a footer exists.
        setBottomShadowVisible(isShown)

        getScrollView().setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollSync){
                if (headerSection!=null){
                    val shown = isTopShadowVisible()
                    if (scrollY == 0 ){
                        if (shown){
                            setTopShadowVisible(false)
                        }
                    }else{
                        if (!shown){
                            setTopShadowVisible(true)
                        }
                    }
                }

            }

            if (scrollSync){
                if (footerSection!=null){
                    // The end is reached when content height equals scrollY plus viewport height,
                    // e.g. 1500 = 900 + 600.
                    if (getContentContainer().height == scrollY +v.height){
                        setBottomShadowVisible(false)
                    }else{
                        if (!isBottomShadowVisible()){
                            setBottomShadowVisible(true)
                        }
                    }
                }

            }

        })
    }


    private fun applyInitialState() {
        if (fullScreen) {
            getBehavior().expand() // Show full
        }else{
            getBehavior().collapse()
        }
        // Hideability is set after the state change and follows cancelOnOutside.
        getBehavior().isHideable= cancelOnOutside
    }

    private fun getNavigationBarHeight():Int{
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            0
        } else {
            val resources = context.resources
            val window = activity.window
            // If getIdentifier finds nothing it returns 0, and getDimensionPixelSize then throws
            // Resources.NotFoundException.
            if (isKeyboardShown(window)) {
                val resourceId: Int = resources.getIdentifier(
                    StringDecoder2.decode(-11005850466127L),
                    StringDecoder2.decode(-11100339746639L),
                    StringDecoder2.decode(-11126109550415L)
                )
                resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        }
    }

    fun setPeekHeight(height: Int,isAnimated:Boolean=false){
        Logger.debug("updatePeekHeight:$height")
        // Equal heights return early, so an unchanged value neither resizes nor animates.
        if (peekHeight == height)return
        val old = peekHeight
        peekHeight = height
        // With wrapContent only the field changes; the behavior's peek height and the view keep
        // their old values.
        if (!wrapContent){
            if (height <= 0){throw Exception(StringDecoder2.decode(-10421734913871L))}
            getBehavior().peekHeight = peekHeight

            if (isAnimated){
                ValueAnimator.ofInt(old, height).apply {
                    // Tracks the last applied height so repeated animator values skip the layout
                    // update; starting at 0, the first nonzero frame always applies, e.g. 400 to
                    // 600 sets each distinct integer once.
                    var tem = 0
                    addUpdateListener { valueAnimator ->
                        val layoutParams = getSheetView().layoutParams
                        val value = valueAnimator.animatedValue as Int
                        if (value != tem){
                            tem = value
                            layoutParams.height = value
                            getSheetView().layoutParams = layoutParams
                        }

                    }
                    start()
                }
            }else{
                val layoutParams = getSheetView().layoutParams
                layoutParams.height = height
                getSheetView().layoutParams = layoutParams
            }

        }
    }

    fun getNestedScrollView(): NestedScrollView {
        return getScrollView()
    }

    private fun getScrollView(): NestedScrollView {
        return findViewById(R.id.g1)
    }

    private fun getSheetView(): View {
        return findViewById(R.id.cy)
    }
    private fun isTopShadowVisible():Boolean{
        return (findViewById<View>(R.id.c3)).visibility == View.VISIBLE
    }
    private fun isBottomShadowVisible():Boolean{
        return (findViewById<View>(R.id.j_)).visibility == View.VISIBLE
    }
    private fun getStatusBarHeight(): Int {
        val resources: Resources = context.resources
        val resourceId: Int = resources.getIdentifier(
            StringDecoder2.decode(-9713065310031L),
            StringDecoder2.decode(-9790374721359L),
            StringDecoder2.decode(-9816144525135L)
        )
        var result = 0
        // getIdentifier returns 0 when the resource is missing, and then the height stays 0.
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }

        return result
    }
    fun getFooterSection(): BaseDialog? {
        return footerSection
    }

    private fun getFooterContainer(): ViewGroup {
        return (findViewById(R.id.j9))
    }

    private fun getHeaderContainer(): ViewGroup {
        return (findViewById(R.id.jv))
    }
}
