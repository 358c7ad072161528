/*
 * Mirrors VpnRepository.isInitialized() in a switch and saves each user toggle through
 * VpnSettings.saveEnabled on a private single-thread dispatcher. Turning it on while VpnManager is
 * not idle hands the save to a confirmation dialog instead.
 */
package app.ui.settings

import app.billing2.VpnManager
import app.databinding.ImageSwitchRowBinding
import app.prefs.VpnSettings
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import ui.base.BaseFragment
import ui.dialog.ActionDialogFragment
import xyz.security.vpn.android.metro.R

class ConnectToggleFragment : BaseFragment<ImageSwitchRowBinding>(R.layout.cz) {
    /**
     * One thread runs saves one at a time, in toggle order; onDestroy closes it.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    companion object {
        fun create() = ConnectToggleFragment()
    }

    fun setSwitchChecked(checked: Boolean) {
        binding.toggleSwitch.isChecked = checked
    }

    override fun initViews() {
        val initialState = VpnRepository.isInitialized()
        // Set before the listener is attached, so the initial state is not saved back as a user
        // change.
        setSwitchChecked(initialState)

        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChanged(isChecked)
        }
    }

    override fun initData() {}

    override fun onDestroy() {
        super.onDestroy()
        dispatcher.close()
    }

    private fun onCheckedChanged(isChecked: Boolean) {
        // Kept as a lambda so the same save can run at once or be passed to the dialog.
        val action: () -> Unit = {
            launch(dispatcher) {
                VpnSettings.saveEnabled(isChecked)
            }
        }

        // Turning on while the VPN is busy asks for confirmation first
        if (isChecked && !VpnManager.getInstance().isIdle) {
            // Only this path defers the save; switching off always saves immediately.
            ActionDialogFragment.newInstance(26, action)
                .show(parentFragmentManager, StringDecoder2.decode(-217052611524431L))
        } else {
            action()
        }
    }
}
