/*
 * Confirm dismisses the dialog, starts a billing connection, then reports the purchase; cancel
 * only dismisses.
 */
package app.subscription

import com.beldera.security.vpn.data.VpnRepository
import ui.dialog.ConnectionStatusDialog
import ui.dialog.WaitDialogFragment

class ReconnectListenerAlt(
    private val fragment: SubscriptionPlanFragment,
) : ConnectionStatusDialog.Listener {

    override fun onConfirm(dialog: ConnectionStatusDialog) {
        dialog.dismiss()
        fragment.billingHelper?.connect(fragment.dialogTag, WaitDialogFragment.tag)
        val token = VpnRepository.instance.getAccessToken()
        // An empty access token selects reportPurchase and a stored one reportPurchaseAlt; each
        // passes true, after connect is called.
        if (token.isEmpty()) {
            fragment.subViewModel.reportPurchase(true)
        } else {
            fragment.subViewModel.reportPurchaseAlt(true)
        }
    }

    override fun onCancel(dialog: ConnectionStatusDialog) {
        dialog.dismiss()
    }
}
