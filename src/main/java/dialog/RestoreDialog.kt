/*
 * Shows a two-button dialog whose heading, body and button labels are picked from a fixed table by
 * the integer type given to instance(). Callers build it with instance(), may pass icon, title and
 * HTML content overrides through the setters, and then call show(). show() adds the fragment
 * itself in a transaction committed allowing state loss. bindContent applies whichever overrides
 * were set and wires both buttons so each click passes this dialog to the RestoreListener, leaving
 * any further action to it. onStart sets the window's width, dim and cancelability each time the
 * dialog becomes visible.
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

class RestoreDialog: BaseBindingDialogFragment<DialogServerErrorTwoBtnBinding>(R.layout.dialog_server_error_two_btn) {
    /**
     * lateinit, so a click before this is assigned throws UninitializedPropertyAccessException.
     * instance() always assigns it; a system-recreated copy does not, and closes in onCreate.
     */
    internal lateinit var listener: RestoreListener

    /**
     * Drawable resource id; 0 means none, and bindContent then leaves the layout's image as it is.
     */
    private var icon = 0

    /**
     * Heading override; bindContent writes it into tvContent, not tvTitle.
     */
    private var title: String? = null

    /**
     * Body override; bindContent parses it as HTML into tvTitle.
     */
    private var content: String? = null

    /**
     * Selects the branch in setButtonText; a value with no branch sets no text, so the layout's
     * own texts remain.
     */
    var type = 0

    private var successStatus = false

    companion object {
        val TAG: String = RestoreDialog::class.java.simpleName
        /**
         * Listener and type go into plain fields, not into the fragment's arguments, so neither
         * survives recreation by the system.
         */
        fun instance(
            listener: RestoreListener,
            type: Int
        ): RestoreDialog {
            return RestoreDialog().also {
                it.listener = listener
                it.type = type
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system recreates has no listener for its buttons, so it closes at once.
        if (!::listener.isInitialized) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // getDimension returns the dp_300 dimension already scaled to pixels as a float, and toInt
        // truncates it (600.75 becomes 600); the height matches the parent.
        dialog?.window?.setLayout(
            requireContext().resources.getDimension(R.dimen.dp_300).toInt(),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Dims whatever lies behind the window to 0.6 on the 0 to 1 scale.
        dialog?.window?.setDimAmount(0.6f)
        // Lets the back key close the dialog without either button handler running.
        dialog?.setCancelable(true)
    }

    override fun setButtonText() {
        // Each branch writes a heading to tvContent, a body to tvTitle and both button labels.
        // Some codes give identical text: -200 and 265, 253 and 273, 276 and 223.
        when (type) {
            -200 -> {
                binding.tvContent.setText(getString(R.string.dialog_server_error_title))
                binding.tvTitle.setText(getString(R.string.dialog_server_error_content))
                binding.tvBtnLeft.setText(getString(R.string.cancel))
                binding.tvBtnRight.setText(getString(R.string.contact_us))
            }
            //还原失败
            12 -> {
                binding.tvContent.setText(getString(R.string.dialog_tv_restore_failed))
                binding.tvTitle.setText(getString(R.string.dialog_tv_restore_failed_tips))
                binding.tvBtnLeft.setText(getString(R.string.contact_us))
                binding.tvBtnRight.setText(getString(R.string.btn_retry))

            }
            253 -> {
                // A missing user or email becomes an empty string, so the format call gets no null
                // argument.
                val email = VpnDataStore.instance.userInfo?.email ?: ""
                val htmlText = getString(R.string.sub_dialog_wild_order_tips, email)
                binding.tvContent.setText(getString(R.string.sub_dialog_wild_order_title))
                // Parsed as HTML so that markup in the resource string shows as styled text around
                // the inserted email.
                binding.tvTitle.setText(Html.fromHtml(htmlText))
                binding.tvBtnLeft.setText(getString(R.string.cancel))
                binding.tvBtnRight.setText(getString(R.string.ok))
            }
            273 -> {
                val email = VpnDataStore.instance.userInfo?.email ?: ""
                val htmlText = getString(R.string.sub_dialog_wild_order_tips, email)
                binding.tvContent.setText(getString(R.string.sub_dialog_wild_order_title))
                binding.tvTitle.setText(Html.fromHtml(htmlText))
                binding.tvBtnLeft.setText(getString(R.string.cancel))
                binding.tvBtnRight.setText(getString(R.string.ok))
            }
            274 -> {
                binding.tvContent.setText(getString(R.string.sub_dialog_wild_order_title))
                binding.tvTitle.setText(getString(R.string.sub_dialog_wild_order_restore_tips))
                binding.tvBtnLeft.setText(getString(R.string.cancel))
                binding.tvBtnRight.setText(getString(R.string.ok))
            }
            265 -> {
                binding.tvContent.setText(getString(R.string.dialog_server_error_title))
                binding.tvTitle.setText(getString(R.string.dialog_server_error_content))
                binding.tvBtnLeft.setText(getString(R.string.cancel))
                binding.tvBtnRight.setText(getString(R.string.contact_us))
            }
            276 -> {
                binding.tvContent.setText(getString(R.string.sub_dialog_restore_account_title))
                binding.tvTitle.setText(getString(R.string.sub_dialog_restore_account_tips))
                binding.tvBtnLeft.setText(getString(R.string.cancel))
                binding.tvBtnRight.setText(getString(R.string.ok))
            }
            223 -> {
                binding.tvContent.setText(getString(R.string.sub_dialog_restore_account_title))
                binding.tvTitle.setText(getString(R.string.sub_dialog_restore_account_tips))
                binding.tvBtnLeft.setText(getString(R.string.cancel))
                binding.tvBtnRight.setText(getString(R.string.ok))
            }

        }

    }

    override fun bindContent() {
        // Each override applies only if its setter was called before this runs; an unset one
        // leaves its view untouched.
        if (content != null) {
            binding.tvTitle.setVisibility(View.VISIBLE)
            binding.tvTitle.setText(Html.fromHtml(content!!))
        }
        if (title != null) {
            binding.tvContent.setText(title)
        }
        if (icon != 0) {
            binding.ivIcon.setImageResource(icon)
        }
        // These handlers only forward this dialog to the listener and do not dismiss it, so the
        // listener can read type to tell the cases apart and close the dialog itself.
        binding.tvBtnLeft.setOnceClick {
            listener.onRestoreLeftClick(this)
        }
        binding.tvBtnRight.setOnceClick {
            listener.onRestoreRightClick(this)
        }
    }

    /**
     * Has an effect only if called before bindContent reads the field.
     */
    fun setIcon(
        icon: Int,
        errorCode: Int
    ) {
        this.icon = icon
    }

    fun setTitle(
        title: String,
        errorCode: Int
    ) {
        this.title = title
    }

    /**
     * The string is later parsed as HTML, so markup in it is rendered, not shown as literal tags.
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
        // Writes mDismissed as false and mShownByMe as true through reflection on DialogFragment's
        // declared fields, then adds the fragment here instead of calling super.show. A missing or
        // inaccessible field only prints a stack trace, and the add still goes ahead.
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
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Commits even after the manager has saved its state, where a plain commit would throw
        // IllegalStateException; the added dialog can then be lost if the host is recreated.
        ft.commitAllowingStateLoss()
    }

    /**
     * Receives each button click with the dialog itself as the argument.
     */
    interface RestoreListener {
        fun onRestoreLeftClick(dialog: RestoreDialog)
        fun onRestoreRightClick(dialog: RestoreDialog)
    }

    fun setSuccessStatus(success: Boolean){
        successStatus = success
    }
}
