/*
 * Shows a UDP switch seeded from the stored flag and saves each change through AppSettings on a
 * dedicated background thread. Turning the switch on while the VPN is not in the unconnected state
 * first shows a tip dialog, which is handed the save action. Turning it off, or turning it on
 * while the VPN is unconnected, saves at once. The fragment owns the dispatcher and closes it in
 * onDestroy, which shuts down its thread.
 */
package app.proxy.filter

import android.widget.CompoundButton
import app.activity.BaseBindingFragment
import app.databinding.FragmentSettingUdpBinding
import app.servers.VpnController
import app.settings.AppSettings
import com.beldera.security.vpn.data.VpnDataStore
import dialog.TipDialog
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import xyz.security.vpn.android.metro.R

class UdpSettingFragment : BaseBindingFragment<FragmentSettingUdpBinding>(R.layout.fragment_setting_udp) {

    /**
     * A single thread makes setUdpEnable calls run one at a time.
     */
    val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    override fun onDestroy() {
        super.onDestroy()
        dispatcher.close()
    }

    override fun initData() {
    }

    override fun initView() {
        // The switch is set before the listener is attached, so seeding it from the store does not
        // trigger a save.
        setSwitchChecked(VpnDataStore.instance.udpSettingFlag)
        binding.udpSwitch.setOnCheckedChangeListener { button, checked ->
            onUdpSwitchChanged(this, button, checked)
        }
    }

    fun setSwitchChecked(checked: Boolean) {
        binding.udpSwitch.isChecked = checked
    }

    companion object Companion {
        fun instance(): UdpSettingFragment = UdpSettingFragment()

        fun onUdpSwitchChanged(fragment: UdpSettingFragment, button: CompoundButton, checked: Boolean) {
            val todo = { setUdpEnabled(fragment, checked) }
            if (checked && !VpnController.instance.isVpnUnConnected()) {
                TipDialog.instance(26, todo).also { dialog ->
                    dialog.show(fragment.childFragmentManager, "DIALOG_TIPS_UDP_OPEN")
                }
            } else {
                todo()
            }
        }

        fun setUdpEnabled(fragment: UdpSettingFragment, enabled: Boolean) {
            fragment.launch(fragment.dispatcher) {
                AppSettings.instance.setUdpEnable(enabled)
            }
        }
    }

}
