/*
 * Full-screen screen that hosts a countdown subscription fragment in fl_content: the Google
 * variant when VpnDataStore reports a GP build, the generic countdown fragment otherwise.
 */
package com.beldera.security.vpn.view.sub.activity

import app.activity.BaseActivity
import app.activity.BaseBindingFragment
import app.common.CommonUtils
import app.databinding.ActivitySubscriptBinding
import app.databinding.CountdownTimerFragmentBinding
import app.subscription.countdown.CountdownTimerFragment
import app.subscription.countdown.LimitTimeSubGoogleFragment
import com.beldera.security.vpn.data.VpnDataStore
import xyz.security.vpn.android.metro.R

class LimitTimeSubActivity : BaseActivity(R.layout.activity_subscript) {
    override val binding get() = super.binding as ActivitySubscriptBinding

    override fun initData() {
    }

    override fun initView() {
        CommonUtils.instance.smartFullScreenImmersive(this)
        val fragment: BaseBindingFragment<CountdownTimerFragmentBinding> = if (VpnDataStore.instance.isGpVersion()) LimitTimeSubGoogleFragment() else CountdownTimerFragment()
        // commitAllowingStateLoss lets the replace run even after state was saved, but then the
        // change is not restored.
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment, fragment.TAG).commitAllowingStateLoss()
    }
}
