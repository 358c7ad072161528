/*
 * Shows an error dialog whose title, message and cancel behaviour are chosen by a numeric type,
 * with optional free text, an OK listener and a cancel callback. The companion's instance function
 * stores these on a new fragment. show sets two DialogFragment flags and then adds the fragment
 * with a commit that tolerates state loss. setupViews applies any text given through
 * setErrorContent or setErrorTitle and wires the OK button, and updateContent writes the texts for
 * the known types. onStart then sizes and dims the window and decides whether the user can cancel
 * it.
 */
package dialog

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.fragment.app.FragmentManager
import app.activity.BaseBindingDialogFragment
import app.common.SignUtil
import app.databinding.DialogErrorLayoutNewBinding
import com.beldera.security.vpn.data.VpnDataStore
import androidx.fragment.app.DialogFragment
import java.lang.reflect.Field
import xyz.security.vpn.android.metro.R

class ErrorDialogFragment : BaseBindingDialogFragment<DialogErrorLayoutNewBinding>(R.layout.dialog_error_layout_new){

    companion object {
        /**
         * Listeners are assigned only when given, so omitted ones stay null. In that case the OK
         * tap or a cancel does nothing beyond closing the dialog. The type goes straight into the
         * public field and can still be changed before the dialog is shown.
         */
        fun instance(type: Int, okClickListener: OkClickListener?= null, cancelCallback: (()->Unit)? = null): ErrorDialogFragment {
            val fragment = ErrorDialogFragment()
            fragment.type = type
            if (okClickListener != null) {
                fragment.okClickListener = okClickListener
            }
            if (cancelCallback != null) {
                fragment.cancelCallback = cancelCallback
            }
            return fragment
        }

        val TAG: String = ErrorDialogFragment::class.java.simpleName
    }

    /**
     * Selects the texts in updateContent and the cancel rules in onStart. A value with no branch
     * in updateContent leaves the title and message views untouched by that method.
     */
    var type = 0
    private var okClickListener: OkClickListener? = null
    private var cancelCallback: (()->Unit)? = null
    /**
     * Optional message set through setErrorContent. While null, setupViews leaves the message view
     * alone.
     */
    private var errorContent: String? = null
    private var errorTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system recreates has lost its type, texts and listeners, so it closes at once.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun setupViews() {
        // The free text is parsed as HTML, so tags in it style the message, and the view is made
        // visible whatever its state in the layout.
        errorContent?.let {
            binding.messageText.visibility = View.VISIBLE
            binding.messageText.text = Html.fromHtml(it)
        }
        errorTitle?.let {
            binding.actionText.text = it
        }
        binding.dialogBtnTvOk.isEnabled = true
        // The listener receives this fragment, and the dialog is dismissed after it returns,
        // whatever the listener did. The button is disabled for the duration of the call and
        // enabled again before closing.
        setOnceClick(binding.dialogBtnTvOk) {
            binding.dialogBtnTvOk.isEnabled = false
            okClickListener?.onOKClick(this)
            binding.dialogBtnTvOk.isEnabled = true
            dismissAllowingStateLoss()
        }
    }

    fun setErrorContent(content: String) {
        this.errorContent = content
    }

    fun setErrorTitle(title: String, errorCode: Int) {
        this.errorTitle = title
    }

    override fun onStart() {
        super.onStart()
        // Width is the dp_300 dimension converted to pixels. Height is -1, the platform's
        // MATCH_PARENT value.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setLayout(requireContext().resources.getDimension(R.dimen.dp_300).toInt(), -1)
        }
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setDimAmount(0.6f)
        }
        // Only type 16 blocks cancelling by back key and outside touch, leaving OK as the only way
        // out. Other types are cancelable, with outside-touch behaviour left at the dialog's
        // default.
        if (type == 16) {
            if (dialog != null) {
                dialog!!.setCancelable(false)
            }
            if (dialog != null) {
                dialog!!.setCanceledOnTouchOutside(false)
            }
        } else {
            if (dialog != null) {
                dialog!!.setCancelable(true)
            }
        }
        // The callback runs only on cancel, such as the back key or an outside touch, and not when
        // OK dismisses the dialog, because dismissing a Dialog does not fire its cancel listener.
        if (dialog != null) {
            dialog!!.setOnCancelListener { cancelCallback?.invoke() }
        }
    }

    /**
     * Before adding, two DialogFragment state fields are set by reflection to "not dismissed"
     * and "shown". If a field cannot be found or accessed, the error is printed and the dialog is
     * still added.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // 通过反射设置父类的显示状态字段
        try {
            val fieldDismissed: Field = DialogFragment::class.java.getDeclaredField("mDismissed")
            val fieldShown: Field = DialogFragment::class.java.getDeclaredField("mShownByMe")
            fieldDismissed.setAccessible(true)
            fieldShown.setAccessible(true)
            fieldDismissed.setBoolean(this, false)
            fieldShown.setBoolean(this, true)
        } catch (ff: NoSuchFieldException) {
            ff.printStackTrace()
        } catch (ii: IllegalAccessException) {
            ii.printStackTrace()
        }

        // The fragment is added directly with commitAllowingStateLoss instead of through
        // super.show. Showing it after the host has saved its state therefore does not throw,
        // though the transaction may be lost on restore.
        manager.beginTransaction().apply {
            add(this@ErrorDialogFragment, tag)
        }.commitAllowingStateLoss()
    }

    fun interface OkClickListener {
        fun onOKClick(dialog: ErrorDialogFragment)
    }

    /**
     * Each branch overwrites the title and message from resources. Only types 100400, 16 and 25
     * also relabel the OK button. Types 205 and 275 share one branch, and several types reuse the
     * same title string.
     */
    override fun updateContent() {
        // 按类型设置标题、内容和按钮文字
        when (type) {
            1 -> {
                binding.actionText.text = resources.getString(R.string.dialog_sign_no_net_work_title)
                binding.messageText.text = resources.getString(R.string.dialog_sign_no_net_work_content)
            }
            9 -> {
                binding.actionText.text = resources.getString(R.string.dialog_sign_in_error_title)
                binding.messageText.text = resources.getString(R.string.dialog_sign_in_error_content)
            }
            11 -> {
                binding.actionText.text = resources.getString(R.string.dialog_server_error_title)
                binding.messageText.text = resources.getString(R.string.dialog_server_error_content)
            }
            3 -> {
                binding.actionText.text = resources.getString(R.string.dialog_paypal_email_has_bind_title)
                binding.messageText.text = resources.getString(R.string.dialog_paypal_email_has_bind_content)
            }
            205, 275 -> {
                binding.actionText.text = resources.getString(R.string.dialog_paypal_check_failure_title)
                binding.messageText.text = resources.getString(R.string.dialog_google_pay_bind_server_is_locked)
            }
            257 -> {
                binding.actionText.text = resources.getString(R.string.dialog_tv_restore_failed)
                binding.messageText.text = resources.getString(R.string.dialog_paypal_email_has_bind_content)
            }
            260 -> {
                binding.actionText.text = resources.getString(R.string.dialog_paypal_check_failure_title)
                // The first format argument is a platform name chosen by the store's isGpVersion
                // flag. The second is the subscription platform from vipInfo, which is passed as
                // null when vipInfo is absent.
                binding.messageText.text = String.format(resources.getString(R.string.dialog_google_pay_current_account_not_allow_subscribe), if(VpnDataStore.instance.isGpVersion) "Google" else "Paypal",VpnDataStore.instance.vipInfo?.subPlatform)
            }
            255 -> {
                binding.actionText.text = resources.getString(R.string.dialog_paypal_check_failure_title)
                binding.messageText.text = resources.getString(R.string.dialog_paypal_check_failure_content_one)
            }
            264 -> {
                binding.actionText.text = resources.getString(R.string.dialog_paypal_check_failure_title)
                binding.messageText.text = resources.getString(R.string.dialog_paypal_check_failure_content_two)
            }
            270 -> {
                binding.actionText.text = resources.getString(R.string.dialog_paypal_check_failure_title)
                // SignUtil turns the expiry time from vipInfo into a date string. The date is
                // wrapped in bold, coloured font markup and inserted into the template, and the
                // whole result is parsed as HTML so the date renders highlighted.
                val date: String = SignUtil.instance.unix2Date(VpnDataStore.instance.vipInfo?.expireTime, false)
                binding.messageText.text = Html.fromHtml(String.format(resources.getString(R.string.dialog_paypal_check_failure_already_purchase_downgrade), "<font color='#4067ED'><b>$date</b></font>"))
            }
            204 -> {
                binding.actionText.text = resources.getString(R.string.dialog_tv_restore_failed)
                binding.messageText.text = resources.getString(R.string.history_record_empty_tip)
            }
            203 -> {
                binding.actionText.text = resources.getString(R.string.dialog_paypal_check_failure_title)
                // The email shown is the previously bound one if it is non-empty, otherwise the
                // user's email, otherwise an empty string. For example, a null past email falls
                // through to the user's email. The formatted text is then parsed as HTML.
                binding.messageText.text = Html.fromHtml(resources.getString(R.string.history_bind_fail, VpnDataStore.instance.getPastBindedEmail().orEmpty().ifEmpty { VpnDataStore.instance.userInfo?.email ?: "" }))
            }
            100400 -> {
                binding.actionText.text = resources.getString(R.string.dialog_tv_restore_purchase)
                binding.messageText.text = resources.getString(R.string.dialog_tv_restore_purchase_tips)
                binding.dialogBtnTvOk.text = resources.getString(R.string.slider_restore)
            }
            100406 -> {
                binding.actionText.text = resources.getString(R.string.sub_google_server_item_already_owned_title)
                binding.messageText.text = resources.getString(R.string.dialog_tv_pay_failed_tips)
            }
            10012 -> {
                binding.actionText.text = resources.getString(R.string.connection_failed)
                binding.messageText.text = resources.getString(R.string.sub_google_server_error_tips)
            }
            10013 -> {
                binding.actionText.text = resources.getString(R.string.sub_google_server_unavailable_error_title)
                binding.messageText.text = resources.getString(R.string.sub_google_server_unavailable_error_tips)
            }
            10014 -> {
                binding.actionText.text = resources.getString(R.string.sub_google_server_item_already_owned_title)
                binding.messageText.text = resources.getString(R.string.sub_google_server_item_already_owned_tips)
            }
            16 -> {
                binding.actionText.text = resources.getString(R.string.dialog_title_device_remove)
                binding.messageText.text = resources.getString(R.string.dialog_content_device_remove)
                binding.dialogBtnTvOk.text = resources.getString(R.string.ok)
            }
            25 -> {
                binding.actionText.text = resources.getString(R.string.dialog_title_device_remove)
                binding.messageText.text = resources.getString(R.string.dialog_content_delete_account_success)
                binding.dialogBtnTvOk.text = resources.getString(R.string.ok)
            }
            14 -> {
                binding.actionText.text = resources.getString(R.string.setting_dialog_optimize_background_tips)
                binding.messageText.text = resources.getString(R.string.setting_dialog_optimize_background_tips_content)
            }
        }
    }
}
