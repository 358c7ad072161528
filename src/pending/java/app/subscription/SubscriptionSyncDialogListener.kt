/*
 * The primary button only closes the dialog. The secondary button closes it and shows the wait
 * dialog first. It then syncs when no email is stored and binds the account otherwise, both with
 * true: the reverse order of RetryDialogListener.
 */
package app.subscription

import ui.dialog.StatusDialog
import ui.dialog.WaitDialogFragment
import com.beldera.security.vpn.data.VpnRepository

class SubscriptionSyncDialogListener(private val fragment: Plan1Fragment) : StatusDialog.Listener {

    override fun onPrimaryClick(dialog: StatusDialog) {
        dialog.close()
    }

    override fun onSecondaryClick(statusDialog: StatusDialog) {
        statusDialog.close()
        val statusCallback = fragment.statusCallback
        statusCallback?.onStatus(fragment.dialogManager, WaitDialogFragment.Companion2.create())
        if (VpnRepository.instance.email.length == 0) {
            fragment.subscriptionViewModel.syncGoogleSubscription(true)
        } else {
            fragment.subscriptionViewModel.bindSubscriptionAccount(true)
        }
    }
}
