/*
 * Loads the "KEY_HTML_URL" page into a SubHtmlFragment with no toolbar, offering the back key to
 * the fragment first. When ConnectivityMonitor reports no network, it shows a toast and calls
 * finish().
 */
package com.beldera.security.vpn.view.html.activity

import android.view.KeyEvent
import app.activity.BaseActivity
import app.common.CommonUtils
import app.databinding.ActivityHtmlBinding
import app.html.SubHtmlFragment
import logging.Logger
import app.servers.ConnectivityMonitor
import xyz.security.vpn.android.metro.R

class SubHtmlActivity : BaseActivity(R.layout.activity_sub_html) {
    override val binding get() = super.binding as ActivityHtmlBinding
    /**
     * Set in initView. Until then it is null, and onKeyDown leaves the back key to the default
     * handling.
     */
    var fragment: SubHtmlFragment? = null
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK){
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
        if(!ConnectivityMonitor.instance.networkAvailable()){
            CommonUtils.instance.toast(getString(R.string.network_error))
            finish()
        }
        val htmlFragment = SubHtmlFragment.instance(url)
        this.fragment = htmlFragment
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.sub_html_content, htmlFragment, SubHtmlFragment.TAG).commit()
    }
}
