/*
 * Drives a settings switch from a stored enabled flag, gated by whether a particular notification
 * channel exists. initViews sets isSupported from that channel check, and onResume repeats it. A
 * coroutine then seeds vpnEnabled from VpnRepository.fetchSessionCount(). When supported, taps
 * flip the flag and store it; otherwise they open a StatusDialog, whose secondary button starts an
 * intent naming this package. Every switch redraw goes through updateSwitchState.
 */
package app.ui.settings

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads.NotificationChannelHelper
import app.billing2.VpnManager
import app.databinding.SwitchBindingBase
import app.locale.LocaleManager
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import kotlinx.coroutines.launch
import ui.base.BaseFragment
import ui.dialog.StatusDialog
import xyz.security.vpn.android.metro.R

class MainSettingsFragment : BaseFragment<SwitchBindingBase>(R.layout.cw), StatusDialog.Listener {
    companion object {
        fun create(): MainSettingsFragment = MainSettingsFragment()
    }

    /**
     * Null until the session-count coroutine or a support change sets it; readers treat null as
     * enabled.
     */
    private var vpnEnabled: Boolean? = null
    /**
     * Starts true, then the channel check in initViews and onResume replaces it.
     */
    private var isSupported: Boolean = true

    override fun onResume() {
        super.onResume()
        // Falls back to the application context when the fragment has none; the !! throws if that
        // is null too.
        binding.label.text = LocaleManager.getLanguageName(context ?: VpnRepository.getAppContext()!!)

        val isSupportedNow = NotificationChannelHelper.isNotificationChannelExist(
            requireActivity(),
            StringDecoder2.decode(-213504968537935L),
            StringDecoder2.decode(-213565098080079L)
        )

        // Acts only when support flipped since the last check, for example when the channel
        // appeared while the user was away. The switch is then forced to match support, and the
        // new value goes to VpnRepository and VpnManager.
        if (isSupportedNow != isSupported) {
            VpnRepository.setDisabledState(isSupportedNow)
            isSupported = isSupportedNow
            vpnEnabled = isSupported
            VpnManager.getInstance().setVpnRunning(isSupported)
            updateSwitchState()
        }
    }

    override fun initViews() {
        isSupported = NotificationChannelHelper.isNotificationChannelExist(
            requireActivity(),
            StringDecoder2.decode(-212826363705167L),
            StringDecoder2.decode(-212886493247311L)
        )

        lifecycleScope.launch {
            // Status 2 copies isSupported and stores it, 0 means enabled, and any other value
            // means disabled; for example, 1 leaves the switch off.
            val status = VpnRepository.fetchSessionCount()
            // Status 2 takes the switch state from isSupported and stores it
            vpnEnabled = if (status == 2) {
                VpnRepository.setDisabledState(isSupported)
                isSupported
            } else {
                status == 0
            }

            updateSwitchState()
        }

        binding.panel.setOnClickListener { onToggleClick(it) }

        binding.label.text = LocaleManager.getLanguageName(context ?: VpnRepository.getAppContext()!!)

        binding.primaryLayout.setDebouncedClickListener {
            (requireActivity() as SettingsActivity).showPage(6)
        }
        binding.secondaryLayout.setDebouncedClickListener {
            (requireActivity() as SettingsActivity).showPage(8)
        }
    }

    override fun initData() {}

    override fun onPrimaryClick(dialog: StatusDialog) {
        dialog.dismiss()
    }

    override fun onSecondaryClick(dialog: StatusDialog) {
        dialog.dismiss()

        // The intent action and extra key are decoded at run time; the extra carries this app's
        // package name.
        val intent = Intent().apply {
            action = StringDecoder2.decode(-213831386052431L)
            putExtra(StringDecoder2.decode(-214016069646159L), requireActivity().packageName)
        }
        startActivity(intent)
    }

    private fun showPermissionDialog() {
        StatusDialog.newInstance(this, 6)
            .show(parentFragmentManager, StringDecoder2.decode(-213702537033551L))
    }

    private fun onToggleClick(view: View) {
        if (isSupported) {
            // Null counts as true, so a tap before the fetch finishes gives false; otherwise true
            // becomes false and false becomes true.
            vpnEnabled = !(vpnEnabled ?: true)
            VpnRepository.setDisabledState(vpnEnabled!!)
            updateSwitchState()
        } else {
            // Without support, the stored flag stays unchanged and the dialog is shown instead.
            showPermissionDialog()
        }
    }

    private fun updateSwitchState() {
        // Unsupported always shows unchecked, whatever vpnEnabled holds; when supported, null
        // shows as checked.
        if (isSupported) {
            binding.toggle.isChecked = (vpnEnabled ?: true)
        } else {
            binding.toggle.isChecked = false
        }
    }
}
