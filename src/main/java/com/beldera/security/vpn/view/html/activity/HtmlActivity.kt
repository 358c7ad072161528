/*
 * Shows the page named by the "KEY_HTML_URL" extra in an HtmlFragment, under a toolbar whose title
 * depends on the URL. initView keeps a reference to the fragment so the back key can be offered to
 * the page first. If the page does not consume the key, the activity handles it normally. The
 * toolbar's close handler finishes the activity through ActivityStack.
 */
package com.beldera.security.vpn.view.html.activity

import android.view.KeyEvent
import android.view.View
import app.activity.ActivityStack
import app.activity.BaseActivity
import app.common.CommonUtils
import config.AppConfig
import app.databinding.ActivityHtmlBinding
import app.html.HtmlFragment
import logging.Logger
import app.toolbar.ToolbarHelper
import xyz.security.vpn.android.metro.R

class HtmlActivity : BaseActivity(R.layout.activity_html) {
    override val binding get() = super.binding as ActivityHtmlBinding
    var fragment: HtmlFragment? = null

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Before initView runs, fragment is null, so this test is false and the key goes to
            // the default handling.
            if(fragment?.onBackPressed() == true){
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initData() {
    }

    override fun initView() {
        CommonUtils.instance.smartImmersiveNavigationBar(this, R.color.colorPrimary)
        val url = intent.getStringExtra("KEY_HTML_URL")
        Logger.instance.e("html url is=$url")

        ToolbarHelper.instance.setToolbar(this, when {
            // Wishlist matches anywhere in the URL. The other titles need the exact site address
            // plus page name, and an unknown or null URL leaves the title empty.
            url?.contains(AppConfig.instance.wishListUrl) == true -> "Wishlist"
            url == AppConfig.siteUrl + "subscription-info.html" -> getString(R.string.subscription_info)
            url == AppConfig.siteUrl + "privacy.html" -> getString(R.string.privacy_policy)
            url == AppConfig.siteUrl + "tos.html" -> getString(R.string.terms_of_service)
            else -> ""
        },  {
            closeActivity(it)
        },  rootView = binding.root)

        val htmlFragment = HtmlFragment.instance(url)
        this.fragment = htmlFragment
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_content, htmlFragment, HtmlFragment.TAG).commit()
    }

    private fun closeActivity(view: View?) {
        ActivityStack.instance.finishCurrentActivity(this)
    }
}
