/*
 * Shows a settings menu whose account row text depends on the stored login token and the user's
 * email status, and sends each row tap to its own destination. initView reads VpnDataStore once to
 * set the status label, wires four once-click listeners to the companion handlers, and fills the
 * version label from the package version name. The handlers either start the sign-in or account
 * activity, or cast the host to SettingsActivity and ask it to switch to a numbered page. Those
 * page paths therefore throw a ClassCastException if the fragment is hosted by any other activity.
 */
package app.proxy.filter

import android.content.Intent
import android.view.View
import app.activity.BaseBindingFragment
import app.common.CommonUtils
import app.databinding.FragmentSettingBinding
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.account.activity.AccountSettingActivity
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import com.beldera.security.vpn.view.sign.activity.SignActivity
import xyz.security.vpn.android.metro.R

class SettingsFragment : BaseBindingFragment<FragmentSettingBinding>(R.layout.fragment_setting) {

    override fun initData() {
    }

    override fun initView() {
        val store = VpnDataStore.instance;
        // With an empty token the label prompts login. With a token, the label changes only when
        // userInfo is present with emailStatus 0; otherwise it keeps the text from the layout.
        if (store.myToken.isEmpty()) {
            binding.accountStatusText.text = getString(R.string.wel_tv_login)
        } else {
            val info = store.userInfo
            if (info != null && info.emailStatus == 0) {
                binding.accountStatusText.text = getString(R.string.setting_bind_email)
            }
        }
        binding.layoutMyAccount.setOnceClick { onAccountClick(this@SettingsFragment, it) }
        binding.layoutAbout.setOnceClick { onAboutClick(this@SettingsFragment, it) }
        binding.layoutGeneral.setOnceClick { onGeneralClick(this@SettingsFragment, it) }
        binding.layoutVpn.setOnceClick { onVpnClick(this@SettingsFragment, it) }
        binding.aboutVersionText.text = getString(
            R.string.app_version,
            CommonUtils.instance.packageVersionName(requireContext())
        )
    }

    companion object {
        fun instance(): SettingsFragment = SettingsFragment()

        /**
         * Follows the same order of checks as the label in initView. No token starts SignActivity
         * with sign type 1. A token plus emailStatus 0 starts AccountSettingActivity tagged with
         * page_from account_setting. Anything else switches the host to page 3, and that includes
         * a null userInfo.
         */
        fun onAccountClick(fragment: SettingsFragment, it: View) {
            val store = VpnDataStore.instance
            if (store.myToken.isEmpty()) {
                Intent(fragment.requireContext(), SignActivity::class.java).apply {
                    putExtra("KEY_SIGN_TYPE", 1)
                    fragment.startActivity(this)
                }
            } else {
                val info = store.userInfo
                if (info != null && info.emailStatus == 0) {
                    Intent(fragment.requireContext(), AccountSettingActivity::class.java).apply {
                        putExtra("page_from", "account_setting")
                        fragment.startActivity(this)
                    }
                } else {
                    (fragment.requireActivity() as SettingsActivity).changePage(3)
                }
            }
        }

        /**
         * The page numbers here and in the handlers below (5 for about, 2 for general, 4 for vpn,
         * and 3 above) go straight to SettingsActivity.changePage.
         */
        fun onAboutClick(fragment: SettingsFragment, it: View) {
            (fragment.requireActivity() as SettingsActivity).changePage(5)
        }

        fun onGeneralClick(fragment: SettingsFragment, it: View) {
            (fragment.requireActivity() as SettingsActivity).changePage(2)
        }

        fun onVpnClick(fragment: SettingsFragment, it: View) {
            (fragment.requireActivity() as SettingsActivity).changePage(4)
        }
    }

}
