/*
 * Confirmation screen shown after a purchase. initData reports the payment and its source on the
 * IO dispatcher, and initView passes the "from" and "switchSubType" extras to SubSuccessFragment.
 * The back key and onBackClick both leave the flow: a user whose emailStatus is 0 goes to account
 * settings, anyone else goes to the main screen. Then this screen and the subscription activities
 * are closed through ActivityStack.
 */
package com.beldera.security.vpn.view.sub.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import app.activity.ActivityStack
import app.activity.BaseActivity
import app.subscription.countdown.SubSuccessFragment
import tracking.EventTracker
import app.databinding.SubscriptionSuccessBinding
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.account.activity.AccountSettingActivity
import com.beldera.security.vpn.view.index.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import xyz.security.vpn.android.metro.R

class SubSuccessActivity : BaseActivity(R.layout.activity_subscription_success) {

    /**
     * Consumes the back key at key-down by returning true, so the default back handling never runs
     * and onBackClick is the only way out.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            onBackClick()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initData() {
        val isFreeTrail = this.intent.getBooleanExtra("isFreeTrail", false)
        var productId = this.intent.getStringExtra("productId")
        // A missing extra becomes "no_id", so the tracker always gets a non-null product id.
        if (productId == null) {
            productId = "no_id"
        }
        // Runs off the main thread in lifecycleScope, so the reporting is cancelled if the
        // activity is destroyed before it completes.
        lifecycleScope.launch(Dispatchers.IO) {
            EventTracker.onPaySuccessEvent(isFreeTrail, productId)
            Logger.e("支付成功,上报,isFreeTrail:$isFreeTrail,isFromWelcomeSub:${VpnDataStore.instance.isFromWelcomeSub()}")
            // The source label comes from the flag that SubscriptionActivity sets to true only
            // when it was opened with KEY_SUB_FROM_TYPE 0.
            EventTracker.onPageEventView("SubSucc_Source", "Source", if (VpnDataStore.instance.isFromWelcomeSub()) "from_guide_gp" else "other_gp")
        }
    }

    override fun initView() {
        changeStatusColor(true, R.color.sub_success_bg)
        val subSuccessFragment = SubSuccessFragment()
        val bundle = Bundle()
        bundle.putInt("from", this.intent.getIntExtra("from",0))
        bundle.putInt("switchSubType", this.intent.getIntExtra("switchSubType",0))
        subSuccessFragment.arguments = bundle
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fl_content, subSuccessFragment, subSuccessFragment.TAG)
            .commitAllowingStateLoss()

    }

    fun onBackClick(){
        val activityStack = ActivityStack.instance
        activityStack.finishOneActivity(SubscriptionActivity::class.java.name)
        val userInfo = VpnDataStore.instance.userInfo
        // If userInfo is null, the user goes to the main screen. Only a known user with
        // emailStatus 0 is sent to account settings, with page_from set.
        if (userInfo != null && userInfo.emailStatus == 0) {
            EventTracker.onPageEventView("AccSetPage_View", "After subscribing, enter the binding account")
            val intent = Intent(this, AccountSettingActivity::class.java)
            intent.putExtra("page_from", "account_setting")
            startActivity(intent)
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        activityStack.finishCurrentActivity(this)
        activityStack.finishOneActivity(SubscriptionActivity::class.java.name)
        activityStack.finishOneActivity(LimitTimeSubActivity::class.java.name)
    }
}
