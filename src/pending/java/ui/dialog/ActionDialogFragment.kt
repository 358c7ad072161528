/*
 * Shows a fixed-width dialog that cannot be cancelled, with two texts chosen by an integer state
 * and one button that closes it. create() stores the state and an optional callback in plain
 * fields. show() sets two superclass flags by reflection and adds the fragment in its own
 * transaction. A tap dismisses first, then either opens the server list for state 17 or runs the
 * callback.
 */
package ui.dialog

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import app.databinding.ShapeBlurBinding
import app.text.StringDecoder2
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.beldera.security.vpn.view.server.activity.ServersActivity
import ui.base.BaseDialogFragment
import java.lang.reflect.Field
import xyz.security.vpn.android.metro.R

class ActionDialogFragment : BaseDialogFragment<ShapeBlurBinding>(R.layout.c0) {
    /**
     * Drives both the texts in initData and the click branch; the default 0 matches no branch, so
     * the layout's own texts stay.
     */
    var state: Int = 0
    /**
     * Invoked on tap for every state except 17; when null, a tap only dismisses.
     */
    private var action: (() -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system recreates has lost its state and action, so it closes at once.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adjust two private flags of the superclass before adding the fragment
        try {
            // getDeclaredField searches only the direct superclass's own fields, not inherited
            // ones; if either lookup fails, the exception is printed and the fragment is still
            // added below.
            val falseFlagField: Field = ActionDialogFragment::class.java.superclass!!.getDeclaredField(StringDecoder2.decode(-277018944911183L))
            val trueFlagField: Field = ActionDialogFragment::class.java.superclass!!.getDeclaredField(StringDecoder2.decode(-277285232883535L))
            falseFlagField.setAccessible(true)
            trueFlagField.setAccessible(true)
            falseFlagField.setBoolean(this, false)
            trueFlagField.setBoolean(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // The base show() is never called; the fragment is added directly under the given tag.
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.ʾ()
    }

    override fun initViews() {
        binding.firstText.setClickHandler {
            dismiss()
            // The captured action still runs after dismiss. For state 17 the host activity starts
            // the server list with request code 2, so the result reaches that activity, not this
            // fragment; if activity is null, nothing starts.
            if (state == 17) activity?.startActivityForResult(
                Intent(
                    requireContext(),
                    ServersActivity::class.java
                ), 2
            )
            else
                action?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()

        // The dimension resource is in pixels and toInt truncates the fraction.
        val width: Int = requireContext().getResources().getDimension(R.dimen.fv).toInt()

        val height: Int = ViewGroup.LayoutParams.MATCH_PARENT

        dialog?.window?.setLayout(width, height)
        dialog?.window?.setDimAmount(0.6f)
        // Back presses and outside taps are ignored, so the button is the only way this code
        // closes it.
        dialog?.setCancelable(false)
    }


    override fun initData() {
        // An unlisted state leaves both texts unchanged; state 20 formats the app name into
        // update_description.
        when (state) {
            20 -> {
                binding.thirdText.text = resources.getText(R.string.ig)
                binding.secondText.text = String.format(
                    getString(R.string.update_description),
                    getString(me.jessyan.autosize.R.string.app_name)
                )
            }

            23 -> {
                binding.thirdText.text = resources.getText(R.string.d2)
                binding.secondText.text = resources.getText(R.string.c8)
            }

            24 -> {
                binding.thirdText.text = resources.getText(R.string.ri)
                binding.secondText.text = resources.getText(R.string.rj)
            }

            4 -> {
                binding.thirdText.text = resources.getText(R.string.pg)
                binding.secondText.text = resources.getText(R.string.pe)
            }

            8 -> {
                binding.thirdText.text = resources.getText(R.string.o6)
                binding.secondText.text = resources.getText(R.string.o5)
            }

            17 -> {
                binding.thirdText.text = resources.getText(R.string.pd)
                binding.secondText.text = resources.getText(R.string.pc)
            }

            26 -> {
                binding.thirdText.text = resources.getText(R.string.vz)
                binding.secondText.text = resources.getText(R.string.vx)
            }
        }
    }


    companion object {
        val TAG: String = ActionDialogFragment::class.java.simpleName

        /**
         * State and action are kept only in fields and are lost if the system recreates the
         * fragment; such a copy closes in onCreate.
         */
        fun create(type: Int, action: (() -> Unit)? = null): ActionDialogFragment {
            val fragment = ActionDialogFragment()
            fragment.state = type
            // A null action leaves the field as it was, and the state must be set here before show
            // because initData reads it.
            action?.let { fragment.action = it }
            return fragment
        }
    }
}
