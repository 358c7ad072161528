/*
 * A settings screen fragment that shows switches and rows, then keeps them in step with
 * VpnRepository, VpnSettings, VpnManager and the system battery-optimization exemption. initViews
 * opens other activities from rows and gives each switch its stored value before attaching its
 * listener, so setting that value does not fire a handler. onResume reads the exemption and the
 * labels again, because they can change while the screen is hidden. The three switch handlers
 * share the updating guard. Each branches on whether VpnManager is connecting or connected, and
 * undoes the toggle when the change is refused.
 */
package app.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.ads.AppUtils
import app.billing2.VpnManager
import app.databinding.SettingsBinding3
import app.prefs.VpnSettings
import app.text.StringDecoder2
import app.ui.attrs.GuideHelper
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.setting.activity.ProxyFilterActivity
import com.beldera.security.vpn.view.setting.activity.ProxyRuleActivity
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.base.BaseFragment
import ui.dialog.ActionDialogFragment
import xyz.security.vpn.android.metro.R

class VpnSettingsFragment :
    BaseFragment<SettingsBinding3>(R.layout.d0) {
    /**
     * Set while a switch handler runs. When a handler sets isChecked itself, the listener fires
     * again and returns early here, so it does not recurse.
     */
    private var updating = false
    /**
     * Only assigned from VpnSettings.isSubscribed() during initViews.
     */
    private var vpnRunning: Boolean = false
    /**
     * Last known battery-optimization exemption, refreshed in initViews and onResume.
     * requestIgnoreBatteryOptimization uses it to reset the switch after a failure.
     */
    private var batteryIgnored: Boolean = false

    override fun initViews() {
        binding.rowSeven.setDebouncedClickListener {
            startIntent(Intent(hostActivityContext, ProxyFilterActivity::class.java))
        }

        binding.rowFourteen.setDebouncedClickListener {
            startIntent(Intent(hostActivityContext, ProxyRuleActivity::class.java))
        }

        // Checked only when getPendingFlag2() is true and getPendingFlag() is anything other than
        // true, for example false or null.
        binding.firstSwitch.isChecked =
            VpnRepository.getPendingFlag2() == true && VpnRepository.getPendingFlag() != true
        binding.firstSwitch.setOnCheckedChangeListener { _, isChecked ->
            onVpnSwitchChanged(isChecked)
        }

        binding.rowOne.isVisible = false
        VpnRepository.setVpnEnabled(false)
        // The suspend reads run in the view's lifecycle scope. Each listener is attached after its
        // switch is set, so the initial values never reach the handlers.
        lifecycleScope.launch {
            val speed = VpnRepository.fetchLatency()
            if (speed == 2)
                // Only the value 2 changes the text here. onResume also sets the other string.
                binding.valueFourteen.text = getString(R.string.oz)

            val preSetting = VpnSettings.isSubscribed()
            // This is true when vpnRunning differs from preSetting, so vpnRunning always ends up
            // equal to preSetting.
            if (vpnRunning.not() == preSetting) {
                vpnRunning = preSetting
            }

            if (binding.fifthSwitch.isChecked.not() == preSetting) {
                binding.fifthSwitch.isChecked = preSetting
            }

            binding.fifthSwitch.setOnCheckedChangeListener { _, isChecked ->
                onBatterySwitchChanged(isChecked)
            }

            // If the cast to PowerManager fails, the result is null and the exemption counts as
            // false.
            val powerManager =
                requireHostContext().getSystemService(StringDecoder2.decode(-224465725077327)) as? PowerManager
            val preSetting3 =
                powerManager?.isIgnoringBatteryOptimizations(requireHostContext().packageName)
                    ?: false
            if (preSetting3 != batteryIgnored) {
                batteryIgnored = preSetting3
            }

            if (binding.seventhSwitch.isChecked.not() == batteryIgnored) {
                binding.seventhSwitch.isChecked = batteryIgnored
            }

            val preSetting4 = VpnRepository.hasValidLicense()
            // Example: batteryIgnored true and hasValidLicense() false gives false == false, so
            // setEnabled(true) is called.
            if (batteryIgnored.not() == preSetting4) {
                VpnRepository.setEnabled(batteryIgnored)
            }

            // This is a click listener, not a checked-change listener. It asks for the opposite of
            // the stored exemption, so an exempt app requests removal. onResume later sets the
            // switch to the real state.
            binding.seventhSwitch.setOnClickListener {
                requestIgnoreBatteryOptimization(batteryIgnored.not())
            }

            val preSetting5 = VpnSettings.getOwnVipFlag()
            if (binding.secondSwitch.isChecked.not() == preSetting5) {
                binding.secondSwitch.isChecked = preSetting5
            }

            binding.secondSwitch.setOnCheckedChangeListener { _, isChecked ->
                onLocalSwitchChanged(isChecked)
            }
        }

        // Does nothing unless the attached context is a SettingsActivity.
        binding.rowFifteen.setDebouncedClickListener {
            (attachedContext as? SettingsActivity)?.showPage(7)
        }

        val launchIntent = Intent(StringDecoder2.decode(-220226592356175)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // The row is shown only if some activity can handle the intent. The !! throws if
        // hostContext is null at this point.
        val resolvedActivity =
            launchIntent.resolveActivity(hostContext?.packageManager!!)
        binding.rowFive.isVisible = resolvedActivity != null
        binding.icon.isVisible = true
        binding.thirdSwitch.isVisible = false
        binding.rowFive.setDebouncedClickListener {
            // Falls back to the repository's app context when hostContext is null.
            val safeCtx = hostContext ?: VpnRepository.getAppContext()
            GuideHelper.showGuide(safeCtx)
        }

        VpnRepository.getFlagLiveData().observe(
            viewLifecycleOwnerSafe,
            object : Observer<Boolean> {
                override fun onChanged(std: Boolean) {
                    // Each true value is consumed once: false is posted back and the state is
                    // reset. The later false delivery does nothing.
                    if (std) {
                        VpnRepository.getFlagLiveData().postValue(false)
                        VpnRepository.resetState()
                    }
                }
            },
        )
    }

    /**
     * Empty. All setup happens in initViews and onResume.
     */
    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // The user may have changed the exemption in system settings while away, so it is read
        // again on every resume.
        val powerManager =
            attachedContext?.getSystemService(StringDecoder2.decode(-220711923660623)) as? PowerManager
        val currentBatteryIgnored =
            powerManager?.isIgnoringBatteryOptimizations(requireHostContext().packageName) ?: false

        if (binding.seventhSwitch.isChecked != currentBatteryIgnored) {
            binding.seventhSwitch.isChecked = currentBatteryIgnored
        }

        // The repository is told only when the exemption actually changed since the last read.
        if (currentBatteryIgnored != batteryIgnored) {
            batteryIgnored = currentBatteryIgnored
            VpnRepository.setEnabled(batteryIgnored)
        }

        val currentVpnRunning = VpnRepository.isInitialized()
        // Shows mf when the repository reports it is initialized, and md otherwise.
        binding.valueFifteen.setText(
            getString(
                if (currentVpnRunning) R.string.mf else R.string.md,
            )
        )

        lifecycleScope.launch {
            val valueView = binding.valueFourteen
            val speed = VpnRepository.fetchLatency()
            if (speed == 2)
                valueView.text = getString(R.string.oz)
            else
                valueView.text = getString(R.string.el)
        }
    }

    private fun requestIgnoreBatteryOptimization(request: Boolean) {
        try {
            val intent = Intent(StringDecoder2.decode(-220737693464399))
            val powerManager =
                requireHostContext().getSystemService(StringDecoder2.decode(-220969621698383)) as? PowerManager

            // Only two cases start an activity: exempt with a removal request, or not exempt with
            // a grant request. Any other mix, including a null PowerManager, returns with no
            // action.
            if (powerManager?.isIgnoringBatteryOptimizations(requireHostContext().packageName) == true && !request) {
                AppUtils.showTopToast(requireAttachedContext().getString(R.string.ak))
                intent.action = StringDecoder2.decode(-221214434834255)
            } else if (
                powerManager?.isIgnoringBatteryOptimizations(requireHostContext().packageName) == false &&
                request
            ) {
                // The grant request names this app through a package: URI.
                intent.data = Uri.parse("package:${requireHostContext().packageName}")
            } else {
                return
            }
            // Any exception while starting the intent, such as no matching activity, resets the
            // switch to the current exemption.
            startIntent(intent)
        } catch (_: Exception) {
            binding.seventhSwitch.isChecked = batteryIgnored
        }
    }

    private fun onVpnSwitchChanged(isChecked: Boolean) {
        // The same guard covers the programmatic revert below, which re-fires this listener.
        if (updating) return
        updating = true
        val isVpnPermissionGranted = VpnRepository.getPendingFlag() == true
        if (isVpnPermissionGranted && VpnManager.getInstance().isConnecting) {
            // While connecting with the pending flag set, a dialog is shown and the switch is
            // flipped back instead of applying the change.
            ActionDialogFragment.create(4)
                .apply {
                    show(supportFragmentManager, StringDecoder2.decode(-221489312741199))
                }

            if (binding.firstSwitch.isChecked == isChecked) {
                binding.firstSwitch.isChecked = !isChecked
            }
        } else {
            // A connected VPN refuses the change: a toast is shown and the switch goes back to its
            // previous state.
            if (VpnManager.getInstance().isConnected) {
                AppUtils.showTopToast(getString(R.string.bv))
                if (binding.firstSwitch.isChecked == isChecked) {
                    binding.firstSwitch.isChecked = !isChecked
                }
            } else {
                // The flag is stored first. If a connection is starting, the repository is
                // initialized and VpnManager is marked as starting and running.
                VpnRepository.setVpnEnabled(isChecked)
                if (VpnManager.getInstance().isConnecting) {
                    VpnRepository.initializeWithContext(
                        binding.firstSwitch.context,
                        supportFragmentManager,
                    )
                    VpnManager.getInstance().startingFlag.set(true)
                    VpnManager.getInstance().vpnManager.isRunning = true
                }
            }
        }
        updating = false
    }

    private fun onBatterySwitchChanged(isChecked: Boolean) {
        if (updating) return
        updating = true
        // While connecting, the setting is saved and pushed to VpnManager together on an IO
        // coroutine, after the repository is initialized.
        if (VpnManager.getInstance().isConnecting) {
            VpnRepository.initializeWithContext(
                binding.fifthSwitch.context,
                supportFragmentManager,
            )
            CoroutineScope(Dispatchers.IO)
                .launch {
                    VpnSettings.setAutoRenew(isChecked)
                    VpnManager.getInstance().setSmoothCastingState(isChecked)
                    VpnManager.getInstance().startingFlag.set(true)
                    VpnManager.getInstance().vpnManager.isRunning = true
                }
        } else if (VpnManager.getInstance().isConnected) {
            AppUtils.showTopToast(getString(R.string.bv))
            if (binding.fifthSwitch.isChecked == isChecked) {
                binding.fifthSwitch.isChecked = !isChecked
            }
        } else {
            // Here the save runs on IO while setSmoothCastingState runs at once on the calling
            // thread, so the two are not ordered.
            CoroutineScope(Dispatchers.IO)
                .launch {
                    VpnSettings.setAutoRenew(isChecked)
                }
            VpnManager.getInstance().setSmoothCastingState(isChecked)
        }
        updating = false
    }

    private fun onLocalSwitchChanged(isChecked: Boolean) {
        if (updating) return
        updating = true

        // Same pattern as the battery switch, but with no connected branch, so this change is
        // never refused.
        if (VpnManager.getInstance().isConnecting) {
            VpnRepository.initializeWithContext(
                binding.fifthSwitch.context,
                supportFragmentManager,
            )
            CoroutineScope(Dispatchers.IO)
                .launch {
                    VpnSettings.setPushEnabled(isChecked)
                    VpnManager.getInstance().setVpnEnabled(isChecked)
                    VpnManager.getInstance().startingFlag.set(true)
                    VpnManager.getInstance().vpnManager.isRunning = true
                }
        } else {
            CoroutineScope(Dispatchers.IO)
                .launch {
                    VpnSettings.setPushEnabled(isChecked)
                }
            VpnManager.getInstance().setVpnEnabled(isChecked)
        }
        updating = false
    }

    companion object {
        /**
         * Takes no arguments. Every value is read from the repositories when the views are set up.
         */
        fun newInstance() = VpnSettingsFragment()
    }
}
