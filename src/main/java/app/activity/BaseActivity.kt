/*
 * Base activity for the app's screens. It applies the stored app language and screen-size scaling
 * to each activity, and it registers each instance with ActivityStack for as long as it lives. It
 * also runs a one-time background VPN/server sync per process and gives each activity a coroutine
 * scope that is cancelled in onDestroy. Status-bar and navigation-bar colouring is handled through
 * window flags, or on newer API levels through a fake status bar view sized from window insets.
 * setOnceClick drops repeated taps through an actor and the shared sendClick helper.
 */
package app.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.color.ColorUtils
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.personal.activity.PersonalActivity
import com.beldera.security.vpn.view.setting.activity.GuideActivity
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import com.beldera.security.vpn.view.wel.activity.WelcomeActivity
import app.common.CommonUtils
import app.language.LanguageManager
import app.servers.ConnectivityMonitor
import app.servers.ServerManager
import app.ui.base.BaseAppActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import logging.Logger
import xyz.security.vpn.android.metro.R

/**
 * 基类Activity
 */
abstract class BaseActivity(
    @LayoutRes contentLayoutId: Int = 0
) : BaseAppActivity(contentLayoutId), CoroutineScope {
    /** The data binding of the layout set as content; subclasses narrow its type. */
    open val binding: ViewDataBinding by lazy {
        // The layout's root, not the fake status bar changeStatusColor may have put before it.
        val content = findViewById<ViewGroup>(android.R.id.content)
        // `first` throws if every child of the content view is the fake status bar, and `!!`
        // throws if that child is not the root of a data-binding layout. Read this only after the
        // content view has been set.
        DataBindingUtil.bind<ViewDataBinding>((0 until content.childCount).map(content::getChildAt).first { it.tag != "fake_status_bar" })!!
    }

    companion object {
        var wiredOppoLaunch = false

        /**
         * Sizes the fake bar to the status-bar top inset plus the theme's action bar height. For
         * example, 72 + 168 gives 240 px. The insets are returned unconsumed so children still
         * receive them, and a null bar makes this a no-op.
         */
        private fun applyStatusBarInset(activity: BaseActivity, fakeStatusBar: Ref.ObjectRef<View?>, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            val statusBarHeight = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val actionBarHeight = activity.getActionBarHeight(activity)

            val params = fakeStatusBar.element?.layoutParams
            params?.height = statusBarHeight + actionBarHeight
            fakeStatusBar.element?.requestLayout()

            return windowInsets
        }

        /**
         * Preloads ServerManager and touches the ConnectivityMonitor singleton so it gets created.
         * It then logs the elapsed milliseconds at error level.
         */
        private fun syncVpnStatus() {
            val start = System.currentTimeMillis()
            ServerManager.getInstance().preload()
            ConnectivityMonitor.getInstance()
            Logger.e("sync vpn status start time=" + (System.currentTimeMillis() - start))
        }

        /**
         * trySend does not suspend. While the actor is inside its post-click delay, the rendezvous
         * channel refuses the view and the click is simply dropped, because the result is ignored.
         */
        private val sendClick: (SendChannel<View>, View) -> Unit = { actor: SendChannel<View>, view: View ->
            actor.trySend(view).isSuccess
        }
    }

    /**
     * Main-thread scope with a supervisor job, so one failed child does not cancel the others.
     * onDestroy cancels it, which also stops every setOnceClick actor of this activity.
     */
    private val baseJob = MainScope()
    override val coroutineContext: CoroutineContext
        get() = baseJob.coroutineContext

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        //防止系统字体影响
        if (overrideConfiguration != null) {
            // Only uiMode, which carries the night-mode setting, is kept from the override. Every
            // other field is replaced by the base context's configuration before it is passed on.
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(base: Context?) {
        // GuideActivity is matched by simple class name and gets the system language; every other
        // activity gets the app's chosen language. If no base context is given, or the manager
        // returns null, the original base is used.
        var languageBase = base?.let {
            if (this::class.java.simpleName == GuideActivity::class.java.simpleName) {
                LanguageManager.attachSystemLanguage(base)
            } else {
                LanguageManager.attach(base)
            }
        }
        super.attachBaseContext(languageBase ?: base)

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LanguageManager.sizeChangeConfig(this@BaseActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.addActivity(this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        val savedStateTip = if (savedInstanceState == null) {
            "is null"
        } else {
            "isn't null"
        }
        Logger.e("${this::class.java.simpleName} onCreate savedInstanceState $savedStateTip")
        // Above 1280 px of width, the three named screens (matched by simple name) use the
        // large-size scaling. Everything else, including those screens on narrower displays, uses
        // per-activity auto sizing.
        if (this.resources.displayMetrics.widthPixels > 1280 && (this::class.java.simpleName == PersonalActivity::class.java.simpleName || this::class.java.simpleName == WelcomeActivity::class.java.simpleName || this::class.java.simpleName == SubscriptionActivity::class.java.simpleName)) {
            CommonUtils.autoLargeSizeActivity()
        } else {
            CommonUtils.activityAutoSize(this@BaseActivity)
        }

        try {
            // The compare-and-set makes the sync run once per process, on whichever activity is
            // created first. The catch covers only the flag and the post; exceptions thrown later
            // inside syncVpnStatus happen on the background handler's thread and are not caught
            // here.
            if (ItsApp.initialized.compareAndSet(false, true)) {
                VpnDataStore.background.post {
                    syncVpnStatus()
                }
            }
        } catch (e: Exception) {
            Logger.e("sync error")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.removeActivity(this)
        cancel()
    }

    /**
     * On API 34 and above, this also paints the status bar and makes the content fit inside the
     * system bars. Below that, only the navigation bar changes.
     */
    fun setCurrentNavigationBarColor(@ColorRes colorID: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            WindowInsetsControllerCompat(window, window.decorView)
            window.statusBarColor = ColorUtils.getColor(this, colorID)
            window.navigationBarColor = ColorUtils.getColor(this, colorID)
            WindowCompat.setDecorFitsSystemWindows(window, true)
        } else {
            window.navigationBarColor = ColorUtils.getColor(this, colorID)
        }
    }

    /**
     * isLightTheme true asks for dark status and navigation icons. The navigation bar is always
     * black, whatever colorID is.
     */
    fun changeStatusColor(isLightTheme: Boolean, colorID: Int) {
        val statuColor = ColorUtils.getColor(this, colorID)
        val naviColor = ColorUtils.getColor(this, R.color.black)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = isLightTheme
            isAppearanceLightNavigationBars = isLightTheme
        }
        val decorViewContainer = findViewById<ViewGroup>(android.R.id.content)
        // From API 35 the window is drawn edge to edge and statusBarColor has no effect, so a
        // coloured view under the status bar stands in for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(window, false)


            // 沉浸式模式下用假状态栏占位
            val fakeStatusBar = Ref.ObjectRef<View?>().apply {
                // Looking the bar up by tag first keeps repeated calls from adding a second bar.
                // The Ref holder lets the insets listener read the view that is finally chosen.
                element = decorViewContainer.findViewWithTag("fake_status_bar")
            }
            if (fakeStatusBar.element == null) {
                fakeStatusBar.element = View(this).apply {
                    tag = "fake_status_bar"
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        0 // 高度会在 WindowInsets 中动态设置
                    )
                }
                // Index 0 puts the bar before the layout root, which is why the binding lookup
                // skips this tag.
                decorViewContainer.addView(fakeStatusBar.element, 0)
            }
            fakeStatusBar.element?.setBackgroundColor(statuColor)
            // 注册 WindowInsets 监听器，动态调整高度
            ViewCompat.setOnApplyWindowInsetsListener(decorViewContainer) { _, windowInsets ->
                applyStatusBarInset(this@BaseActivity, fakeStatusBar, windowInsets)
            }

            window.navigationBarColor = naviColor
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, true)
            window.statusBarColor = statuColor
            window.navigationBarColor = naviColor
        }

    }

    // 计算ActionBar高度
    fun getActionBarHeight(context: Context): Int {
        val tv = TypedValue()
        if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics)
        }
        return 0
    }

    fun View.setOnceClick(block: (view: View) -> Unit) {
        // Clicks are handled one at a time on the main thread. After each block there is a 600 ms
        // pause, during which further taps are refused by sendClick. The actor belongs to the
        // activity scope and dies with it.
        val actor = actor<View>(Dispatchers.Main) {
            for (msg in channel) {
                block(msg)
                delay(600L)
            }
        }
        setOnClickListener {
            //防止重复触发
            sendClick(actor, it)
        }
    }
}
