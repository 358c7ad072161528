/*
 * On the dialog's action button, dismisses it, starts a billing connection with the fragment's
 * dialog tag and the wait-dialog tag, then reports the purchase once purchase info is delivered.
 */
package app.subscription

import com.beldera.security.vpn.data.VpnRepository
import ui.dialog.MessageDialogFragment
import ui.dialog.WaitDialogFragment

class ConnectConfirmListener(
    private val fragment: SubscriptionPlanFragment
) : MessageDialogFragment.Listener {
    override fun onAction(dialog: MessageDialogFragment) {
        dialog.dismiss()
        fragment.billingHelper?.connect(fragment.dialogTag, WaitDialogFragment.tag)
        // The purchase info is ignored here; only the stored access token chooses reportPurchase
        // or reportPurchaseAlt.
        fragment.subViewModel.withPurchaseInfo { _ ->
            val token = VpnRepository.instance.getAccessToken()
            if (token.isEmpty()) {
                fragment.subViewModel.reportPurchase(true)
            } else {
                fragment.subViewModel.reportPurchaseAlt(true)
            }
        }
    }

}
