/*
 * Shows a one-button message dialog whose texts are chosen by a numeric type code or supplied as
 * plain and HTML strings. newInstance stores the type and optional callbacks on a fresh instance;
 * messageHtml and message are set on that instance before show adds it through its own
 * transaction. initData fills thirdText, secondText and sometimes firstText for each known code,
 * reading account data from VpnRepository for some codes. initViews applies the supplied strings
 * and wires the button, and onStart sizes the window and decides whether the dialog can be
 * cancelled.
 */
package ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ads.ProxyApi
import app.databinding.ShapeBlurBinding
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import ui.base.BaseDialogFragment
import xyz.security.vpn.android.metro.R

class MessageDialogFragment : BaseDialogFragment<ShapeBlurBinding>(R.layout.c0) {

    /**
     * Called when firstText is tapped; when null, the tap only dismisses the dialog.
     */
    private var listener: Listener? = null
    /**
     * Runs only when the dialog is cancelled by back or an outside touch, not when the button
     * dismisses it.
     */
    private var cancelListener: (() -> Unit)? = null
    /**
     * Plain fields, not fragment arguments, so a fragment rebuilt by the system starts again with
     * type 0, no messages and no listeners; such a copy closes in onCreate.
     */
    var type = 0
    /**
     * When non-null, initViews makes secondText visible and shows this string parsed as HTML.
     */
    var messageHtml: String? = null
    /**
     * When non-null, initViews puts this text into thirdText as is.
     */
    var message: String? = null

    companion object {
        val TAG = MessageDialogFragment::class.java.simpleName
        /**
         * The null checks only skip assigning null to fields that already start as null, so
         * passing no callbacks leaves both unset.
         */
        fun newInstance(
            type: Int,
            listener: Listener? = null,
            cancelListener: (() -> Unit)? = null
        ): MessageDialogFragment {
            return MessageDialogFragment().apply {
                this.type = type
                listener?.let {
                    this.listener = it
                }
                cancelListener?.let {
                    this.cancelListener = it
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system recreates has lost its type, texts and listeners, so it closes at once.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * Does nothing when no cancel callback was given; the DialogInterface argument is not read.
     */
    private fun handleCancel(di: DialogInterface?) {
        cancelListener?.invoke()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Updates the dialog state flags through reflection before adding the fragment
        try {
            // Both field names come from encoded constants; if either lookup or write throws one
            // of the two caught exceptions, the trace is printed and the fragment is still added
            // below.
            val disabledFlag = DialogFragment::class.java.getDeclaredField(StringDecoder2.decode(-275150634137423L))
            val enabledFlag = DialogFragment::class.java.getDeclaredField(StringDecoder2.decode(-275416922109775L))
            disabledFlag.setAccessible(true)
            enabledFlag.setAccessible(true)
            disabledFlag.setBoolean(this, false)
            enabledFlag.setBoolean(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // commit() throws if the manager has already saved its state, so callers must show the
        // dialog while the host is active.
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commit()
    }

    override
    fun initData() {
        // Each case sets thirdText and secondText, and types 16, 25 and 100400 also relabel
        // firstText; any code not listed, such as the default 0, leaves the layout's own texts in
        // place.
        when (type) {
            1 -> {
                binding.thirdText.text = getResources().getString(R.string.d1)
                binding.secondText.text = getResources().getString(R.string.d0)
            }
            3 -> {
                binding.thirdText.text = getResources().getString(R.string.cs)
                binding.secondText.text = getResources().getString(R.string.cr)
            }
            9 -> {
                binding.thirdText.text = getResources().getString(R.string.cz)
                binding.secondText.text = getResources().getString(R.string.cy)
            }
            11 -> {
                binding.thirdText.text = getResources().getString(R.string.cv)
                binding.secondText.text = getResources().getString(R.string.cu)
            }
            14 -> {
                binding.thirdText.text = getResources().getString(R.string.pj)
                binding.secondText.text = getResources().getString(R.string.pk)
            }
            16 -> {
                binding.thirdText.text = getResources().getString(R.string.d2)
                binding.secondText.text = getResources().getString(R.string.c9)
                binding.firstText.text = getResources().getString(R.string.me)
            }
            25 -> {
                binding.thirdText.text = getResources().getString(R.string.d2)
                binding.secondText.text = getResources().getString(R.string.c8)
                binding.firstText.text = getResources().getString(R.string.me)
            }
            203 -> {
                binding.thirdText.text = getResources().getString(R.string.cq)
                // Falls back to the email from settings when the user agent is empty, and to a
                // decoded constant when settings or the email is null; the chosen value becomes
                // the argument of string er, which is then parsed as HTML.
                var ua = VpnRepository.instance.getUserAgent()
                if (ua.isEmpty()) {
                    val ui = VpnRepository.instance.getSettings()
                    ua = ui?.getEmail() ?: StringDecoder2.decode(-275953793021775L)
                }
                val html = getResources().getString(R.string.er, ua)
                binding.secondText.text = Html.fromHtml(html)
            }
            257 -> {
                binding.thirdText.text = getResources().getString(R.string.d_)
                binding.secondText.text = getResources().getString(R.string.cr)
            }
            204 -> {
                binding.thirdText.text = getResources().getString(R.string.d_)
                binding.secondText.text = getResources().getString(R.string.es)
            }
            255 -> {
                binding.thirdText.text = getResources().getString(R.string.cq)
                binding.secondText.text = getResources().getString(R.string.co)
            }
            264 -> {
                binding.thirdText.text = getResources().getString(R.string.cq)
                binding.secondText.text = getResources().getString(R.string.cp)
            }
            260 -> {
                binding.thirdText.text = getResources().getString(R.string.cq)
                // The first format argument is one of two decoded constants picked by
                // isPrimaryBuild, and the second is the profile's sub platform.
                binding.secondText.text =
                    String.format(getResources().getString(R.string.cb),
                        StringDecoder2.decode(VpnRepository.instance.isPrimaryBuild()
                            .let { if (it) -276666757592911L else -276696822363983L }), VpnRepository.instance.getUserProfile()?.getSubPlatform())
            }
            205 -> {
                binding.thirdText.text = getResources().getString(R.string.cq)
                binding.secondText.text = getResources().getString(R.string.ca)
            }
            275 -> {
                binding.thirdText.text = getResources().getString(R.string.cq)
                binding.secondText.text = getResources().getString(R.string.ca)
            }
            270 -> {
                binding.thirdText.text = getResources().getString(R.string.cq)
                val userProfile = VpnRepository.instance.getUserProfile()
                // The expiry time is formatted by ProxyApi.formatTime, wrapped in a bold coloured
                // font tag, inserted into string cn, and the result is parsed as HTML so the date
                // shows highlighted.
                val originTime = userProfile?.getExpireTime()
                val expireTime = ProxyApi.formatTime(originTime, false)
                val htmlTxt = "<font color='#4067ED'><b>$expireTime</b></font>"
                val string = String.format(getResources().getString(R.string.cn), htmlTxt)
                binding.secondText.text = Html.fromHtml(string)
            }
            10012 -> {
                binding.thirdText.text = getResources().getString(R.string.bx)
                binding.secondText.text = getResources().getString(R.string.tm)
            }
            10013 -> {
                binding.thirdText.text = getResources().getString(R.string.tq)
                binding.secondText.text = getResources().getString(R.string.tp)
            }
            10014 -> {
                binding.thirdText.text = getResources().getString(R.string.to)
                binding.secondText.text = getResources().getString(R.string.tn)
            }
            100406 -> {
                binding.thirdText.text = getResources().getString(R.string.to)
                binding.secondText.text = getResources().getString(R.string.d9)
            }
            100400 -> {
                binding.thirdText.text = getResources().getString(R.string.db)
                binding.secondText.text = getResources().getString(R.string.dc)
                binding.firstText.text = getResources().getString(R.string.sn)
            }
        }
    }

    override fun initViews() {
        val html = messageHtml
        html?.let {
            binding.secondText.visibility = View.VISIBLE
            binding.secondText.text = Html.fromHtml(it)
        }
        val msg = message
        msg?.let {
            binding.thirdText.text = msg
        }
        // During the click the button is disabled so repeated taps are ignored while onAction
        // runs; it is then re-enabled and the dialog is dismissed whether or not a listener
        // exists.
        binding.firstText.isEnabled = true
        binding.firstText.setClickHandler {
            binding.firstText.isEnabled = false
            listener?.onAction(this)
            binding.firstText.isEnabled = true
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Width comes from dimension fv and height fills the parent, reapplied on every start.
        dialog?.window?.setLayout(
            requireContext().resources.getDimension(R.dimen.fv).toInt(),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Dims the content behind the dialog to 60 percent.
        dialog?.window?.setDimAmount(0.6f)
        // Only type 16 blocks both back and outside touches, so its cancel callback can never run
        // and the button is the only way out.
        when (type) {
            16 -> {
                dialog?.setCancelable(false)
                dialog?.setCanceledOnTouchOutside(false)
            }
            else -> dialog?.setCancelable(true)
        }
        // Set on every start, so each cancel goes through handleCancel to the stored callback.
        dialog?.setOnCancelListener { di: DialogInterface ->
            handleCancel(di)
        }
    }

    /**
     * Implemented by callers to react to the button; the dialog passes itself so the handler can
     * read its type.
     */
    interface Listener {
        fun onAction(dialog: MessageDialogFragment)
    }

}
