/*
 * Controls whether traffic goes through a proxy, keeping local copies of the proxy type, server,
 * port and enabled flag read from AppSettings. initData loads these copies and updateUi renders
 * them. The switch toggles the flag and persists it, but if the proxy is being enabled without a
 * server or port, it first opens a bottom dialog to collect them. Whenever a dialog is dismissed,
 * the copies are reread from AppSettings before the UI is redrawn.
 */
package app.proxy.filter

import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.activity.BaseBindingFragment
import app.databinding.SettingNetworkFragmentBinding
import app.dialog.DialogHelper
import app.settings.AppSettings
import kotlinx.coroutines.launch
import bottomdialog.BottomDialog
import base.BaseBottomDialogFragment
import xyz.security.vpn.android.metro.R

class NetworkSettingsFragment : BaseBindingFragment<SettingNetworkFragmentBinding>(R.layout.fragment_setting_network) {

    companion object {
        fun instance(): NetworkSettingsFragment {
            return NetworkSettingsFragment()
        }
    }

    private var proxyEnabled = false
    private var proxyType: String = ""
    private var proxyServer: String = ""
    private var proxyPort: String = ""

    private var contentBuilder: BaseBottomDialogFragment? = null

    /**
     * The connection panel is hidden while the proxy is off, and the server and type labels are
     * only rewritten while it is on, so hidden labels keep their previous text.
     */
    fun updateUi() {
        binding.lyConnection.setVisibility(if (proxyEnabled) View.VISIBLE else View.GONE)
        binding.useProxySwitch.setChecked(proxyEnabled)

        if (proxyEnabled) {
            binding.tvConnectionServer.setText(proxyServer)
            binding.tvConnectionType.setText("$proxyType Proxy")
        }
    }

    override fun initData() {
        val appSettings = AppSettings
        proxyType = appSettings.proxyType
        proxyServer = appSettings.proxyServer
        proxyPort = appSettings.proxyPort
        proxyEnabled = appSettings.proxyNetWork
        updateUi()
    }

    override fun initView() {
        // The flag is flipped before the check, so the branch below runs only when the switch is
        // turning the proxy on.
        binding.useProxySwitch.setOnClickListener { view: View ->
            proxyEnabled = !proxyEnabled
            // 无代理的情况下 如果打开代理，则弹窗 填入相关信息
            if (proxyEnabled) {
                // Enabling with an empty server or port defers saving until the dialog closes; if
                // either is still empty then, the flag falls back to false, so the proxy cannot
                // stay enabled without both values.
                if (proxyPort.isEmpty() || proxyServer.isEmpty()) {
                    BottomDialog.builder(requireActivity()) {
                        this.setBackgroundColor(Color.parseColor("#F9F9F9"))
                        this.setPeekHeightProportion(1f)
                        this.setExpandable(false)
                        DialogHelper.proxyDetailsBody(this,"")
                        this@NetworkSettingsFragment.contentBuilder = this.contentBuilder
                    }.setOnDismissListener { dialog ->
                        lifecycleScope.launch {
                            proxyServer = AppSettings.proxyServer
                            proxyPort = AppSettings.proxyPort
                            proxyType = AppSettings.proxyType
                            if (proxyServer.isEmpty() || proxyPort.isEmpty()) {
                                proxyEnabled = false
                            }
                            AppSettings.setProxyNetWork(proxyEnabled)
                            updateUi()
                        }
                    }
                    // Returning here skips the immediate save below; the dismiss listener saves
                    // the flag instead.
                    return@setOnClickListener
                }
            }

            lifecycleScope.launch {
                AppSettings.setProxyNetWork(proxyEnabled)
                updateUi()
            }
        }


        // Opens the same details dialog for editing; on dismiss only the cached values and the UI
        // are refreshed, and the enabled flag is neither changed nor saved.
        binding.tvConnectionEdit.setOnceClick {
            BottomDialog.builder(requireActivity()) {
                this.setBackgroundColor(Color.parseColor("#F9F9F9"))
                this.setPeekHeightProportion(1f)
                this.setExpandable(false)
                DialogHelper.proxyDetailsBody(this,"")
                this@NetworkSettingsFragment.contentBuilder = this.contentBuilder
            }
                .setOnDismissListener { dialog ->
                    proxyServer = AppSettings.proxyServer
                    proxyPort = AppSettings.proxyPort
                    proxyType = AppSettings.proxyType
                    updateUi()
                }
        }
    }

}
