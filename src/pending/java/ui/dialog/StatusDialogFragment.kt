/*
 * Shows a status dialog whose texts and cancel behaviour depend on an integer type code, with an
 * optional listener fired when the first text is clicked and an optional callback fired on cancel.
 * The companion create builds the fragment and stores the type and listeners in plain fields, not
 * in arguments. That is why onCreate closes any copy the system restores. Both initViews and
 * initData write secondText and thirdText. onStart sizes the window and sets whether the dialog
 * can be cancelled. show sets two DialogFragment fields by reflection and then adds the fragment
 * through its own transaction.
 */
package ui.dialog

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.ShapeBlurBinding
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import ui.base.BaseDialogFragment
import xyz.security.vpn.android.metro.R
import java.lang.reflect.Field

class StatusDialogFragment : BaseDialogFragment<ShapeBlurBinding>(R.layout.c0) {
    private var htmlText: String? = null
    private var text: String? = null
    /**
     * Stays 0 unless create or setType changes it; 0 matches no branch in initData and leaves the
     * dialog cancelable in onStart.
     */
    private var type = 0
    private var listener: Listener? = null
    private var cancelListener: (() -> Unit)? = null

    fun setType(type: Int) {
        this.type = type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system recreates has lost its type, texts and listeners, so it closes at once.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun initViews() {
        // This is the only place that makes secondText visible; the type branches in initData
        // change its text but not its visibility.
        this.htmlText?.let {
            binding.secondText.visibility = View.VISIBLE
            binding.secondText.text = Html.fromHtml(it)
        }
        text?.let {
            binding.thirdText.text = it
        }
        // The listener runs before dismiss, so it receives the fragment while it is still shown;
        // with no listener, a click only dismisses.
        binding.firstText.setClickHandler {
            listener?.onAction(this)
            dismiss()
        }
    }

    override fun initData() {
        // -300 and 200 share one branch; a type with no branch, such as 16, leaves the texts
        // exactly as initViews set them.
        when (this.type) {
            -400 -> {
                binding.thirdText.text =
                    resources.getString(R.string.bx)
                binding.secondText.text = resources.getString(R.string.tm)
            }
            -300, 200 -> {
                binding.thirdText.text =
                    resources.getString(R.string.d_)
                binding.secondText.text = resources.getString(R.string.es)
            }
            257 -> {
                binding.thirdText.text =
                    resources.getString(R.string.d_)
                binding.secondText.text = resources.getString(R.string.cr)
            }
            202 -> {
                binding.thirdText.text =
                    resources.getString(R.string.d_)
                binding.secondText.text = resources.getString(R.string.ct)
            }
            203 -> {
                binding.thirdText.text =
                    resources.getString(R.string.d_)
                // For 203 the label falls back in order: userAgent if it is not empty, then the
                // saved email, then a built-in string when settings or the email is null; the
                // result is formatted into R.string.er and parsed as HTML.
                var label: String = VpnRepository.userAgent
                if (label.isEmpty()) {
                    label =
                        VpnRepository.settings?.email ?: StringDecoder2.decode(-281176473253711L)
                }
                val displayContent =
                    resources.getString(R.string.er, label)
                binding.secondText.text = Html.fromHtml(displayContent)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The width comes from a dimension resource and the height fills the parent.
        dialog?.window?.setLayout(
            requireContext().resources.getDimension(R.dimen.fv).toInt(),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setDimAmount(0.6f)
        // Only type 16 blocks both back-press and outside-touch cancelling; the else branch sets
        // cancelable true and leaves outside-touch cancelling as the dialog already had it.
        if (this.type == 16) {
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        } else {
            dialog?.setCancelable(true)
        }
        // This fires only when the dialog is cancelled, not when the first text's click handler
        // dismisses it.
        dialog?.setOnCancelListener {
            this.cancelListener?.invoke()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Flip the superclass's internal show-state flags before adding the fragment directly
        try {
            val disabledFlagField: Field =
                DialogFragment::class.java.getDeclaredField(StringDecoder2.decode(-280373314369359L))
            val enabledFlagField: Field =
                DialogFragment::class.java.getDeclaredField(StringDecoder2.decode(-280639602341711L))
            disabledFlagField.isAccessible = true
            enabledFlagField.isAccessible = true
            disabledFlagField.setBoolean(this, false)
            enabledFlagField.setBoolean(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // The fragment is added with the given tag and no container view.
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.ʾ()
    }

    interface Listener {
        fun onAction(fragment: StatusDialogFragment)
    }

    companion object Factory {
        private val TAG: String = StatusDialogFragment::class.java.simpleName

        /**
         * None of the three values goes into arguments, so they are lost if the system recreates
         * the fragment.
         */
        fun create(
            type: Int,
            listener: Listener? = null,
            cancelListener: (() -> Unit)? = null
        ): StatusDialogFragment {
            val sdf = StatusDialogFragment()
            sdf.setType(type)
            listener?.let { sdf.listener = it }
            cancelListener?.let { sdf.cancelListener = it }
            return sdf
        }
    }
}
