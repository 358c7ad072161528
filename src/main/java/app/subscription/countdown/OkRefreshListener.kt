/*
 * OK handler for an error dialog. It closes the dialog, shows loading and refreshes purchases. The
 * refresh callback then retries the purchase, unsigned when no user token is stored and signed
 * otherwise, whatever purchase info comes back.
 */
package app.subscription.countdown

import com.beldera.security.vpn.data.VpnDataStore
import dialog.ErrorDialogFragment
import dialog.LoadingDialog

class OkRefreshListener(private val fragment: LimitTimeSubGoogleFragment) :
    ErrorDialogFragment.OkClickListener {
    override fun onOKClick(dialog: ErrorDialogFragment) {
        dialog.dismiss()
        fragment.loadingDialog?.show(fragment.childFragmentManager, LoadingDialog.TAG)
        fragment.viewModel
            .refreshPurchases { purchaseInfo ->
                if (VpnDataStore.myToken.isEmpty())
                    fragment.viewModel.purchaseWithoutSign(true)
                else fragment.viewModel.purchaseBySign(true)
            }
    }

}
