/*
 * Restore dialog handler. The left button only dismisses. The right button dismisses, shows
 * loading and retries the purchase at once, without refreshing purchases first.
 */
package app.subscription.countdown

import com.beldera.security.vpn.data.VpnDataStore
import dialog.LoadingDialog
import dialog.RestoreDialog

class RestoreRetryListener(private val fragment: LimitTimeSubGoogleFragment) :
    RestoreDialog.RestoreListener {
    override fun onRestoreLeftClick(dialog: RestoreDialog) {
        dialog.dismiss()
    }

    override fun onRestoreRightClick(dialog: RestoreDialog) {
        dialog.dismiss()
        fragment.loadingDialog?.show(fragment.childFragmentManager, LoadingDialog.TAG)
        // The token is checked at click time; both branches pass true.
        if (VpnDataStore.myToken.isEmpty())
            fragment.viewModel.purchaseWithoutSign(true)
        else fragment.viewModel.purchaseBySign(true)
    }

}
