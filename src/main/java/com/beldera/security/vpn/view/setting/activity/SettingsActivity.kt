/*
 * Hosts the settings screens in one activity, showing one of eight pages at a time in the
 * fl_content container and tracking the visible page in currentPage. initData picks the first page
 * from the intent's "type" extra. changePage swaps the fragment and sets the toolbar title and
 * right icon. Back presses and toolbar navigation both move from a page to its parent page.
 * changePage reads loadingHelper, which initView assigns, so it can only run after initView. Two
 * result launchers handle results from activities started elsewhere: one shows a re-login dialog,
 * the other refreshes the user info.
 */
package com.beldera.security.vpn.view.setting.activity

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts

import app.activity.ActivityStack
import app.activity.BaseActivity
import app.common.CommonUtils
import app.databinding.SettingBinding
import app.proxy.filter.AboutFragment
import app.proxy.filter.LanguageFragment
import app.proxy.filter.MyAccountFragment
import app.proxy.filter.NetworkSettingsFragment
import app.proxy.filter.SettingsFragment
import app.proxy.filter.SettingsGeneralFragment
import app.proxy.filter.UdpSettingFragment
import app.proxy.filter.VpnSettingFragment
import app.servers.HomeRepository
import app.toolbar.LoadingHelper
import app.toolbar.ToolbarHelper
import com.beldera.security.vpn.view.personal.activity.PersonalActivity
import dialog.TipDialog
import logging.Logger

import xyz.security.vpn.android.metro.R

class SettingsActivity : BaseActivity(R.layout.activity_setting) {
    /**
     * Narrows the base class binding to this screen's generated binding type; the cast fails if
     * the base inflates a different layout.
     */
    override val binding get() = super.binding as SettingBinding

    /**
     * Each page fragment is created on its first visit and kept in its field, so returning to a
     * page reuses the same instance.
     */
    private var generalFragment: SettingsFragment? = null
    private var myGeneralFragment: SettingsGeneralFragment? = null
    private var accountFragment: MyAccountFragment? = null
    private var vpnFragment: VpnSettingFragment? = null
    private var aboutFragment: AboutFragment? = null
    private var languageFragment: LanguageFragment? = null
    private var udpFragment: UdpSettingFragment? = null
    private var networkFragment: NetworkSettingsFragment? = null

    /**
     * Stays 0, which matches no LEVEL_ constant, until initData or changePage sets it; while it is
     * 0, back and navigation clicks do nothing.
     */
    private var currentPage: Int = 0

    // Set when the activity was opened directly on a sub page; leaving it closes the activity.
    private var finishOnBack: Boolean = false

    /**
     * Assigned in initView; changePage reads it for the toolbar views and throws if called before
     * that.
     */
    private lateinit var loadingHelper: LoadingHelper

    /**
     * Moves to the parent page, for example UDP settings to VPN, then to general, then out of the
     * activity; with finishOnBack set, any of these changePage calls closes the activity.
     */
    override fun onBackPressed() {
        when (currentPage) {
            LEVEL_GENERAL -> {
                // Only the top page leaves the screen: default back handling runs first, then the
                // activity is removed through ActivityStack.
                super.onBackPressed()
                ActivityStack.finishCurrentActivity(this)
            }
            LEVEL_MY_GENERAL, LEVEL_MY_ACCOUNT, LEVEL_MY_VPN, LEVEL_ABOUT_US -> changePage(LEVEL_GENERAL)
            LEVEL_LANGUAGE, LEVEL_NETWORK_SETTINGS -> changePage(LEVEL_MY_GENERAL)
            LEVEL_UDP_SETTINGS -> changePage(LEVEL_MY_VPN)
        }
    }

    override fun initData() {
        // Only the account and network values open a sub page directly; a missing extra or any
        // other value shows the general page.
        when(intent.getIntExtra("type", LEVEL_GENERAL)) {
            LEVEL_MY_ACCOUNT -> {
                changePage(LEVEL_MY_ACCOUNT)
                // This is set after changePage on purpose: the first call must still switch pages,
                // and only later changePage calls should close the activity.
                finishOnBack = true
            }
            LEVEL_NETWORK_SETTINGS -> {
                changePage(LEVEL_NETWORK_SETTINGS)
                finishOnBack = true
            }
            else -> {
                currentPage = LEVEL_GENERAL
                generalFragment = SettingsFragment()
                // Unlike changePage, this first page is not added to the back stack and is built
                // with its constructor rather than instance().
                supportFragmentManager.beginTransaction().replace(R.id.fl_content,  generalFragment!!, generalFragment!!.TAG).commit()
            }
        }
    }

    override fun initView() {
        CommonUtils.smartImmersiveNavigationBar(this, R.color.colorPrimary)

        // The returned helper's decor view holds the tv_tab_title and iv_right_icon views that
        // changePage updates; the navigation click is routed to onNavigationClick.
        loadingHelper = ToolbarHelper.setToolbar(this, getString(R.string.slider_settings),
                { v: View ->
                    onNavigationClick(v)
                }, rootView = binding.root)
    }

    /**
     * Every branch follows the same three steps: create the fragment if needed, replace the
     * container with it on the back stack, then set the title and right icon.
     */
    fun changePage(level: Int) {
        // When the activity was opened on a sub page, any page change, including back to the
        // parent, closes it instead.
        if (finishOnBack){
            ActivityStack.finishCurrentActivity(this)
            return
        }

        // Set before the switch so the back and navigation handlers see the new page even if no
        // branch matches.
        currentPage = level

        when(level) {
            LEVEL_GENERAL -> {

                if (generalFragment == null) {
                    generalFragment = SettingsFragment.instance()
                }

                supportFragmentManager.beginTransaction().replace(R.id.fl_content,  generalFragment!!, generalFragment!!.TAG).addToBackStack(null).commit()
                loadingHelper.getDecorView().findViewById<TextView>(R.id.tv_tab_title).text = getString(R.string.slider_settings)
                loadingHelper.getDecorView().findViewById<View>(R.id.iv_right_icon).visibility = View.GONE
            }
            LEVEL_MY_GENERAL -> {
                if (myGeneralFragment == null) {
                    myGeneralFragment = SettingsGeneralFragment.instance()
                }

                supportFragmentManager.beginTransaction().replace(R.id.fl_content,  myGeneralFragment!!, myGeneralFragment!!.TAG).addToBackStack(null).commit()
                loadingHelper.getDecorView().findViewById<TextView>(R.id.tv_tab_title).text = getString(R.string.setting_my_general)
                loadingHelper.getDecorView().findViewById<View>(R.id.iv_right_icon).visibility = View.GONE
            }
            LEVEL_MY_ACCOUNT -> {
                if (accountFragment == null) {
                    accountFragment = MyAccountFragment.instance()
                }

                supportFragmentManager.beginTransaction().replace(R.id.fl_content,  accountFragment!!, accountFragment!!.TAG).addToBackStack(null).commit()
                loadingHelper.getDecorView().findViewById<TextView>(R.id.tv_tab_title).text = getString(R.string.setting_my_account_title)
                // The account page is the only one that shows the toolbar's right icon; every
                // other branch hides it.
                loadingHelper.getDecorView().findViewById<View>(R.id.iv_right_icon).visibility = View.VISIBLE
            }
            LEVEL_MY_VPN -> {
                if (vpnFragment == null) {
                    vpnFragment = VpnSettingFragment.instance()
                }

                supportFragmentManager.beginTransaction().replace(R.id.fl_content,  vpnFragment!!, vpnFragment!!.TAG).addToBackStack(null).commit()
                loadingHelper.getDecorView().findViewById<TextView>(R.id.tv_tab_title).text = getString(R.string.setting_my_vpn)
                loadingHelper.getDecorView().findViewById<View>(R.id.iv_right_icon).visibility = View.GONE
            }
            LEVEL_ABOUT_US -> {
                if (aboutFragment == null) {
                    aboutFragment = AboutFragment.instance()
                }

                supportFragmentManager.beginTransaction().replace(R.id.fl_content,  aboutFragment!!, aboutFragment!!.TAG).addToBackStack(null).commit()
                loadingHelper.getDecorView().findViewById<TextView>(R.id.tv_tab_title).text = getString(R.string.slider_about_us)
                loadingHelper.getDecorView().findViewById<View>(R.id.iv_right_icon).visibility = View.GONE
            }
            LEVEL_LANGUAGE -> {
                if (languageFragment == null) {
                    languageFragment = LanguageFragment.instance()
                }

                supportFragmentManager.beginTransaction().replace(R.id.fl_content,  languageFragment!!, languageFragment!!.TAG).addToBackStack(null).commit()
                loadingHelper.getDecorView().findViewById<TextView>(R.id.tv_tab_title).text = getString(R.string.language)
                loadingHelper.getDecorView().findViewById<View>(R.id.iv_right_icon).visibility = View.GONE
            }
            LEVEL_UDP_SETTINGS -> {
                if (udpFragment == null) {
                    udpFragment = UdpSettingFragment.instance()
                }

                supportFragmentManager.beginTransaction().replace(R.id.fl_content,  udpFragment!!, udpFragment!!.TAG).addToBackStack(null).commit()
                loadingHelper.getDecorView().findViewById<TextView>(R.id.tv_tab_title).text = getString(R.string.udp_settings_title)
                loadingHelper.getDecorView().findViewById<View>(R.id.iv_right_icon).visibility = View.GONE
            }
            LEVEL_NETWORK_SETTINGS -> {
                if (networkFragment == null) {
                    networkFragment = NetworkSettingsFragment.instance()
                }

                supportFragmentManager.beginTransaction().replace(R.id.fl_content,  networkFragment!!, networkFragment!!.TAG).addToBackStack(null).commit()
                loadingHelper.getDecorView().findViewById<TextView>(R.id.tv_tab_title).text = getString(R.string.setting_network)
                loadingHelper.getDecorView().findViewById<View>(R.id.iv_right_icon).visibility = View.GONE
            }
        }
    }

    /**
     * Uses the same parent mapping as onBackPressed, but at the top page it closes the activity
     * directly, without default back handling.
     */
    private fun onNavigationClick(view: View) {
        when (currentPage) {
            LEVEL_GENERAL -> ActivityStack.finishCurrentActivity(this)
            LEVEL_MY_GENERAL, LEVEL_MY_ACCOUNT, LEVEL_MY_VPN, LEVEL_ABOUT_US -> changePage(LEVEL_GENERAL)
            LEVEL_LANGUAGE, LEVEL_NETWORK_SETTINGS -> changePage(LEVEL_MY_GENERAL)
            LEVEL_UDP_SETTINGS -> changePage(LEVEL_MY_VPN)
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API requires; it is public so other
     * code can launch through it.
     */
    val mStartForActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // On a RESULT_OK result a TipDialog is shown, and its callback closes both this screen
            // and PersonalActivity; other result codes are ignored.
            val dialog = TipDialog.instance(23) {
                returnToPersonalActivity()
            }
            dialog.show(supportFragmentManager, "DialogDevicesRelogin")
        }
    }

    /**
     * Closes PersonalActivity, matched by its class name, before this activity, so neither remains
     * on the stack.
     */
    private fun returnToPersonalActivity(){
        val personalActivityClassName = PersonalActivity::class.java.name
        ActivityStack.finishOneActivity(personalActivityClassName)
        ActivityStack.finishCurrentActivity(this)
    }

    /**
     * When the launched activity returns RESULT_OK, the user info is refreshed through
     * HomeRepository with true; other results change nothing.
     */
    val manageDeviceStartForActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            Logger.e("manageDeviceStartForActivityResult")
            HomeRepository.instance.updateUserInfo(true)
        }
    }

    /**
     * Page ids run from 1 to 8 in declaration order; the value of the intent's "type" extra is
     * compared with them, and 0 is not a page.
     */
    companion object {
        const val LEVEL_GENERAL = 1
        const val LEVEL_MY_GENERAL = LEVEL_GENERAL + 1
        const val LEVEL_MY_ACCOUNT = LEVEL_GENERAL + 2
        const val LEVEL_MY_VPN = LEVEL_GENERAL + 3
        const val LEVEL_ABOUT_US = LEVEL_GENERAL + 4
        const val LEVEL_LANGUAGE = LEVEL_GENERAL + 5
        const val LEVEL_UDP_SETTINGS = LEVEL_GENERAL + 6
        const val LEVEL_NETWORK_SETTINGS = LEVEL_GENERAL + 7
    }
}
