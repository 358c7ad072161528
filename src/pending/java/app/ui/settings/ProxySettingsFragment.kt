/*
 * Lets the user turn a proxy on or off and shows the saved proxy host and type. The four fields
 * copy values from VpnSettings: initData fills them, and updateViews redraws the switch and info
 * row from them. Tapping the switch flips the flag. If the proxy is being turned on while the host
 * or port is empty, a bottom sheet opens first, and onDialogDismissed decides the final state and
 * saves it. Tapping the title opens a bottom sheet as well; when it closes, the host, port and
 * type are read again, but the enabled flag is left as it was.
 */
package app.ui.settings

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import ui.base.BaseFragment
import cardform.withTitle
import databinding.SettingsBinding
import dialog.BaseDialog
import kotlinx.coroutines.launch
import app.prefs.VpnSettings
import app.sheet.BottomSheetDialog
import text.StringDecoder
import xyz.security.vpn.android.metro.R

class ProxySettingsFragment : BaseFragment<SettingsBinding>(R.layout.cy) {
    var proxyEnabled: Boolean = false
    /**
     * These starting values are overwritten from VpnSettings in initData before the first
     * updateViews.
     */
    var proxyType: String = StringDecoder.decode(-215351804475215L)
    var proxyHost: String = StringDecoder.decode(-215356099442511L)
    var proxyPort: String = StringDecoder.decode(-215360394409807L)

    override fun initData() {
        proxyType = VpnSettings.proxyType
        proxyHost = VpnSettings.proxyHost
        proxyPort = VpnSettings.proxyPort
        proxyEnabled = VpnSettings.isProxyEnabled
        updateViews()
    }

    /**
     * Holds the dialog built inside the builder callback of the latest bottom sheet. The title
     * sheet and the switch sheet both reassign it.
     */
    var dialogResult: BaseDialog? = null

    override fun initViews() {
        binding.toggleSwitch.setOnClickListener { v: View? -> this.onProxyToggleClicked(v) }

        binding.titleText.setDebouncedClickListener {

            val dialog = BottomSheetDialog.Companion.create(
                requireActivity()
            ) { builder ->
                builder.setDividerColor(Color.parseColor(StringDecoder.decode(-222893767046991L)))
                builder.setMaxHeightRatio(1f)
                builder.setCloseOnTouch(false)
                builder.withTitle(StringDecoder.decode(-222928126785359L))
                dialogResult = builder.build()
            }

            // Reads the settings again after the sheet closes so the row shows whatever was saved.
            // proxyEnabled is not changed on this path.
            val dialogListener = DialogInterface.OnDismissListener { _ ->
                proxyHost = VpnSettings.proxyHost
                proxyPort = VpnSettings.proxyPort
                proxyType = VpnSettings.proxyType
                updateViews()
            }
            dialog.setOnDismissListener(dialogListener)
        }
    }

    /**
     * Updates the UI views based on the current proxy settings.
     */
    fun updateViews() {
        // When the proxy is off, the texts below are skipped, so they keep their last values until
        // it is turned on again.
        binding.infoRow.visibility = if (this.proxyEnabled) View.VISIBLE else View.GONE
        binding.toggleSwitch.isChecked = this.proxyEnabled

        if (this.proxyEnabled) {
            binding.valueText.text = this.proxyHost
            binding.summaryText.text = this.proxyType + " Proxy"

        }
    }


    private fun onProxyToggleClicked(view: View?) {
        // The flag flips before the check. Turning the proxy off therefore never opens the sheet
        // and is saved at once in the else branch.
        proxyEnabled = !proxyEnabled

        // Enabling without a host or port asks for them first
        if (proxyEnabled && (proxyPort.isEmpty() || proxyHost.isEmpty())) {
            // The new value is not saved here. onDialogDismissed saves it after checking what the
            // sheet stored.
            val dialog = BottomSheetDialog.Companion.create(
                requireActivity()
            ) { builder ->
                builder.setDividerColor(Color.parseColor(StringDecoder.decode(-225389143045967L)))
                builder.setMaxHeightRatio(1f)
                builder.setCloseOnTouch(false)
                builder.withTitle(StringDecoder.decode(-225423502784335L))
                dialogResult = builder.build()
            }
            val dialogListener = DialogInterface.OnDismissListener { v: DialogInterface ->
                this.onDialogDismissed(v)
            }
            dialog.setOnDismissListener(dialogListener)
        } else {
            lifecycleScope.launch {
                VpnSettings.setProxyEnabled(proxyEnabled)
                updateViews()
            }
        }
    }


    /**
     * Unlike the title sheet's listener, this one reads only the host and port, not the type. For
     * example, a host with an empty port forces proxyEnabled back to false, so false is saved and
     * the switch shows unchecked.
     */
    private fun onDialogDismissed(di: DialogInterface?) {
        lifecycleScope.launch {
            proxyHost = VpnSettings.proxyHost
            proxyPort = VpnSettings.proxyPort

            if (proxyHost.isEmpty() || proxyPort.isEmpty()) {
                this@ProxySettingsFragment.proxyEnabled = false
            }

            // This saves the value even when it was just reverted, so the stored flag always
            // matches the switch after the sheet closes.
            VpnSettings.setProxyEnabled(
                proxyEnabled
            )
            updateViews()
        }
    }

    companion object {
        fun create(): ProxySettingsFragment {
            return ProxySettingsFragment()
        }
    }
}
