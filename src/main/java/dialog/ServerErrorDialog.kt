/*
 * Shows a two-button prompt whose heading, body and button labels come from a fixed table keyed by
 * the integer type given to instance(). Optional icon, title and HTML content overrides are stored
 * by the setters and applied later by bindContent. show() sets two DialogFragment fields through
 * reflection and adds the fragment in a transaction committed allowing state loss. onStart sizes
 * and dims the window. bindContent routes both button clicks to the nullable ErrorListener with
 * this dialog as argument, so with no listener a click does nothing.
 */
package dialog

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.activity.BaseBindingDialogFragment
import app.databinding.DialogServerErrorTwoBtnBinding
import androidx.fragment.app.DialogFragment
import com.beldera.security.vpn.data.VpnDataStore
import xyz.security.vpn.android.metro.R

class ServerErrorDialog : BaseBindingDialogFragment<DialogServerErrorTwoBtnBinding>(R.layout.dialog_server_error_two_btn) {
    /**
     * Nullable; bindContent calls it through a safe call, so a dialog shown without a listener
     * ignores both button clicks rather than throwing.
     */
    var listener: ErrorListener? = null

    /**
     * Drawable resource id; 0 means none, and bindContent then keeps the layout's image.
     */
    private var icon = 0

    /**
     * Heading override; bindContent writes it into tvContent, replacing any heading chosen by
     * type.
     */
    private var title: String? = null

    /**
     * Body override; bindContent parses it as HTML into tvTitle and makes that view visible.
     */
    private var content: String? = null

    /**
     * Selects the branch in setButtonText. A value with no branch, such as the 0 a recreated copy
     * holds, sets no text at all, leaving the layout's texts.
     */
    var type = 0

    private var successStatus = false

    companion object {
        /**
         * Simple class name, available as the tag argument for show().
         */
        val TAG: String = ServerErrorDialog::class.java.simpleName
        /**
         * Listener and type are plain fields, not fragment arguments. A copy the system recreates
         * with the empty constructor therefore has a null listener and type 0, and closes in
         * onCreate.
         */
        fun instance(
            listener: ErrorListener,
            type: Int
        ): ServerErrorDialog {
            return ServerErrorDialog().also {
                it.listener = listener
                it.type = type
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system recreates has lost its type, texts and listener, so it closes at once.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // getDimension returns the dp_300 dimension already converted to pixels as a float, and
        // toInt truncates it (a value of 600.75 becomes 600); the height matches the parent.
        dialog?.window?.setLayout(
            requireContext().resources.getDimension(R.dimen.dp_300).toInt(),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Dims the content behind the window to 0.6 on the 0 to 1 scale.
        dialog?.window?.setDimAmount(0.6f)
        // Lets the back key close the dialog without either button handler running.
        dialog?.setCancelable(true)
    }

    override fun setButtonText() {
        // Each branch writes a heading to tvContent, a body to tvTitle and both button labels. For
        // example, instance(listener, 10) reaches the branch that uses log_out as heading and
        // right label with setting_log_out_tips as body. Types 13 and 19 share the
        // proxy_tips_title heading but differ in body and buttons.
        when (type) {
            7 -> {
                binding.tvContent.setText(getString(R.string.dialog_html_leave_paypal_title))
                binding.tvTitle.setText(getString(R.string.dialog_html_leave_paypal_content))
                binding.tvBtnLeft.setText(getString(R.string.cancel))
                binding.tvBtnRight.setText(getString(R.string.yes_exit))
            }

            5 -> {
                binding.tvContent.setText(getString(R.string.dialog_server_error_title))
                binding.tvTitle.setText(getString(R.string.dialog_server_error_content))
                binding.tvBtnLeft.setText(getString(R.string.cancel))
                binding.tvBtnRight.setText(getString(R.string.contact_us))
            }

            6 -> {
                binding.tvContent.setText(getString(R.string.dialog_notification_title))
                binding.tvTitle.setText(getString(R.string.dialog_notification_tips))
                binding.tvBtnLeft.setText(getString(R.string.cancel))
                binding.tvBtnRight.setText(getString(R.string.dialog_notification_btn))
            }

            13 -> {
                binding.tvContent.setText(getString(R.string.proxy_tips_title))
                binding.tvTitle.setText(getString(R.string.setting_proxy_change_tips))
                binding.tvBtnLeft.setText(getString(R.string.cancel))
                binding.tvBtnRight.setText(getString(R.string.proxy_save))
            }

            10 -> {
                binding.tvContent.setText(getString(R.string.log_out))
                binding.tvTitle.setText(getString(R.string.setting_log_out_tips))
                binding.tvBtnLeft.setText(getString(R.string.cancel))
                binding.tvBtnRight.setText(getString(R.string.log_out))
            }

            18 -> {
                binding.tvContent.setText(getString(R.string.feedback_failure_title))
                binding.tvTitle.setText(getString(R.string.feedback_failure_content))
                binding.tvBtnLeft.setText(getString(R.string.cancel))
                binding.tvBtnRight.setText(getString(R.string.try_again))
            }

            19 -> {
                binding.tvContent.setText(getString(R.string.proxy_tips_title))
                binding.tvTitle.setText(getString(R.string.repair_cancel_dialog_content))
                binding.tvBtnLeft.setText(getString(R.string.repair_cancel_dialog_disconnect_btn))
                binding.tvBtnRight.setText(getString(R.string.repair_cancel_dialog_wait_btn))
            }

            14 -> {
                binding.tvContent.setText(getString(R.string.setting_dialog_optimize_background_tips))
                binding.tvTitle.setText(getString(R.string.setting_dialog_optimize_background_tips_content))
                binding.tvBtnLeft.setText(getString(R.string.later))
                binding.tvBtnRight.setText(getString(R.string.yes))
            }

            15 -> {
                binding.tvContent.setText(getString(R.string.login_dialog_title_device_limit))
                binding.tvTitle.setText(getString(R.string.login_dialog_content_device_limit))
                binding.tvBtnLeft.setText(getString(R.string.cancel))
                binding.tvBtnRight.setText(getString(R.string.manage_devices))
            }

            21 -> {
                binding.tvContent.setText(getString(R.string.faq_send_log_title))
                binding.tvTitle.setText(getString(R.string.faq_send_log_content))
                binding.tvBtnLeft.setText(getString(R.string.cancel))
                binding.tvBtnRight.setText(getString(R.string.send))
            }

            27 -> {
                // This branch writes no body, so tvTitle keeps whatever the layout or a
                // setContentInfo override puts there.
                binding.tvContent.setText(getString(R.string.home_vpn_udp_fail_title))
                binding.tvBtnLeft.setText(getString(R.string.cancel))
                binding.tvBtnRight.setText(getString(R.string.ok))
            }

            22 -> {
                binding.tvContent.setText(getString(R.string.dialog_tv_subscription_expired))
                binding.tvTitle.setText(getString(R.string.dialog_tv_subscription_expired_tips))
                binding.tvBtnLeft.setText(getString(R.string.cancel))
                binding.tvBtnRight.setText(getString(R.string.personal_btn_renew))
            }

            253 -> {
                // A missing user or email becomes an empty string, so the format argument is never
                // null.
                val email = VpnDataStore.instance.userInfo?.email ?: ""
                val htmlText = getString(R.string.sub_dialog_wild_order_tips, email)
                binding.tvContent.setText(getString(R.string.sub_dialog_wild_order_title))
                // Parsed as HTML so that markup in the resource string shows as styled text around
                // the inserted email.
                binding.tvTitle.setText(Html.fromHtml(htmlText))
                binding.tvBtnLeft.setText(getString(R.string.cancel))
                binding.tvBtnRight.setText(getString(R.string.ok))
            }
            274 -> {
                // Same heading as type 253, but a fixed body with no email inserted.
                binding.tvContent.setText(getString(R.string.sub_dialog_wild_order_title))
                binding.tvTitle.setText(getString(R.string.sub_dialog_wild_order_restore_tips))
                binding.tvBtnLeft.setText(getString(R.string.cancel))
                binding.tvBtnRight.setText(getString(R.string.ok))
            }
            28 ->{
                binding.tvContent.setText(getString(R.string.dialog_title_login_timeout))
                binding.tvTitle.setText(getString(R.string.dialog_content_login_timeout))
                binding.tvBtnLeft.setText(getString(R.string.cancel))
                binding.tvBtnRight.setText(getString(R.string.setting_network_use_proxy))
            }
        }

    }

    override fun bindContent() {
        // Each override applies only if its setter ran before bindContent; unset fields leave
        // their views alone.
        if (content != null) {
            binding.tvTitle.setVisibility(View.VISIBLE)
            // The view is forced visible whatever state the layout or the type branch left it in.
            binding.tvTitle.setText(Html.fromHtml(content!!))
        }
        if (title != null) {
            // Assigned to tvContent, the view the type branches use for the heading.
            binding.tvContent.setText(title)
        }
        if (icon != 0) {
            binding.ivIcon.setImageResource(icon)
        }
        // The handlers only forward this dialog to the listener and do not dismiss it, so closing
        // it and telling the types apart, for instance by reading type, is the listener's job.
        binding.tvBtnLeft.setOnceClick {
            listener?.onErrorLeftClick(this)
        }
        binding.tvBtnRight.setOnceClick {
            listener?.onErrorRightClick(this)
        }
    }

    /**
     * Has an effect only if called before bindContent reads the icon field.
     */
    fun setIcon(
        icon: Int,
        errorCode: Int
    ) {
        this.icon = icon
    }

    /**
     * Has an effect only if called before bindContent reads the title field.
     */
    fun setTitle(
        title: String,
        errorCode: Int
    ) {
        this.title = title
    }

    /**
     * The string is later parsed as HTML, so markup in it is rendered rather than shown as literal
     * tags.
     */
    fun setContentInfo(
        content: String,
        errorCode: Int,
        pageSource: Int
    ) {
        this.content = content
    }

    override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        // Writes two boolean fields declared on DialogFragment before adding this fragment. If
        // a field is not found or cannot be written, the error is printed and the dialog is still
        // added below.
        try {
            //参数一 filed对象的名字
            val mDismissed =
                DialogFragment::class.java.getDeclaredField("mDismissed")
            val mShownByMe =
                DialogFragment::class.java.getDeclaredField("mShownByMe")
            mDismissed.isAccessible = true
            mShownByMe.isAccessible = true
            mDismissed.setBoolean(this, false)
            mShownByMe.setBoolean(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // The fragment is added without a container view, so it lives only as a dialog window.
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Commits even after the manager has saved its state, where a plain commit would throw
        // IllegalStateException; the added dialog can then be lost if the host is recreated.
        ft.commitAllowingStateLoss()
    }

    /**
     * Receives each button click with the dialog itself as the argument, so one implementation can
     * serve several dialogs and check their type.
     */
    interface ErrorListener {
        fun onErrorLeftClick(dialog: ServerErrorDialog)
        fun onErrorRightClick(dialog: ServerErrorDialog)
    }

    fun setSuccessStatus(success: Boolean){
        successStatus = success
    }
}
