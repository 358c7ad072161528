/*
 * Drives a general settings page whose notification switch reflects two sources: whether the app's
 * notification channel is enabled in system settings, and a preference saved in VpnDataStore.
 * initView reads the channel state and loads the preference in a coroutine. While the channel is
 * on, taps flip the preference; while it is off, taps open a dialog that leads to the system
 * notification settings. onResume checks the channel again and, if it changed, saves it, passes it
 * to VpnController and redraws the switch. Two rows move SettingsActivity to other pages.
 */
package app.proxy.filter

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.activity.BaseBindingFragment
import app.common.NotificationChannelHelper
import app.databinding.GeneralSettingFragmentBinding
import app.language.LanguageManager
import app.servers.VpnController
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import dialog.ServerErrorDialog
import kotlinx.coroutines.launch
import xyz.security.vpn.android.metro.R

class SettingsGeneralFragment :
    BaseBindingFragment<GeneralSettingFragmentBinding>(R.layout.fragment_setting_general), ServerErrorDialog.ErrorListener {

    /**
     * Saved switch preference; it stays null until the coroutine in initView has loaded it.
     */
    private var notificationStatus: Boolean? = null
    /**
     * Last channel state read from the system; it starts as true.
     */
    private var channelEnabled:Boolean = true


    companion object {
        fun instance(): SettingsGeneralFragment {
            val fm = SettingsGeneralFragment()

            return fm
        }
    }

    override fun onErrorLeftClick(dialog: ServerErrorDialog) {
        dialog.dismiss()
    }

    /**
     * Opens the system's per-app notification settings screen, passing this package in the
     * standard APP_PACKAGE extra.
     */
    override fun onErrorRightClick(dialog: ServerErrorDialog) {
        dialog.dismiss()

        val intent = Intent()
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
        intent.putExtra("android.provider.extra.APP_PACKAGE", requireActivity().packageName)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()

        binding.tvTitle.text =
            LanguageManager.getCurrentAppLanguageName(context ?: VpnDataStore.instance.context)

        val isConnected = NotificationChannelHelper.isNotificationChannelEnabled(requireActivity(), "metro service", "VPN STATUS")

        // The user may have changed the channel in system settings while away. Only when the state
        // differs is the saved preference overwritten and the change pushed to
        // VpnController.
        if(isConnected != channelEnabled)
        {
            VpnDataStore.instance.setVpnNotificationStatus(isConnected)
            channelEnabled = isConnected
            notificationStatus = isConnected
            VpnController.getInstance().changeVpnNotificationSetting(isConnected)
            updateSwitch()
        }

    }

    override fun initData() {
    }

    override fun initView() {


        channelEnabled = NotificationChannelHelper.isNotificationChannelEnabled(requireActivity(), "metro service", "VPN STATUS")

        lifecycleScope.launch {
            val status = VpnDataStore.instance.getVpnNotificationStatus()
            // 2: no saved preference yet, adopt the channel state; 0: enabled
            if (status == 2) {
                VpnDataStore.instance.setVpnNotificationStatus(channelEnabled)
                notificationStatus = channelEnabled
            }
            else
                notificationStatus = status == 0
            updateSwitch()
        }


        binding.layoutSwitch.setOnClickListener {


            if(channelEnabled)
            {
                // Until the load in initView has set notificationStatus, it is null and the tap is
                // ignored.
                val current = notificationStatus ?: return@setOnClickListener
                notificationStatus = !current
                // Saved at once, so the new choice persists without any confirm step.
                VpnDataStore.instance.setVpnNotificationStatus(notificationStatus!!)
                updateSwitch()
            }
            else{
                // With the channel disabled, a tap cannot change the preference; the dialog's
                // right button leads to the system settings instead.
                showNotificationDialog()
            }
        }

        binding.tvTitle.text =
            LanguageManager.getCurrentAppLanguageName(context ?: VpnDataStore.instance.context)

        // Page 6: language settings
        binding.clLanguage.setOnceClick {
            (requireActivity() as SettingsActivity).changePage(6)
        }

        // Page 8: network settings
        binding.clNetworkSettings.setOnceClick {
            (requireActivity() as SettingsActivity).changePage(8)
        }

    }

    private fun showNotificationDialog(){
        val dialog = ServerErrorDialog.instance(this, 6)
        dialog.show(childFragmentManager, "to_notification")
    }

    /**
     * The switch is checked only when the channel is enabled and the preference is not false. With
     * the channel on and a null status it shows checked. With the channel off it always shows
     * unchecked.
     */
    private fun updateSwitch() {

        if(channelEnabled)
        {
            binding.swSwitch.isChecked = notificationStatus != false
        }
        else{
            binding.swSwitch.isChecked = false
        }
    }


}
