/*
 * Runs the app's first screen. After the splash screen, returning users go straight to routing,
 * while new users see welcome fragments swapped into one container. onAnimatorStop makes the
 * routing decision from whether a login token exists and from the subscription-banner state. It
 * then launches MainActivity, with a source extra in some cases, and finishes this activity.
 */
package com.beldera.security.vpn.view.wel.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import account.AppsPreloadViewModel
import app.activity.ActivityStack
import app.activity.BaseActivity
import app.common.CommonUtils
import androidx.core.splashscreen.SplashScreen
import app.device.ServiceLocator
import logging.Logger
import app.settings.AppSettings
import tracking.EventTracker
import app.welcome.WelcomeFirstFragment
import app.welcome.WelcomeSecondFragment
import app.welcome.WelcomeThirdFragment
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.index.activity.MainActivity
import xyz.security.vpn.android.metro.R

class WelcomeActivity : BaseActivity(R.layout.activity_welcome) {

    companion object {
        /**
         * It is kept in the companion object, so it lasts for the whole process rather than for
         * one activity instance, and it becomes true once routing has run.
         */
        private var welcomeShown = false
    }

    private val viewModel: AppsPreloadViewModel by viewModels {
        ServiceLocator.provideViewModelFactory(application)
    }

    private var firstPageFragment: WelcomeFirstFragment? = null

    private var secondPageFragment: WelcomeSecondFragment? = null

    private var thirdPageFragment: WelcomeThirdFragment? = null

    /**
     * Pages 1 to 3 replace the fragment in fl_content and reuse a page fragment that was already
     * created; any other number does nothing. Moving to a page drops the reference to the page
     * before it, so going back to that page builds a fresh fragment. commitAllowingStateLoss lets
     * the swap commit even after the activity state has been saved.
     */
    fun nextWelcomePage(num: Int) {
        when (num) {
            1 -> {
                if (null == firstPageFragment) firstPageFragment = WelcomeFirstFragment()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, firstPageFragment!!, firstPageFragment!!.TAG)
                    .commitAllowingStateLoss()
            }
            2 -> {
                if (null == secondPageFragment) secondPageFragment = WelcomeSecondFragment()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, secondPageFragment!!, secondPageFragment!!.TAG)
                    .commitAllowingStateLoss()
                firstPageFragment = null
            }
            3 -> {
                if (null == thirdPageFragment) thirdPageFragment = WelcomeThirdFragment()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, thirdPageFragment!!, thirdPageFragment!!.TAG)
                    .commitAllowingStateLoss()
                secondPageFragment = null
            }
            else -> {}
        }
    }

    /**
     * An empty token counts as logged out, and logged-in users get a plain MainActivity.
     * Logged-out users with the forced sign-in flag or a visible subscription-limit banner get
     * MainActivity, tagged with source 5 only when the stored banner end time is exactly 12 hours.
     * Any other logged-out first-time user gets a 12-hour banner end time and source 0, while a
     * returning user gets source 5. In every case this activity is finished afterwards.
     */
    suspend fun onAnimatorStop(isFirstUsed: Boolean) {
        if (isFirstUsed) {
            AppSettings.saveNewUser(false)
        }
        val currentUserHasNoLogin = VpnDataStore.myToken.isEmpty()
        welcomeShown = true
        if (currentUserHasNoLogin) {
            VpnDataStore.loadLimitBannerEndTime()
            val isSubLimitShown = VpnDataStore.isCanShowSubLimitBanner
            val forceSign = VpnDataStore.gotoSignPageFlag.get()
            if (forceSign || isSubLimitShown) {
                val mainIntent = Intent(this, MainActivity::class.java)
                // 43200000 ms = 12 hours
                if (VpnDataStore.limitBannerEndTime == 43200000L) {
                    mainIntent.putExtra(
                        "KEY_SUB_FROM_TYPE",
                        5
                    )

                }
                startActivity(mainIntent)
            }else {
                Logger.e("欢迎页打开订阅页")
                if (isFirstUsed) {
                    AppSettings.showSubBannerEndTime =
                        43200000L
                }
                AppSettings.openSubActivityTime = System.currentTimeMillis()
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra(
                    "KEY_SUB_FROM_TYPE",
                    if (isFirstUsed) 0 else 5
                )
                startActivity(intent)
            }
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        ActivityStack.finishCurrentActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The AndroidX splash screen has to be installed before super.onCreate.
        SplashScreen.installSplashScreen(this)
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Cancels whatever the preload view model is running in its scope as the user leaves.
        viewModel.viewModelScope.cancel()
    }

    override fun onPreInit() {
    }

    override fun onPostInit() {
        CommonUtils.smartFullScreenImmersive(this)
        this.lifecycleScope.launch {
            EventTracker.openAPP()
            // Users already marked as not new skip the welcome pages and are routed at once;
            // onAnimatorStop(true) is what clears the new-user flag.
            if (!AppSettings.isNewUser) {
                onAnimatorStop(false)
                return@launch
            }
            changeStatusColor(false, R.color.welcome_bg_start)
            nextWelcomePage(1)
            EventTracker.uploadChannelInfo(-1)
            // The first-use time is saved while none is kept or it is under two days old, so an
            // older date is never overwritten.
            if (AppSettings.getUsageDate()
                <= 1
            ) AppSettings.saveUsageDate(System.currentTimeMillis())
            EventTracker.onPageEventView(
                eventParams = "GuidePage_View",
                pageSource = "firstOpen"
            )
        }
        setCurrentNavigationBarColor(R.color.welcome_bg_end)
    }

}
