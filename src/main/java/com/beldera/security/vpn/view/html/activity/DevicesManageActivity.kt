/*
 * Hosts a web page whose toolbar title is chosen from the "url" extra. initView colours the
 * navigation bar, builds a toolbar whose close handler finishes this activity through
 * ActivityStack, places an HtmlFragment2 for the same URL in fl_content, and sets RESULT_OK for
 * manage-devices URLs.
 */
package com.beldera.security.vpn.view.html.activity

import android.view.View
import app.activity.ActivityStack
import app.activity.BaseActivity
import app.common.CommonUtils
import config.AppConfig
import app.databinding.ActivityDevicesManageBinding
import app.html.HtmlFragment2
import app.toolbar.ToolbarHelper
import xyz.security.vpn.android.metro.R

class DevicesManageActivity : BaseActivity(R.layout.activity_devices_manage) {
    override val binding get() = super.binding as ActivityDevicesManageBinding
    override fun initData() {
    }

    override fun initView() {
        CommonUtils.instance.smartImmersiveNavigationBar(this, R.color.colorPrimary)
        val url = intent?.getStringExtra("url")

        ToolbarHelper.instance.setToolbar(
            this,
            when {
                // The delete-account check ignores case and accepts any URL that begins with the
                // configured one. The FAQ and chat checks need an exact match, and a null URL
                // falls through to the manage-devices title.
                url?.startsWith(AppConfig.instance.deleteAccountUrl, true) == true -> getString(R.string.slider_delete_account)
                url == AppConfig.instance.moreFaqUrl -> getString(R.string.faqs)
                url == AppConfig.instance.chatUrl -> getString(R.string.live_chat)
                else -> getString(R.string.manage_devices)
            }, {
                closeActivity(it)
            }, rootView = binding.root
        )

        val htmlFragment = HtmlFragment2.instance(url)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, htmlFragment, htmlFragment.TAG)
            .commitAllowingStateLoss()

        // This prefix check is case-sensitive. A null URL leaves the result unset.
        if (url?.startsWith(AppConfig.instance.manageDevicesUrl) == true) {
            setResult(RESULT_OK)
        }
    }

    private fun closeActivity(view: View?) {
        ActivityStack.instance.finishCurrentActivity(this)
    }
}
