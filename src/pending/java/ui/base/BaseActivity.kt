/*
 * Base for data-binding activities that applies the app language to each context, keeps each
 * instance in ActivityStack from onCreate to onDestroy, and serves as its own coroutine scope
 * backed by a MainScope that onDestroy cancels. onCreate also picks a screen-size adaptation path
 * and, when an app-wide atomic flag flips from false to true, posts a VPN status sync to the main
 * handler. Helpers colour the system bars and attach a click listener that drops repeated clicks
 * through a coroutine actor.
 */
package ui.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import app.ads.AppUtils
import app.billing2.NetworkMonitor
import app.billing2.ServerManager
import app.dialog.MessageDialog
import app.locale.LocaleManager
import logging.Logger
import app.text.StringDecoder
import app.ui.base.BindingActivity
import app.view.children.WindowController
import app.view.children.WindowStyle
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.personal.activity.PersonalActivity
import com.beldera.security.vpn.view.setting.activity.GuideActivity
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import com.beldera.security.vpn.view.wel.activity.WelcomeActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import xyz.security.vpn.android.metro.R

abstract class BaseActivity<B : ViewDataBinding>(@LayoutRes contentLayoutId: Int = 0) :
    BindingActivity<B>(contentLayoutId), CoroutineScope {
    //    这里是将配置信息重置为基础环境配置，只保留当前的uiMode
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // setTo copies every field from the base context's configuration, so every override except
        // uiMode is discarded before reaching super.
        overrideConfiguration?.let {
            val uiMode = it.uiMode
            it.setTo(baseContext.resources.configuration)
            it.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let {
            // Classes are compared by simple name: GuideActivity gets wrapContext and every other
            // subclass gets applyLanguage, while a null newBase is passed on unchanged.
            if (this::class.java.simpleName == GuideActivity::class.java.simpleName)//引导页
                LocaleManager.wrapContext(it)
            else
                LocaleManager.applyLanguage(it)
        } ?: newBase)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleManager.updateLanguage(this)
    }

    /**
     * Created per instance, and coroutineContext delegates to it, so coroutines launched from the
     * activity run on the main dispatcher until onDestroy calls cancel.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.addActivity(this)
        MessageDialog.setActive(true)
        // The logged suffix depends only on whether a saved state bundle exists.
        Logger.log("${this::class.java.simpleName} onCreate savedInstanceState ${StringDecoder.decode(if (null != savedInstanceState) -287228082173775L else -287275326814031L)}")
        // Both conditions must hold for the scaled design size: width above 1280 px and one of the
        // three listed screens. For example, WelcomeActivity at 1080 px wide takes initAutoSize.
        if (resources.displayMetrics.widthPixels > 1280 && (this::class.java.simpleName == PersonalActivity::class.java.simpleName || this::class.java.simpleName == WelcomeActivity::class.java.simpleName || this::class.java.simpleName == SubscriptionActivity::class.java.simpleName)) {
            AppUtils.applyScaledDesignSize()
        } else {
            AppUtils.initAutoSize(this)
        }
        try {
          // compareAndSet succeeds only for the caller that sees false, so the sync is posted only
          // when this flag flips. Any exception here is only logged.
          if (ItsApp.connectivityManager.compareAndSet(false,true)) {
              VpnRepository.getMainHandler().post {
                  syncVpnStatus()
              }

          }
        } catch (e: Exception) {
            Logger.log(StringDecoder.decode(-287309686552399L))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.removeActivity(this)
        // Cancels the MainScope job and with it every coroutine started through this activity,
        // including the click actors.
        cancel()
    }


    protected fun setSystemBarColor(@ColorRes bgColor: Int) {
        // On API 34 and above both bar colours and the appearance are set; older versions change
        // only the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val decorView = this.window.decorView
            WindowController(this.window, decorView)
            window.statusBarColor = ContextCompat.getColor(this, bgColor)
            window.navigationBarColor = ContextCompat.getColor(this, bgColor)
            WindowStyle.setAppearance(window, true)
        } else {
            window.navigationBarColor = ContextCompat.getColor(this, bgColor)
        }
    }


    /**
     * The actor keeps the default rendezvous capacity, so while block runs or the 600 ms delay is
     * pending, trySend fails and the click is dropped. For example, quick taps at 0, 300 and 700
     * ms run block at 0 and 700 only.
     */
    fun View.setDebouncedClickListener(block: (View) -> Unit) {
        // 处理一次点击后等待600ms，期间的点击会被丢弃
        val eventActor = actor<View>(Dispatchers.Main) {
            for (view in channel) {
                block(view)
                delay(600)
            }
        }

        setOnClickListener {
            sendClickEvent(eventActor,it)
        }
    }

    fun setSystemBars(drak: Boolean, @ColorRes color: Int) {

        // The comparison is strict, so API 34 itself takes the else branch. Only that branch
        // passes drak to setLightMode. Above 34, drak is ignored and the appearance is always set
        // to true. The navigation bar takes a fixed colour resource in both branches, regardless
        // of color.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

            val decorView = this.window.decorView
            WindowController(this.window, decorView)
            val statusBarColor = ContextCompat.getColor(this, color)
            val navigationBarColor = ContextCompat.getColor(this, R.color.am)
            // 设置颜色
            window.statusBarColor = statusBarColor
            window.navigationBarColor = navigationBarColor
            WindowStyle.setAppearance(window, true)

        } else {
            val decorView = this.window.decorView
            val windowController = WindowController(this.window, decorView)
            windowController.setLightMode(drak)
            val color1 = ContextCompat.getColor(this, color)
            window.statusBarColor = color1
            window.navigationBarColor = ContextCompat.getColor(this, R.color.am)
        }

    }

    companion object {

        /**
         * Runs on the main thread through the handler post in onCreate and logs the elapsed
         * milliseconds.
         */
        private fun syncVpnStatus() {
            var start = System.currentTimeMillis()
            ServerManager.getInstance().cancel()
            NetworkMonitor.refresh()
            Logger.log("sync vpn status start time=${System.currentTimeMillis() - start}")
        }

        @JvmStatic
        private fun sendClickEvent(eventActor: SendChannel<View>, view: View) {
            // trySend never suspends, and its result is discarded, so a click that the busy or
            // closed actor cannot take is silently lost.
            eventActor.trySend(view).isSuccess
        }


    }

}
