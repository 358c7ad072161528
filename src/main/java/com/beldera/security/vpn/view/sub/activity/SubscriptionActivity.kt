/*
 * Full-screen subscription page hosting SubscriptionFragment. initView records the open time and
 * reads KEY_SUB_FROM_TYPE. When that value is 0, it resets the banner end time and sets the
 * from-welcome flag that SubSuccessActivity later reports. Back is ignored in mode 0. closeBtn
 * reports the close, sets RESULT_OK and makes sure MainActivity is running before finishing. The
 * open time is written again on destroy.
 */
package com.beldera.security.vpn.view.sub.activity

import android.app.Activity
import android.content.Intent
import app.activity.ActivityStack
import app.activity.BaseActivity
import app.common.CommonUtils
import app.databinding.ActivitySubscriptBinding
import app.settings.AppSettings
import app.subscription.countdown.SubscriptionFragment
import tracking.EventTracker
import logging.Logger
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.index.activity.MainActivity
import xyz.security.vpn.android.metro.R

class SubscriptionActivity: BaseActivity(R.layout.activity_subscript) {
    override val binding get() = super.binding as ActivitySubscriptBinding

    private var subscriptionFragment: SubscriptionFragment? = null
    /**
     * -1 when the extra is missing. 0 blocks back and sets the from-welcome flag.
     */
    private var fromPage = -1

    override fun initData() {
    }

    override fun initView() {
        CommonUtils.instance.smartFullScreenImmersive(this)
        saveOpenTime()
        Logger.e(">>>>>>当渠道:2 VerCode: 30509")
        fromPage = intent.getIntExtra("KEY_SUB_FROM_TYPE", -1)

        val goneBanner = fromPage == 0
        if (goneBanner) resetSubBannerEndTime()
        VpnDataStore.instance.setFromWelcomeSub(goneBanner)
        Logger.e(">>>>>>fromPage:$fromPage")
        loadSubscriptionFragment()
    }

    private fun loadSubscriptionFragment() {
        var transaction = supportFragmentManager.beginTransaction()
        var fragment = subscriptionFragment
        // Reuses the cached fragment if there is one, so repeated calls keep the same instance
        // created with fromPage.
        if (fragment == null) {
            fragment = SubscriptionFragment.instance(fromPage)
            subscriptionFragment = fragment
        }
        transaction.replace(R.id.fl_content, fragment, fragment.TAG).commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        saveOpenTimeSafely()

    }

    override fun onBackPressed() {
        // In mode 0, back does nothing, which leaves closeBtn as the only exit.
        if (fromPage == 0) {
            return
        }

        // RESULT_OK is set on back only when the stored limit banner end time equals the same
        // constant that resetSubBannerEndTime writes.
        if (VpnDataStore.instance.getLimitBannerEndTime() == 43200000L) {
            setResult(Activity.RESULT_OK)
        }
        ActivityStack.instance.finishCurrentActivity(this)
        super.onBackPressed()
    }

    fun closeBtn() {
        EventTracker.onSubPageCloseEvent(fromPage == 0)

        setResult(Activity.RESULT_OK)
        val activityStack = ActivityStack.instance
        // MainActivity is started only when ActivityStack reports none active, so closing leaves a
        // main screen without stacking a second one.
        if (!activityStack.isActivityActived(MainActivity::class.java.name)) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        activityStack.finishCurrentActivity(this)
    }

    private fun saveOpenTimeSafely() {
        // Exceptions are caught and logged here, so a failed settings write during onDestroy
        // cannot crash teardown.
        try {
            AppSettings.instance.openSubActivityTime = System.currentTimeMillis()
        } catch (e: Exception) {
            Logger.e(e)
        }
    }    
    
    private fun saveOpenTime() {
        AppSettings.instance.openSubActivityTime = System.currentTimeMillis()
    }

    private fun resetSubBannerEndTime() {
        AppSettings.instance.setShowSubBannerEndTime(43200000L)
    }
}
