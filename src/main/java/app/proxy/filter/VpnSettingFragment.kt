/*
 * Binds a settings screen's switches and rows to stored VPN preferences, and to the system
 * battery-optimization exemption. Stored values are read first and written onto the switches, and
 * only then are change listeners attached, so that this initial sync does not run the handlers.
 * Each handler checks the VpnController state: it either refuses the change and flips the switch
 * back, saves it for later use, or saves it and restarts a live tunnel through restartVpnFlag plus
 * disconnect(true). The shared updating flag keeps a handler's own switch reverts from re-entering
 * it.
 */
package app.proxy.filter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import app.activity.BaseBindingFragment
import app.common.CommonUtils
import app.databinding.VpnSettingFragmentBinding
import app.servers.VpnController
import app.settings.AppSettings
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.setting.activity.ProxyFilterActivity
import com.beldera.security.vpn.view.setting.activity.ProxyRuleActivity
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import dialog.TipDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vpn.settings.VpnSettingsHelper
import xyz.security.vpn.android.metro.R

class VpnSettingFragment : BaseBindingFragment<VpnSettingFragmentBinding>(R.layout.fragment_setting_vpn) {

    companion object {
        fun instance(): VpnSettingFragment {
            val fragment = VpnSettingFragment()
            return fragment
        }
    }

    /**
     * Re-entry guard shared by all three switch handlers: while one handler runs, setting
     * isChecked programmatically calls a listener again, and that nested call returns at once.
     */
    private var updating = false
    private var smoothCastingState = false
    /**
     * Last exemption state seen from PowerManager. The click handler toggles against it, onResume
     * compares against it, and the error path restores the switch from it.
     */
    private var batteryOptimizationIgnored = false
    var resume = false

    override fun initData() {}

    override fun initView() {
        binding.layoutProxy.setOnceClick { openProxyFilter(it) }
        binding.proxyRule.setOnceClick { openProxyRule(it) }
        // The switch shows on only when isAdBlock is exactly true and isStreamDns is not true, so
        // null counts as off for ad blocking and as not active for stream DNS. It is set before
        // its listener exists, so this does not call onAdBlockChanged.
        binding.autoConnectSwitch.isChecked = VpnDataStore.isAdBlock == true && VpnDataStore.isStreamDns != true
        binding.autoConnectSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onAdBlockChanged(buttonView, isChecked) }
        lifecycleScope.launch {
            val proxyMode = VpnDataStore.getProxyMode()
            // When the proxy mode is 2 the label uses selective_app_proxy; otherwise it keeps its
            // layout text until onResume sets it.
            if (proxyMode == 2) {
                binding.feedbackText.text = getString(R.string.selective_app_proxy)
            }

            val smoothCastingNew = AppSettings.getSmoothCasting()
            if (smoothCastingState != smoothCastingNew) {
                smoothCastingState = smoothCastingNew
            }
            if (binding.tunnelSwitch.isChecked != smoothCastingNew) { binding.tunnelSwitch.isChecked = smoothCastingNew }
            binding.tunnelSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onSmoothCastingChanged(buttonView, isChecked) }

            // A missing PowerManager counts as not exempt. The stored stable flag is then
            // overwritten to match the system value, since the system is the source of truth here.
            val powerManager = requireActivity().getSystemService(Context.POWER_SERVICE) as? PowerManager
            batteryOptimizationIgnored = powerManager != null && powerManager.isIgnoringBatteryOptimizations(requireActivity().packageName)
            val newStable = batteryOptimizationIgnored
            if (binding.logSwitch.isChecked != newStable) { binding.logSwitch.isChecked = newStable }
            val stable = VpnDataStore.getStable()
            if (newStable != stable) {
                VpnDataStore.setStable(newStable)
            }
            // A click listener is used rather than a checked-change listener, so assigning
            // isChecked in code never starts the battery flow.
            binding.logSwitch.setOnClickListener { onBatteryOptimizationClick(it) }


            val dnsOverTcpNew = AppSettings.getDnsOverTcp()
            if (binding.dnsOverTcpSwitch.isChecked != dnsOverTcpNew) { binding.dnsOverTcpSwitch.isChecked = dnsOverTcpNew }
            binding.dnsOverTcpSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onDnsOverTcpChanged(buttonView, isChecked) }
        }

        binding.udpRl.setOnceClick { openUdpSettings(it) }

        // The kill-switch row is shown only if some activity can handle ACTION_VPN_SETTINGS, so
        // tapping it cannot hit an unresolved intent.
        val vpnSettingsIntent = Intent(Settings.ACTION_VPN_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val resolveActivity = vpnSettingsIntent.resolveActivity(context!!.packageManager)
        binding.layoutKill.visibility = if (resolveActivity != null) View.VISIBLE else View.GONE

        binding.killSwitchArrowIv.visibility = View.VISIBLE
        binding.killSwitch.visibility = View.GONE
        binding.layoutKill.setOnceClick { openVpnSettings(it) }
        // Observation is tied to viewLifecycleOwner, so it stops when the view is destroyed, even
        // if the fragment lives on.
        VpnDataStore.getRestartVpnCloseShowLiveData().observe(viewLifecycleOwner, ::onRestartVpnCloseShow)
    }

    /**
     * Values are re-read on every resume because the user may be returning from the system battery
     * screen, the UDP page or the proxy screens started here.
     */
    override fun onResume() {
        super.onResume()
        val powerManager = getActivity()?.getSystemService(Context.POWER_SERVICE) as? PowerManager
        val newStable = powerManager != null && powerManager.isIgnoringBatteryOptimizations(requireActivity().packageName)
        if (binding.logSwitch.isChecked != newStable) { binding.logSwitch.isChecked = newStable }
        if (newStable != batteryOptimizationIgnored) {
            batteryOptimizationIgnored = newStable
            VpnDataStore.setStable(newStable)
        }

        binding.licenseText.text = getString(if (VpnDataStore.getUdpSettingFlag()) R.string.on else R.string.off)

        lifecycleScope.launch {
            val proxyMode = VpnDataStore.getProxyMode()
            binding.feedbackText.text = getString(if (proxyMode == 2) R.string.selective_app_proxy else R.string.global_proxy)
        }
    }

    //region Event Setting Change Click
    private fun openProxyFilter(view: View) {
        startActivity(Intent(requireContext(), ProxyFilterActivity::class.java))
    }

    private fun openProxyRule(view: View) {
        startActivity(Intent(requireContext(), ProxyRuleActivity::class.java))
    }

    private fun openUdpSettings(view: View) {
        val activity = activity
        if (activity is SettingsActivity) {
            activity.changePage(7)
        }
    }

    private fun openVpnSettings(view: View) {
        VpnSettingsHelper.enterVpnSetting(context ?: VpnDataStore.context)
    }

    /**
     * Resets the LiveData to false so each true value dismisses the saving dialog once, not again
     * on redelivery.
     */
    private fun onRestartVpnCloseShow(show: Boolean) {
        if (show) {
            VpnDataStore.getRestartVpnCloseShowLiveData().postValue(false)
            VpnDataStore.dismissSavingDialog()
        }
    }

    /**
     * Example: stream DNS is on, the VPN is connected, and the user turns the switch on (isChecked
     * true). The tip dialog shows and the switch is forced back to false; that reassignment calls
     * back here, sees updating true and returns.
     */
    private fun onAdBlockChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (updating) {
            return
        }
        updating = true
        if (VpnDataStore.isStreamDns == true && VpnController.instance.isVpnConnected) {
            val childFragmentManager = childFragmentManager
            TipDialog.instance(4).show(childFragmentManager, "DialogAdBlockTips")
            if (binding.autoConnectSwitch.isChecked == isChecked) { binding.autoConnectSwitch.isChecked = !isChecked }
        }
        else if (VpnController.instance.isVpnConnecting) {
            CommonUtils.toast(getString(R.string.connecting_try_again_later))
            if (binding.autoConnectSwitch.isChecked == isChecked) { binding.autoConnectSwitch.isChecked = !isChecked }
        }
        else {
            // The value is saved in every case that reaches this branch. Only a connected tunnel
            // is restarted: the restart flag is set before disconnect(true) so the teardown is
            // treated as a restart.
            VpnDataStore.saveAdBlock(isChecked)
            if (VpnController.instance.isVpnConnected) {
                VpnDataStore.showSavingDialog(binding.autoConnectSwitch.context, childFragmentManager)
                VpnController.instance.restartVpnFlag.set(true)
                VpnController.instance.vpnManager.disconnect(true)
            }
        }
        updating = false
    }

    /**
     * Unlike the ad-block handler, this one checks isVpnConnected before isVpnConnecting, and it
     * does the saving work on Dispatchers.IO. updating is cleared as soon as the coroutine is
     * launched, not when it finishes.
     */
    private fun onSmoothCastingChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (updating) {
            return
        }
        updating = true
        if (VpnController.instance.isVpnConnected) {
            VpnDataStore.showSavingDialog(binding.tunnelSwitch.context, childFragmentManager)
            CoroutineScope(Dispatchers.IO).launch {
                AppSettings.setSmoothCasting(isChecked)
                VpnController.instance.enableSmoothCasting(isChecked)
                VpnController.instance.restartVpnFlag.set(true)
                VpnController.instance.vpnManager.disconnect(true)
            }
        }
        else if (VpnController.instance.isVpnConnecting) {
            CommonUtils.toast(getString(R.string.connecting_try_again_later))
            if (binding.tunnelSwitch.isChecked == isChecked) { binding.tunnelSwitch.isChecked = !isChecked }
        }
        else {
            // When disconnected, only the save runs on IO; enableSmoothCasting is called on the
            // main thread right away.
            CoroutineScope(Dispatchers.IO).launch { AppSettings.setSmoothCasting(isChecked) }
            VpnController.instance.enableSmoothCasting(isChecked)
        }
        updating = false
    }

    private fun onBatteryOptimizationClick(view: View) {
        // The request is the opposite of the last known state, not of the switch's new checked
        // value.
        val optimization = !batteryOptimizationIgnored
        toggleBatteryOptimization(optimization)
    }

    /**
     * Follows the smooth-casting flow but has no connecting branch, so a change made while
     * connecting is saved and enabled without a restart.
     */
    private fun onDnsOverTcpChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (updating) {
            return
        }
        updating = true
        if (VpnController.instance.isVpnConnected) {
            VpnDataStore.showSavingDialog(binding.tunnelSwitch.context, childFragmentManager)
            CoroutineScope(Dispatchers.IO).launch {
                AppSettings.setDnsOverTcp(isChecked)
                VpnController.instance.enableDnsOverTcp(isChecked)
                VpnController.instance.restartVpnFlag.set(true)
                VpnController.instance.vpnManager.disconnect(true)
            }
        }
        else {
            CoroutineScope(Dispatchers.IO).launch {
                AppSettings.setDnsOverTcp(isChecked)
            }
            VpnController.instance.enableDnsOverTcp(isChecked)
        }
        updating = false
    }
    //endregion

    fun toggleBatteryOptimization(optimization: Boolean) {
        // Any exception while resolving or launching these screens is caught, and the switch is
        // put back to match the known exemption state.
        try {
            // Only two cases launch anything. If the app is exempt and optimization is false, a
            // toast shows and then the general exemption list opens. If it is not exempt and
            // optimization is true, the request dialog opens for this package. The other
            // combinations do nothing, and onResume later resyncs the switch.
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            val powerManager = requireActivity().getSystemService(Context.POWER_SERVICE) as? PowerManager
            if (powerManager != null && powerManager.isIgnoringBatteryOptimizations(requireActivity().packageName) && !optimization) {
                CommonUtils.toast(resources.getString(R.string.battery_optimization_toast))
                intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
                startActivity(intent)
            }
            else if (powerManager != null && !powerManager.isIgnoringBatteryOptimizations(requireActivity().packageName) && optimization) {
                intent.data = Uri.parse("package:" + requireActivity().packageName)
                startActivity(intent)
            }
        }
        catch (exception: Exception) {
            if (binding.logSwitch.isChecked != batteryOptimizationIgnored) { binding.logSwitch.isChecked = batteryOptimizationIgnored }
        }
    }

}
