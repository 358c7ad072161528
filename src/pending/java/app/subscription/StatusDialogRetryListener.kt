/*
 * The secondary button reports the purchase, closes the dialog and starts a billing connection, in
 * that order; the primary button only closes.
 */
package app.subscription

import com.beldera.security.vpn.data.VpnRepository
import ui.dialog.StatusDialog
import ui.dialog.WaitDialogFragment

class StatusDialogRetryListener(
    private val fragment: SubscriptionPlanFragment,
) : StatusDialog.Listener {

    override fun onPrimaryClick(dialog: StatusDialog) {
        dialog.close()
    }

    override fun onSecondaryClick(dialog: StatusDialog) {
        val token = VpnRepository.instance.getAccessToken()
        // Unlike the other listeners here, the flag passed is false, and reporting starts before
        // connect is called.
        if (token.isEmpty()) {
            fragment.subViewModel.reportPurchase(false)
        } else {
            fragment.subViewModel.reportPurchaseAlt(false)
        }
        dialog.close()
        fragment.billingHelper?.connect(fragment.dialogTag, WaitDialogFragment.tag)
    }
}
