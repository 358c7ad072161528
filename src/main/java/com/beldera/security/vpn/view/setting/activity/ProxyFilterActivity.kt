/*
 * Hosts the proxy filter list in fl_content, under a toolbar with a back arrow and a tips action
 * that opens a TipDialog. Back finishes at once when the fragment reports no change. Otherwise it
 * shows a ServerErrorDialog, and this activity, as that dialog's ErrorListener, finishes on either
 * button: the left one dismisses the dialog first, and the right one first calls
 * observeUsingProxyAppsChanged on the fragment.
 */
package com.beldera.security.vpn.view.setting.activity

import android.view.View
import app.activity.ActivityStack
import app.activity.BaseActivity
import app.databinding.ProxyFilterActivityBinding
import dialog.ServerErrorDialog
import dialog.TipDialog
import app.proxy.filter.ProxyFilterFragment
import app.toolbar.LoadingHelper
import app.toolbar.ToolbarHelper
import xyz.security.vpn.android.metro.R

class ProxyFilterActivity : BaseActivity(R.layout.activity_proxy_filter),
    ServerErrorDialog.ErrorListener {

    private lateinit var fragment: ProxyFilterFragment
    private lateinit var toolbar: LoadingHelper

    override fun initData() {

    }

    override fun initView() {
        changeStatusColor(false, R.color.colorPrimary)

        toolbar = ToolbarHelper.instance.setToolbar(
            this@ProxyFilterActivity,
            getString(R.string.proxy_list),
            { view -> onBackClick(view) }, 0,
            { view -> showProxyTips(view) },
            rootView = (binding as ProxyFilterActivityBinding).root,
        )

        // fragment is lateinit and assigned only here, so onBackClick and both dialog callbacks
        // depend on initView having run first.
        fragment = ProxyFilterFragment.instance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, fragment, fragment.TAG).commit()
    }

    fun showProxyTips(view: View) {
        TipDialog.instance(8)
            .show(supportFragmentManager, "DialogTipsProxy")
    }

    private fun onBackClick(view: View) {
        // hasChange decides whether leaving needs confirmation, and the tag DIALOG_PROXY_CHANGE is
        // how the fragment manager identifies this dialog.
        if (fragment.hasChange()) {
            ServerErrorDialog.instance(this@ProxyFilterActivity, 13)
                .show(supportFragmentManager, "DIALOG_PROXY_CHANGE")
        } else {
            ActivityStack.instance.finishCurrentActivity(this@ProxyFilterActivity)
        }
    }

    override fun onErrorLeftClick(dialog: ServerErrorDialog) {
        dialog.dismiss()
        ActivityStack.instance.finishCurrentActivity(this@ProxyFilterActivity)
    }

    override fun onErrorRightClick(dialog: ServerErrorDialog) {
        fragment.observeUsingProxyAppsChanged()
        ActivityStack.instance.finishCurrentActivity(this@ProxyFilterActivity)
    }
}
