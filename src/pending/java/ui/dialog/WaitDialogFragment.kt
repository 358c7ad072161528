/*
 * Shows a loading dialog that cannot be cancelled, whose dim level can be set beforehand and whose
 * loading view starts animating when the fragment resumes.
 */
package ui.dialog

import app.databinding.AbstractLoadingBinding
import ui.base.BaseDialogFragment
import xyz.security.vpn.android.metro.R

class WaitDialogFragment : BaseDialogFragment<AbstractLoadingBinding>(R.layout.by) {
    /**
     * Read in onStart, so a change applies only from the next start.
     */
    var dimAmount = 0.6f

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            setDimAmount(dimAmount)
            dialog?.setCancelable(false)
        }
    }

    override fun initViews() {

    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // Called again on every resume, not just the first.
        binding.loadingView.startLoading()
    }

    companion object {
        val TAG: String = WaitDialogFragment::class.java.simpleName

        fun newInstance() = WaitDialogFragment()

    }
}
