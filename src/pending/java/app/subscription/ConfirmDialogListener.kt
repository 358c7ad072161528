/*
 * Turns a confirmed connection status dialog into a subscription restore through the fragment's
 * view model, showing the wait dialog first; cancel only dismisses.
 */
package app.subscription

import com.beldera.security.vpn.data.VpnRepository
import app.text.StringDecoder2
import ui.dialog.ConnectionStatusDialog
import ui.dialog.WaitDialogFragment

internal class ConfirmDialogListener(
    private val fragment: SubscribeFragment
) : ConnectionStatusDialog.Listener {
    override fun onConfirm(dialog: ConnectionStatusDialog) {
        dialog.dismiss()
        // With no loading dialog, the safe call skips showing it and the restore still goes ahead.
        SubscribeFragment.getLoadingDialog(fragment)?.show(
            fragment.purchaseInfo,
            WaitDialogFragment.Companion2.tag()
        )
        val repository = VpnRepository.instance
        // A non-empty server name resets the connection first; progress 1 is posted only if the
        // cache is valid.
        if (repository.getServerName().isNotEmpty()) {
            repository.resetConnection()
            if (repository.isCacheValid()) {
                repository.getProgressLiveData().postValue(1)
            }
        }
        // A missing config or token falls back to a decoded constant; whether the result is
        // non-empty picks the branch below.
        val purchaseToken = repository.getConnectionConfig()?.getPurchaseToken()
            ?: StringDecoder2.decode(-178878942197583L)
        val hasToken = purchaseToken.isNotEmpty()
        val viewModel = SubscribeFragment.getSubscriptionViewModel(fragment)
        if (hasToken) {
            viewModel.restoreFromServer()
        } else {
            // No token to restore from: report the error code
            viewModel.getRestoreError()
                .postValue(-300)
        }
    }

    override fun onCancel(dialog: ConnectionStatusDialog) {
        dialog.dismiss()
    }
}
