/*
 * Shows a dialog whose title names the package held in the companion's pendingPackage. Its right
 * button opens an activity for a decoded intent action, and its left button closes the dialog.
 * newInstance writes the package into shared companion state, not into the instance, so the latest
 * call sets the name for any dialog whose views are built afterwards.
 */
package ui.dialog

import android.content.Intent
import android.view.ViewGroup
import app.databinding.BlurViewBinding
import app.text.StringDecoder2
import logging.Logger
import ui.base.BaseDialogFragment
import xyz.security.vpn.android.metro.R

class VpnRestrictionDialog : BaseDialogFragment<BlurViewBinding>(R.layout.c2) {
    override fun initViews() {
        binding.titleText.text = getString(R.string.ci, pendingPackage)
        binding.rightText.setClickHandler {
            context?.let {
                try {
                    // FLAG_ACTIVITY_NEW_TASK lets the activity start in its own task; if
                    // startActivity throws, the error is logged and the dialog stays open.
                    val intent =
                        Intent(StringDecoder2.decode(-283701914023759L)).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                    startActivity(intent)
                    dismiss()
                } catch (e: Exception) {
                    Logger.error("开启vpn限制异常:" + e.message)
                }
            }
        }
        binding.leftText.setClickHandler {
            dismissDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        // Width comes from the fv dimension, the height fills the parent, and the dim behind the
        // dialog is 80%.
        dialog?.window?.setLayout(
            ᓫ().resources.getDimension(R.dimen.fv).toInt(),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setDimAmount(0.8f)
        dialog?.setCancelable(true)
    }

    override fun initData() {
    }

    companion object Factory {
        val TAG: String = VpnRestrictionDialog::class.java.getSimpleName()
        var pendingPackage: String = StringDecoder2.decode(-281971042203471L)

        fun newInstance(pck: String): VpnRestrictionDialog {
            val dialog = VpnRestrictionDialog()
            Factory.pendingPackage = pck
            return dialog
        }
    }
}
