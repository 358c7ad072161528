/*
 * The primary button only closes the dialog. The secondary button first syncs the subscription
 * when no email is stored, or binds the account otherwise, both with false. It then closes the
 * dialog and shows a wait dialog through the fragment's status callback.
 */
package app.subscription

import ui.dialog.StatusDialog
import ui.dialog.WaitDialogFragment
import com.beldera.security.vpn.data.VpnRepository

class RetryDialogListener(private val fragment: Plan1Fragment) : StatusDialog.Listener {
    override fun onPrimaryClick(dialog: StatusDialog) {
        dialog.close()
    }

    override fun onSecondaryClick(dialog: StatusDialog) {
        if (VpnRepository.instance.email.length == 0) {
            fragment.subscriptionViewModel.syncGoogleSubscription(false)
        } else {
            fragment.subscriptionViewModel.bindSubscriptionAccount(false)
        }
        dialog.close()
        val statusCallback = fragment.statusCallback
        statusCallback?.onStatus(fragment.dialogManager, WaitDialogFragment.Companion2.create())
    }
}
