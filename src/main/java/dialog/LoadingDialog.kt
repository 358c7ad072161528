/*
 * Shows a non-cancelable loading dialog whose dim level the caller can change, and stops the
 * layout's loading view when the view is destroyed.
 */
package dialog

import app.activity.BaseBindingDialogFragment
import app.databinding.DialogCheckInfoLoadingBinding
import xyz.security.vpn.android.metro.R

class LoadingDialog : BaseBindingDialogFragment<DialogCheckInfoLoadingBinding>(R.layout.dialog_check_info_loading) {

    /**
     * Dim behind the dialog, applied in onStart, so a change made after that shows only on the
     * next start.
     */
    var amount = 0.6f
    override fun onDestroyView() {
        super.onDestroyView()
        binding.loadingView.onStop()
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                setDimAmount(amount)
                dialog?.setCancelable(false)
            }
        }
    }

    companion object {
        val TAG = LoadingDialog::class.java.simpleName
        fun instance(): LoadingDialog {
            return LoadingDialog()
        }
    }

    override fun updateContent() {
    }

    override fun initListeners() {
    }
}
