/*
 * Confirming the dialog shows the wait dialog, then reports a purchase outcome to the view model
 * based on whether the shared repository holds a server name.
 */
package app.subscription

import com.beldera.security.vpn.data.VpnRepository
import ui.dialog.ConnectionStatusDialog
import ui.dialog.WaitDialogFragment

internal class SubscriptionDialogListener(
    private val fragment: SubscribeFragment
) : ConnectionStatusDialog.Listener {
    override fun onConfirm(dialog: ConnectionStatusDialog) {
        dialog.dismiss()
        SubscribeFragment.getLoadingDialog(fragment)?.show(
            fragment.purchaseInfo,
            WaitDialogFragment.Companion2.tag()
        )
        val viewModel = SubscribeFragment.getSubscriptionViewModel(fragment)
        // An empty server name reports success and any other name reports failure, both with true.
        if (VpnRepository.instance.getServerName().isEmpty()) {
            viewModel.reportPurchaseSuccess(true)
        } else {
            viewModel.reportPurchaseFailure(true)
        }
    }

    override fun onCancel(dialog: ConnectionStatusDialog) {
        dialog.dismiss()
    }
}
