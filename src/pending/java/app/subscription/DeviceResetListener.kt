/*
 * Confirm resets a stored connection, then restores the purchase from the server when a local
 * purchase token exists; cancel only dismisses.
 */
package app.subscription

import com.beldera.security.vpn.data.VpnRepository
import ui.dialog.ConnectionStatusDialog
import ui.dialog.WaitDialogFragment

class DeviceResetListener(
    private val fragment: SubscriptionPlanFragment,
) : ConnectionStatusDialog.Listener {

    override fun onConfirm(dialog: ConnectionStatusDialog) {
        dialog.dismiss()
        fragment.billingHelper?.connect(fragment.dialogTag, WaitDialogFragment.tag)
        val hasToken = VpnRepository.instance.getAccessToken().isNotEmpty()
        // resetConnection runs only when an access token is stored; without one this step is
        // skipped and the restore check still runs.
        if (hasToken) {
            VpnRepository.instance.resetConnection()
        }
        
        val localPurchaseToken =
            VpnRepository.instance.getConnectionConfig()?.getPurchaseToken()
        // A null connection config or an empty purchase token both post -300 to restoreError.
        if (!localPurchaseToken.isNullOrEmpty()) {
            fragment.subViewModel.restoreFromServer()
        } else {
            fragment.subViewModel.restoreError.postValue(-300)
        }
    }

    override fun onCancel(dialog: ConnectionStatusDialog) {
        dialog.dismiss()
    }
}
