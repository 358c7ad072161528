/*
 * Shows a one-button error dialog whose title and message come either from a numeric type code or
 * from texts set by the caller. The factory stores the type, OK listener and cancel callback as
 * plain fields, not as fragment arguments, which is why a recreated copy closes itself in
 * onCreate. The overridden show sets the base class's flags by reflection and commits the add even
 * after state is saved. Pressing OK notifies the listener and then dismisses, while cancelling by
 * back or outside touch runs the cancel callback instead.
 */
package dialog

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.activity.BaseBindingDialogFragment
import app.databinding.DialogErrorLayoutNewBinding
import androidx.fragment.app.DialogFragment
import xyz.security.vpn.android.metro.R
import com.beldera.security.vpn.data.VpnDataStore

class ErrorDialog : BaseBindingDialogFragment<DialogErrorLayoutNewBinding>(R.layout.dialog_error_layout_new) {
    /**
     * Receives this dialog when OK is pressed, before the dialog is dismissed.
     */
    var listener: OnOKClickListener? = null
    var onCancelCallback: (() -> Unit)? = null
    /**
     * Selects the preset texts in updateContent; 16 also makes the dialog non-cancelable. Zero or
     * any code not listed there leaves the layout's own texts.
     */
    var type: Int = 0
    private var errorContent: String? = null
    private var errorTitle: String? = null

    companion object {
        val TAG = ErrorDialog::class.java.simpleName
        /**
         * Null arguments leave the fields at their default of null, so passing null is the same as
         * omitting them.
         */
        fun instance(type: Int, listener: OnOKClickListener? = null, onCancelCallback: (() -> Unit)? = null): ErrorDialog {
            return ErrorDialog().apply {
                this.type = type
                if (listener != null) {
                    this.listener = listener
                }
                if (onCancelCallback != null) {
                    this.onCancelCallback = onCancelCallback
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system recreates has lost its type, texts and listeners, so it closes at once.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            requireContext().resources.getDimension(R.dimen.dp_300).toInt(),
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setDimAmount(0.6f)
        // Type 16 can only be closed with the OK button; every other type can be cancelled with
        // back, and its outside-touch setting is left unchanged.
        if (type == 16) {
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        } else {
            dialog?.setCancelable(true)
        }
        // Only a cancel runs this callback; dismissal from the OK button does not, so OK and
        // cancel report separately.
        dialog?.setOnCancelListener { onCancelCallback?.invoke() }
    }


    /**
     * Only stored here; initListeners parses it as HTML into the message, so it must be set before
     * that runs to appear.
     */
    fun setErrorContent(content: String) {
        errorContent = content
    }

    /**
     * Replaces the preset title when initListeners runs.
     */
    fun setErrorTitle(title: String, errorCode: Int) {
        errorTitle = title
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adjust the base dialog's state flags via reflection before adding the fragment
        try {
            val flagToClear = DialogFragment::class.java.getDeclaredField("mDismissed")
            val flagToSet = DialogFragment::class.java.getDeclaredField("mShownByMe")
            flagToClear.isAccessible = true
            flagToSet.isAccessible = true
            flagToClear.setBoolean(this, false)
            flagToSet.setBoolean(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        // commitAllowingStateLoss lets the add go through after the host has saved its state,
        // where a plain commit would throw; the fragment is then lost if the host is recreated.
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    override fun updateContent() {
        when (type) {
            257 -> {
                binding.actionText.text = resources.getString(R.string.dialog_tv_restore_failed)
                binding.messageText.text = resources.getString(R.string.dialog_paypal_email_has_bind_content)
            }
            -400 -> {
                binding.actionText.text = resources.getString(R.string.connection_failed)
                binding.messageText.text = resources.getString(R.string.sub_google_server_error_tips)
            }
            -300, 200 -> {
                binding.actionText.text = resources.getString(R.string.dialog_tv_restore_failed)
                binding.messageText.text = resources.getString(R.string.history_record_empty_tip)
            }
            202 -> {
                binding.actionText.text = resources.getString(R.string.dialog_tv_restore_failed)
                binding.messageText.text = resources.getString(R.string.dialog_restore_failure_reason_for_payment)
            }
            203 -> {
                binding.actionText.text = resources.getString(R.string.dialog_tv_restore_failed)
                // Falls back to the signed-in user's email when no past bound email is stored or
                // it is empty, and to an empty string when neither exists; the filled-in resource
                // is then parsed as HTML.
                var pastBindedEmail = (VpnDataStore.pastBindedEmail ?: "")
                if (pastBindedEmail.isEmpty()) {
                    pastBindedEmail = VpnDataStore.userInfo?.email ?: ""
                }
                val content = resources.getString(R.string.history_bind_fail, pastBindedEmail)
                binding.messageText.text = Html.fromHtml(content)
            }
        }
    }

    override fun initListeners() {
        // Caller content is parsed as HTML and makes the message view visible; a null content or
        // title leaves that view untouched.
        errorContent?.run {
            binding.messageText.visibility = View.VISIBLE
            binding.messageText.text = Html.fromHtml(errorContent)
        }
        errorTitle?.run {
            binding.actionText.text = errorTitle
        }
        binding.dialogBtnTvOk.setOnceClick {
            handleOkClick()
        }
    }


    private fun handleOkClick() {
        // The listener runs first, while the dialog is still attached, and the dialog is dismissed
        // whether or not a listener is set.
        if (listener != null) {
            listener!!.onOKClick(this)
        }
        dismissAllowingStateLoss()
    }

    interface OnOKClickListener {
        fun onOKClick(dialog: ErrorDialog?)
    }
}
