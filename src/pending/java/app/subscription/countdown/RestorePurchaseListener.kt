/*
 * Restore dialog handler in this source set. The left button dismisses. The right button
 * dismisses, shows loading and retries the purchase with true, unsigned when no user token is
 * stored and signed otherwise.
 */
package app.subscription.countdown

import com.beldera.security.vpn.data.VpnDataStore
import dialog.LoadingDialog
import dialog.RestoreDialog

class RestorePurchaseListener(private val fragment: LimitTimeSubGoogleFragment) :
    RestoreDialog.RestoreListener {
    override fun onRestoreLeftClick(dialog: RestoreDialog) {
        dialog.dismiss()
    }

    override fun onRestoreRightClick(dialog: RestoreDialog) {
        dialog.dismiss()
        fragment.loadingDialog?.show(fragment.childFragmentManager, LoadingDialog.TAG)
        if (VpnDataStore.myToken.isEmpty())
            fragment.viewModel.purchaseWithoutSign(true)
        else fragment.viewModel.purchaseBySign(true)
    }

}
