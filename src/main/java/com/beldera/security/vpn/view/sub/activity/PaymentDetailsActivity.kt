/*
 * Shows the user's billing history in a web fragment under a toolbar with back and help actions.
 * initView builds the toolbar, then loads HtmlFragment2 into fl_content with billingHistoryUrl
 * followed directly by the stored token. Back finishes the activity through ActivityStack, and
 * help opens the FAQ screen.
 */
package com.beldera.security.vpn.view.sub.activity

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.activity.ActivityStack
import app.activity.BaseActivity
import app.common.CommonUtils
import app.databinding.PaymentDetailBinding
import app.device.ServiceLocator
import app.html.HtmlFragment2
import app.toolbar.LoadingHelper
import app.toolbar.ToolbarHelper
import config.AppConfig
import account.PaymentViewModel
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import xyz.security.vpn.android.metro.R

/**
 * 用户支付明细
 */
class PaymentDetailsActivity : BaseActivity(R.layout.activity_payment_detail) {
    override val binding get() = super.binding as PaymentDetailBinding

    private var toolbar: LoadingHelper? = null
    /**
     * Built lazily on first access, using the factory from ServiceLocator, and scoped to this
     * activity.
     */
    val viewModel: PaymentViewModel by viewModels { ServiceLocator.provideViewModelFactory(application) }

    override fun initData() {
    }

    override fun initView() {
        CommonUtils.instance.smartImmersiveNavigationBar(this, R.color.colorPrimary)

        toolbar = ToolbarHelper.instance.setToolbar(this, getString(R.string.sub_payment_detail),
            { v -> onBackClicked(v) }, R.drawable.title_bar_ic_kf, { v -> onHelpClicked(v) },
            rootView = binding.root)
        // The token is appended with no separator. For example, a URL ending in "?token=" plus
        // "abc" gives "...?token=abc", so the configured URL must already end where the token
        // belongs.
        val fragment = HtmlFragment2.instance(AppConfig.instance.billingHistoryUrl + VpnDataStore.instance.myToken)
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment, fragment.TAG).commitAllowingStateLoss()
    }

    private fun onBackClicked(view: View) {
        ActivityStack.instance.finishCurrentActivity(this)
    }

    private fun onHelpClicked(view: View) {
        startActivity(Intent(this, FAQActivity::class.java))
    }
}
