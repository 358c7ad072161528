/*
 * Shows a two-button confirmation dialog whose texts are chosen from string resources by an
 * integer state, and reports taps to a Listener supplied by the caller. create() stores the
 * listener and state in fields. show() sets two private DialogFragment flags by reflection and
 * adds the fragment in its own transaction. initViews binds the optional title, message and icon
 * and wires both buttons; initData then fills texts per state. onStart sizes the window and lets
 * the user cancel it. A copy recreated by the system lacks the listener and closes in onCreate.
 */
package ui.dialog

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import app.databinding.BlurCardBinding
import app.text.StringDecoder2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.beldera.security.vpn.data.VpnRepository
import ui.base.BaseDialogFragment
import java.lang.reflect.Field
import xyz.security.vpn.android.metro.R

class ConnectionStatusDialog : BaseDialogFragment<BlurCardBinding>(R.layout.c5) {
    /**
     * Must be set before a button is tapped or access throws; create() assigns it, and a copy the
     * system recreates, which has none, closes in onCreate.
     */
    lateinit var listener: Listener

    /**
     * Selects the text group in initData; the default 0 matches no branch.
     */
    var state: Int = 0

    /**
     * When non-null, titleText is made visible and shows this value parsed as HTML.
     */
    private var title: String? = null

    private var message: String? = null

    /**
     * A drawable resource for imageView; 0 keeps the layout's image.
     */
    var iconRes: Int = 0

    /**
     * Both callbacks receive the dialog itself; the click handlers here do not dismiss it, so
     * closing it after a choice is left to the implementer.
     */
    interface Listener {
        fun onConfirm(dialog: ConnectionStatusDialog)

        fun onCancel(dialog: ConnectionStatusDialog)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system recreates has no listener for its buttons, so it closes at once.
        if (!::listener.isInitialized) dismissAllowingStateLoss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adjust two private flags of the dialog base class before adding the fragment
        try {
            // Looks up two declared fields on DialogFragment, then sets one false and the other
            // true on this instance.
            val falseFlagField: Field = DialogFragment::class.java.getDeclaredField(StringDecoder2.decode(-278264485427023L))
            // If either field is missing or cannot be accessed, the error is printed and the
            // dialog is still added below.
            val trueFlagField: Field = DialogFragment::class.java.getDeclaredField(StringDecoder2.decode(-278530773399375L))
            falseFlagField.setAccessible(true)
            trueFlagField.setAccessible(true)
            falseFlagField.setBoolean(this, false)
            trueFlagField.setBoolean(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // The fragment is added directly with the given tag, without calling the base show().
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.ʾ()
    }


    override fun initViews() {
        binding.apply {
            title?.let {
                titleText.visibility = View.VISIBLE
                // fromHtml parses markup, so tags in title render as styling, not as literal text.
                titleText.text = Html.fromHtml(title)
            }
            message?.let { subtitleText.text = it }

            if (iconRes != 0) imageView.setImageResource(iconRes)
        }

        // labelText acts as the cancel button and valueText as the confirm button.
        binding.labelText.setClickHandler {
            listener.onCancel(this)
        }

        binding.valueText.setClickHandler {
            listener.onConfirm(this)
        }


    }

    override fun onStart() {
        super.onStart()

        val width: Int = requireContext().getResources().getDimension(R.dimen.fv).toInt()

        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setDimAmount(0.6f)
        // Back or an outside tap closes the dialog without this code calling either listener
        // method.
        dialog?.setCancelable(true)


    }

    override fun initData() {
        // States listed together share one text group; an unlisted state keeps whatever initViews
        // or the layout set.
        when (state) {
            -200, 265 -> {
                binding.subtitleText.text = resources.getString(R.string.cv)
                binding.titleText.text = resources.getString(R.string.cu)
                binding.labelText.text = resources.getString(R.string.b4)
                binding.valueText.text = resources.getString(R.string.by)
            }
            274 -> {
                binding.subtitleText.text = resources.getString(R.string.tl)
                binding.titleText.text = resources.getString(R.string.tj)


                binding.labelText.text = resources.getString(R.string.b4)
                binding.valueText.text = resources.getString(R.string.me)
            }
            253, 273 -> {
                binding.subtitleText.text = resources.getString(R.string.tl)
                // Example: state 273 formats the stored email into tk and renders the result as
                // HTML; if settings or email is null, the StringDecoder2 value is used instead.
                binding.titleText.text = Html.fromHtml(resources.getString(R.string.tk, VpnRepository.instance.settings?.email ?: StringDecoder2.decode(-279071939278671L)))

                binding.labelText.text = resources.getString(R.string.b4)
                binding.valueText.text = resources.getString(R.string.me)
            }
            223, 276 -> {
                binding.subtitleText.text = resources.getString(R.string.tf)
                binding.titleText.text = resources.getString(R.string.te)

                binding.labelText.text = resources.getString(R.string.b4)
                binding.valueText.text = resources.getString(R.string.me)
            }

            // State 12 puts by on the cancel button, the string the -200/265 group shows on
            // confirm.
            12 -> {
                binding.subtitleText.text = resources.getString(R.string.d_)
                binding.titleText.text = resources.getString(R.string.da)
                binding.labelText.text = resources.getString(R.string.by)
                binding.valueText.text = resources.getString(R.string.az)
            }
        }
    }

    companion object {
        val TAG: String = ConnectionStatusDialog::class.java.simpleName

        /**
         * Listener and state live only in fields, so a fragment recreated by the system comes back
         * without them (and closes).
         */
        fun create(listener: Listener, type: Int): ConnectionStatusDialog {
            val fragment = ConnectionStatusDialog()
            // Both values are set before show, so onCreate finds the listener initialized and
            // initData sees the state.
            fragment.listener = listener
            fragment.state = type
            return fragment
        }
    }
}
