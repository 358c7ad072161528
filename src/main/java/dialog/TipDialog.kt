/*
 * Shows a one-button tip dialog whose title and message are picked by a numeric type code. It
 * shares the error dialog's layout and its way of being shown: the factory sets plain fields, a
 * recreated copy closes itself, and show sets the base flags by reflection before committing with
 * state loss allowed. The dialog can't be cancelled, so the confirm button is the only exit; it
 * dismisses first and then either opens the server list for type 17 or runs the callback.
 */
package dialog

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.activity.BaseBindingDialogFragment
import app.databinding.DialogErrorLayoutNewBinding
import com.beldera.security.vpn.view.server.activity.ServersActivity
import xyz.security.vpn.android.metro.R

class TipDialog : BaseBindingDialogFragment<DialogErrorLayoutNewBinding>(R.layout.dialog_error_layout_new) {
    /**
     * A code not matched in updateContent, including the default zero, keeps the layout's own
     * texts.
     */
    var type: Int = 0
    var onConfirmCallback: (() -> Unit)? = null

    companion object {
        val TAG = TipDialog::class.java.simpleName

        /**
         * A null callback leaves the field null, so confirm then only dismisses.
         */
        fun instance(type: Int, onConfirmCallback: (() -> Unit)? = null): TipDialog {
            return TipDialog().apply {
                this.type = type
                if (onConfirmCallback != null) {
                    this.onConfirmCallback = onConfirmCallback
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system recreates has lost its type, texts and callback, so it closes at once.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            requireContext().resources.getDimension(R.dimen.dp_300).toInt(),
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setDimAmount(0.6f)
        // Back presses and outside touches are ignored for every type.
        dialog?.setCancelable(false)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Set the superclass's dismissed/shown flags via reflection before adding the fragment
        try {
            // These fields are looked up on DialogFragment by name; if either is missing, the error
            // is logged and the fragment is still added.
            val dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            val shownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            dismissedField.isAccessible = true
            shownByMeField.isAccessible = true
            dismissedField.setBoolean(this, false)
            shownByMeField.setBoolean(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        // A commit after the host has saved its state goes through instead of throwing.
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    override fun updateContent() {
        when (type) {
            8 -> {
                // getText keeps any styling in the string resource, unlike getString.
                binding.actionText.text = resources.getText(R.string.proxy_tips_title)
                binding.messageText.text = resources.getText(R.string.proxy_tips_content)
            }
            4 -> {
                binding.actionText.text = resources.getText(R.string.setting_ad_dialog_title)
                binding.messageText.text = resources.getText(R.string.setting_ad_dialog_content)
            }
            20 -> {
                binding.actionText.text = resources.getText(R.string.install_to_sdcard_title)
                // The app name comes from a library's resource set and is substituted into the
                // content's format placeholder.
                binding.messageText.text = String.format(
                    getString(R.string.install_to_sdcard_content),
                    getString(me.jessyan.autosize.R.string.app_name)
                )
            }
            17 -> {
                binding.actionText.text = resources.getText(R.string.servers_not_available_title)
                binding.messageText.text = resources.getText(R.string.servers_not_available_content)
            }
            24 -> {
                binding.actionText.text = resources.getText(R.string.sign_dialog_title)
                binding.messageText.text = resources.getText(R.string.sign_dialog_title_tips)
            }
            23 -> {
                binding.actionText.text = resources.getText(R.string.dialog_title_device_remove)
                binding.messageText.text = resources.getText(R.string.dialog_content_delete_account_success)
            }
            26 -> {
                binding.actionText.text = resources.getText(R.string.udp_settings_title)
                binding.messageText.text = resources.getText(R.string.udp_settings_open_tips)
            }
        }
    }

    override fun initListeners() {
        binding.dialogBtnTvOk.setOnceClick {
            handleConfirmClick()
        }
    }

    private fun handleConfirmClick() {
        // Dismissal is requested first, so the callback or the new activity runs after it.
        dismissAllowingStateLoss()
        // Servers unavailable: open the server list instead of the callback
        if (type == 17) {
            // Started from the activity rather than the fragment, so the result with request code
            // 2 goes to the activity's onActivityResult; the confirm callback is not run for this
            // type.
            activity?.startActivityForResult(Intent(requireActivity(), ServersActivity::class.java), 2)
        } else {
            onConfirmCallback?.invoke()
        }
    }
}
