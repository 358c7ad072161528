/*
 * On the dialog action, dismisses the dialog, shows a wait dialog through the fragment's status
 * callback and attaches subscription info. When the callback runs, whatever its result, the
 * subscription is synced if no email is stored and bound to the account otherwise.
 */
package app.subscription

import ui.dialog.MessageDialogFragment
import ui.dialog.WaitDialogFragment
import com.beldera.security.vpn.data.VpnRepository

class PurchaseDialogListener(private val fragment: Plan1Fragment) : MessageDialogFragment.Listener {
    override fun onAction(dialog: MessageDialogFragment) {
        dialog.dismiss()
        val statusCallback = fragment.statusCallback
        statusCallback?.onStatus(fragment.dialogManager, WaitDialogFragment.Companion2.create())
        fragment.subscriptionViewModel.attachSubscriptionInfo { _ ->
            if (VpnRepository.instance.email.length == 0) {
                fragment.subscriptionViewModel.syncGoogleSubscription(true)
            } else {
                fragment.subscriptionViewModel.bindSubscriptionAccount(true)
            }
        }
    }
}
