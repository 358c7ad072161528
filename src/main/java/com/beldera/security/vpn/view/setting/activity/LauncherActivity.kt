/*
 * Shows the app-launch screen: a toolbar with a back arrow, and a LauncherFragment placed in
 * fl_content. While the activity is at least started, LiveData delivers the VPN connection status,
 * and on status 2 the activity pushes true into the view model's connectionResult so that a
 * pending app launch can go ahead. The view model comes from ServiceLocator's factory, and the
 * back arrow closes the screen through ActivityStack.
 */
package com.beldera.security.vpn.view.setting.activity

import android.view.View
import androidx.activity.viewModels
import account.AccountViewModel
import app.activity.ActivityStack
import app.activity.BaseActivity
import app.databinding.ActivityLauncherBinding
import app.device.ServiceLocator
import app.proxy.filter.LauncherFragment
import app.servers.VpnController
import app.toolbar.LoadingHelper
import app.toolbar.ToolbarHelper
import xyz.security.vpn.android.metro.R

class LauncherActivity : BaseActivity(R.layout.activity_launcher) {

    private lateinit var toolbar: LoadingHelper

    private var launcherFragment: LauncherFragment? = null

    private val viewModel: AccountViewModel by viewModels { ServiceLocator.provideViewModelFactory(application) }

    override fun initData() {
        // A tapped app waits on connectionResult (AppLauncherAdapter) until the VPN is connected.
        VpnController.instance.vpnManager.getConnectionStatusLiveData().observe(this) { if (it == 2) viewModel.connectionResult.trySend(true) }
    }

    override fun initView() {
        changeStatusColor(true, R.color.home_bottom_bg)

        toolbar = ToolbarHelper.instance.setToolbar(
            this@LauncherActivity,
            getString(R.string.setting_proxy_launch),
            { v -> onBackClick(v) }, R.drawable.title_bar_ic_return_blue,
            null, 0, null,
            R.color.home_bottom_bg, false, 0, R.color.text_color_title,
            (binding as ActivityLauncherBinding).root
        )

        if (launcherFragment == null) {
            launcherFragment = LauncherFragment()
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, launcherFragment!!, launcherFragment!!.TAG).commit()
    }

    private fun onBackClick(view: View) {
        ActivityStack.instance.finishCurrentActivity(this@LauncherActivity)
    }
}
