/*
 * Server error dialog handler. Its right button retries the purchase with false, unlike the retry
 * listeners, which pass true. It then closes the dialog, allowing state loss.
 */
package app.subscription.countdown

import com.beldera.security.vpn.data.VpnDataStore
import dialog.LoadingDialog
import dialog.ServerErrorDialog

class ServerErrorPurchaseListener(private val fragment: LimitTimeSubGoogleFragment) :
    ServerErrorDialog.ErrorListener {
    override fun onErrorLeftClick(dialog: ServerErrorDialog) {
        dialog.dismissAllowingStateLoss()
    }

    override fun onErrorRightClick(dialog: ServerErrorDialog) {
        if (VpnDataStore.myToken.isEmpty())
            fragment.viewModel.purchaseWithoutSign(false)
        else fragment.viewModel.purchaseBySign(false)
        dialog.dismissAllowingStateLoss()

        // Loading is shown only after the purchase call has been started and the dialog dismissed.
        fragment.loadingDialog?.show(fragment.childFragmentManager, LoadingDialog.TAG)
    }

}
