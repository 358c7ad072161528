/*
 * Asks the user to open the system VPN settings, with an app name in the title, one button that
 * launches those settings and one that closes the dialog. The companion holds the app name set by
 * instance. setupViews reads that name into the title and wires both buttons. onStart sizes and
 * dims the window and makes the dialog cancelable.
 */
package dialog

import android.content.Intent
import android.provider.Settings
import app.activity.BaseBindingDialogFragment
import app.databinding.DialogKillSwitchBinding
import logging.Logger
import xyz.security.vpn.android.metro.R

class KillSwitchDialogFragment : BaseBindingDialogFragment<DialogKillSwitchBinding>(R.layout.dialog_kill_switch) {

    companion object{
        var appName: String = ""

        val TAG: String = KillSwitchDialogFragment::class.java.simpleName

        /**
         * The app name lives in the companion object, so all instances share it and the latest
         * call decides the text.
         */
        fun instance(appName: String): KillSwitchDialogFragment{
            val fragment = KillSwitchDialogFragment()
            this.appName = appName
            return fragment
        }
    }

    override fun setupViews() {
        binding.titleView.text = getString(R.string.dialog_kill_switch_tips, appName)
        setOnceClick(binding.tvBtnRight) {
            // Nothing happens unless the fragment still has a fragment manager. The settings
            // screen opens as a new task, and the dialog is dismissed only if starting it
            // succeeds. A failure, such as no activity handling the action, is logged and the
            // dialog stays open.
            if (fragmentManager != null) {
                try {
                    val intent = Intent(Settings.ACTION_VPN_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    dismissAllowingStateLoss()
                } catch (e: Exception) {
                    Logger.instance.e("开启vpn限制异常:" + e.message)
                }
            }
        }
        setOnceClick(binding.tvBtnLeft) { dismiss() }
    }

    /**
     * Does nothing, because all text is set in setupViews.
     */
    override fun updateContent() {

    }

    override fun onStart() {
        super.onStart()
        if (dialog != null && dialog!!.window != null) {
            // Width is the dp_300 dimension in pixels and height is -1, MATCH_PARENT. The dim here
            // is darker than in the error dialog.
            dialog!!.window!!.setLayout(requireActivity().resources.getDimension(R.dimen.dp_300).toInt(), -1)
        }
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setDimAmount(0.8f)
        }
        if (dialog != null) {
            dialog!!.setCancelable(true)
        }
    }


}
