/*
 * The primary button just closes the dialog; the secondary closes it, starts a billing connection
 * with the dialog and wait tags, and reports the purchase.
 */
package app.subscription

import com.beldera.security.vpn.data.VpnRepository
import ui.dialog.StatusDialog
import ui.dialog.WaitDialogFragment

class StatusDialogListener(
    private val fragment: SubscriptionPlanFragment,
) : StatusDialog.Listener {

    override fun onPrimaryClick(dialog: StatusDialog) {
        dialog.close()
    }

    override fun onSecondaryClick(dialog: StatusDialog) {
        dialog.close()
        fragment.billingHelper?.connect(fragment.dialogTag, WaitDialogFragment.tag)
        val token = VpnRepository.instance.getAccessToken()
        // An empty access token selects reportPurchase, a stored one reportPurchaseAlt, each with
        // true.
        if (token.isEmpty()) {
            fragment.subViewModel.reportPurchase(true)
        } else {
            fragment.subViewModel.reportPurchaseAlt(true)
        }
    }
}
