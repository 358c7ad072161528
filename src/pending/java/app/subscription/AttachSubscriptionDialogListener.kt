/*
 * Handles both buttons of a connection-status dialog shown from Plan1Fragment. Confirming
 * dismisses the dialog and asks the fragment's status callback, if any, to show a wait dialog. It
 * then attaches subscription info. Cancelling opens the FAQ screen instead.
 */
package app.subscription

import android.content.Intent
import ui.dialog.ConnectionStatusDialog
import ui.dialog.WaitDialogFragment
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.faq.activity.FAQActivity

class AttachSubscriptionDialogListener(private val fragment: Plan1Fragment) : ConnectionStatusDialog.Listener {

    override fun onConfirm(dialog: ConnectionStatusDialog) {
        dialog.dismiss()
        val statusCallback = fragment.statusCallback
        statusCallback?.onStatus(fragment.dialogManager, WaitDialogFragment.Companion2.create())
        fragment.subscriptionViewModel.attachSubscriptionInfo { result ->
            if (result == null) {
                fragment.subscriptionViewModel.restoreError.postValue(-400)
            } else {
                // With no stored email the Google subscription is synced; otherwise the
                // subscription is bound to the account. Both calls pass true.
                if (VpnRepository.instance.email.length == 0) {
                    fragment.subscriptionViewModel.syncGoogleSubscription(true)
                } else {
                    fragment.subscriptionViewModel.bindSubscriptionAccount(true)
                }
            }
        }
    }

    override fun onCancel(dialog: ConnectionStatusDialog) {
        fragment.startActivity(Intent(fragment.requireContext(), FAQActivity::class.java))
    }
}
