/*
 * Shows a card with a title, subtitle, image and two buttons, whose texts come either from fields
 * the caller sets or from a fixed table keyed by the integer type. newInstance stores the listener
 * and type, and the caller may also set subtitleHtml, message and imageRes on the result. show
 * flips two superclass flags by reflection and then adds the dialog through a plain transaction.
 * Clicks on the two buttons go back to the listener with this dialog as the argument.
 */
package ui.dialog

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.BlurCardBinding
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import java.lang.reflect.Field
import ui.base.BaseDialogFragment
import xyz.security.vpn.android.metro.R

class StatusDialog : BaseDialogFragment<BlurCardBinding?>(R.layout.c5) {
    /**
     * Receives the button clicks; the handlers call it with a safe call, so when it is null both
     * buttons do nothing.
     */
    var listener: Listener? = null
    /**
     * Picks the preset texts in initData; the default 0 matches no branch, so the layout's texts
     * and whatever initViews set stay in place.
     */
    var type: Int = 0
    /**
     * Rendered as HTML into titleText, which is then made visible; null leaves titleText as the
     * layout declares it.
     */
    var subtitleHtml: String? = null
    var message: String? = null
    /**
     * Drawable resource id for imageView; 0 keeps the image from the layout.
     */
    var imageRes: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system recreates has lost its type, texts and listener, so it closes at once.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Flip two private boolean flags of the superclass before adding the dialog
        try {
            // getDeclaredField searches only DialogFragment itself, so both names must be fields
            // declared there; a missing one throws NoSuchFieldException and skips every later step
            // in the block.
            val falseFlag: Field =
                DialogFragment::class.java.getDeclaredField(StringDecoder2.decode(-273625920747343L))
            val trueFlag: Field =
                DialogFragment::class.java.getDeclaredField(StringDecoder2.decode(-273892208719695L))
            falseFlag.setAccessible(true)
            trueFlag.setAccessible(true)
            falseFlag.setBoolean(this, false)
            trueFlag.setBoolean(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // Whatever the reflection outcome, the dialog is added in a new transaction; commit
        // schedules it instead of running it at once, and it throws if the manager has already
        // saved its state.
        manager.beginTransaction().run {
            add(this@StatusDialog, tag)
            commit()
        }
    }

    /**
     * Applies the optional caller content, but only for fields that are non-null or non-zero.
     */
    override fun initViews() {
        if (subtitleHtml != null) {
            binding!!.titleText.setVisibility(View.VISIBLE)
            binding!!.titleText.text = Html.fromHtml(subtitleHtml)
        }
        if (message != null) {
            binding!!.subtitleText.text = message
        }
        if (imageRes != 0) {
            binding!!.imageView.setImageResource(imageRes)
        }
        // labelText reports the secondary action and valueText the primary one.
        binding!!.labelText.setClickHandler { view: View? ->
            this.listener?.onSecondaryClick(this)
        }
        binding!!.valueText.setClickHandler { view: View? ->
            this.listener?.onPrimaryClick(this)
        }
    }

    override fun initData() {
        // Each branch fills all four text views from string resources, and labelText gets b4 in
        // all branches except 0x0E (iu) and 0x13 (o9). Both this method and initViews write
        // titleText and subtitleText, so the order in which the base class calls them decides
        // which text remains.
        when (type) {
            0x12 -> {
                binding!!.subtitleText.text =
                    resources.getString(R.string.e7)
                binding!!.titleText.text =
                    resources.getString(R.string.e6)
                binding!!.labelText.text = resources.getString(R.string.b4)
                binding!!.valueText.text =
                    resources.getString(R.string.vr)
            }

            0x05 -> {
                binding!!.subtitleText.text =
                    resources.getString(R.string.cv)
                binding!!.titleText.text = resources.getString(
                    R.string.cu
                )
                binding!!.labelText.text = resources.getString(R.string.b4)
                binding!!.valueText.text =
                    resources.getString(R.string.by)
            }

            0x16 -> {
                binding!!.subtitleText.text =
                    resources.getString(R.string.dd)
                binding!!.titleText.text = resources.getString(
                    R.string.de
                )
                binding!!.labelText.text = resources.getString(R.string.b4)
                binding!!.valueText.text =
                    resources.getString(R.string.n4)
            }

            0x07 -> {
                binding!!.subtitleText.text =
                    resources.getString(R.string.cf)
                binding!!.titleText.text = resources.getString(
                    R.string.ce
                )
                binding!!.labelText.text = resources.getString(R.string.b4)
                binding!!.valueText.text =
                    resources.getString(R.string.xh)
            }

            0x1C -> {
                binding!!.subtitleText.text =
                    resources.getString(R.string.d3)
                binding!!.titleText.text = resources.getString(
                    R.string.c_
                )
                binding!!.labelText.text = resources.getString(R.string.b4)
                binding!!.valueText.text =
                    resources.getString(R.string.qk)
            }

            0x112 -> {
                binding!!.subtitleText.text =
                    resources.getString(R.string.tl)
                binding!!.titleText.text =
                    resources.getString(R.string.tj)
                binding!!.labelText.text = resources.getString(R.string.b4)
                binding!!.valueText.text =
                    resources.getString(R.string.me)
            }

            0x06 -> {
                binding!!.subtitleText.text =
                    resources.getString(R.string.cm)
                binding!!.titleText.text = resources.getString(
                    R.string.cl
                )
                binding!!.labelText.text = resources.getString(R.string.b4)
                binding!!.valueText.text =
                    resources.getString(R.string.ck)
            }

            0x0D -> {
                binding!!.subtitleText.text =
                    resources.getString(R.string.o6)
                binding!!.titleText.text = resources.getString(
                    R.string.qr
                )
                binding!!.labelText.text = resources.getString(R.string.b4)
                binding!!.valueText.text =
                    resources.getString(R.string.o3)
            }

            // The subtitle and the primary button show the same js string.
            0x0A -> {
                binding!!.subtitleText.text =
                    resources.getString(R.string.js)
                binding!!.titleText.text =
                    resources.getString(R.string.pu)
                binding!!.labelText.text = resources.getString(R.string.b4)
                binding!!.valueText.text =
                    resources.getString(R.string.js)
            }

            0x0E -> {
                binding!!.subtitleText.text =
                    resources.getString(R.string.pj)
                binding!!.titleText.text = resources.getString(
                    R.string.pk
                )
                binding!!.labelText.text = resources.getString(R.string.iu)
                binding!!.valueText.text =
                    resources.getString(R.string.xg)
            }

            0x0F -> {
                binding!!.subtitleText.text =
                    resources.getString(R.string.jy)
                binding!!.titleText.text = resources.getString(
                    R.string.jv
                )
                binding!!.labelText.text = resources.getString(R.string.b4)
                binding!!.valueText.text =
                    resources.getString(R.string.kg)
            }

            0x13 -> {
                binding!!.subtitleText.text =
                    resources.getString(R.string.o6)
                binding!!.titleText.text = resources.getString(
                    R.string.o8
                )
                binding!!.labelText.text = resources.getString(R.string.o9)
                binding!!.valueText.text =
                    resources.getString(R.string.o_)
            }

            0x15 -> {
                binding!!.subtitleText.text =
                    resources.getString(R.string.dx)
                binding!!.titleText.text = resources.getString(
                    R.string.dw
                )
                binding!!.labelText.text = resources.getString(R.string.b4)
                binding!!.valueText.text =
                    resources.getString(R.string.p2)
            }

            // The title is tk formatted with the stored email, or with a decoded fallback when
            // settings or its email is null, and is rendered as HTML so the string's markup takes
            // effect.
            0xFD -> {
                val email: String =
                    VpnRepository.settings?.email ?: StringDecoder2.decode(
                        -274433374598991L
                    )
                val titleBuy: String = resources.getString(R.string.tk, email)
                binding!!.subtitleText.text =
                    resources.getString(R.string.tl)
                binding!!.titleText.text = Html.fromHtml(titleBuy)
                binding!!.labelText.text = resources.getString(R.string.b4)
                binding!!.valueText.text =
                    resources.getString(R.string.me)
            }
        }
    }

    /**
     * Width comes from the fv dimension read through ᔾ(), height -1 fills the parent, and the area
     * behind the dialog is dimmed to 60%.
     */
    override fun onStart() {
        super.onStart()
        getDialog()?.window?.setLayout(
            ᔾ().getResources().getDimension(R.dimen.fv).toInt(),
            -1
        )
        getDialog()?.window?.setDimAmount(0.6f)
        getDialog()?.setCancelable(true)
    }

    /**
     * Callbacks for the two buttons; both receive the dialog instance that was clicked.
     */
    interface Listener {
        fun onPrimaryClick(dialog: StatusDialog?)
        fun onSecondaryClick(dialog: StatusDialog?)
    }

    companion object Factory {
        /**
         * The simple class name, suited for use as the tag passed to show.
         */
        val TAG: String = StatusDialog::class.java.getSimpleName()

        /**
         * Sets only listener and type; subtitleHtml, message and imageRes must be assigned on the
         * returned dialog before it is shown, or initViews finds them unset.
         */
        fun newInstance(listener: Listener, type: Int): StatusDialog {
            val dialog = StatusDialog()
            dialog.listener = listener
            dialog.type = type
            return dialog
        }
    }
}
