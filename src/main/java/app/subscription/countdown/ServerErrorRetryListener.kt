/*
 * Server error dialog handler. The left button closes the dialog, allowing state loss. The right
 * button closes it, shows loading, then retries the purchase with true, signed or unsigned
 * depending on the stored user token.
 */
package app.subscription.countdown

import com.beldera.security.vpn.data.VpnDataStore
import dialog.LoadingDialog
import dialog.ServerErrorDialog

class ServerErrorRetryListener(private val fragment: LimitTimeSubGoogleFragment) :
    ServerErrorDialog.ErrorListener {
    override fun onErrorLeftClick(dialog: ServerErrorDialog) {
        dialog.dismissAllowingStateLoss()
    }

    override fun onErrorRightClick(dialog: ServerErrorDialog) {
        dialog.dismissAllowingStateLoss()
        fragment.loadingDialog?.show(fragment.childFragmentManager, LoadingDialog.TAG)
        if (VpnDataStore.myToken.isEmpty())
            fragment.viewModel.purchaseWithoutSign(true)
        else fragment.viewModel.purchaseBySign(true)
    }

}
