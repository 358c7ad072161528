/*
 * Handles both buttons of a connection status dialog: confirm retries purchase reporting after
 * starting a billing connection, and cancel opens the FAQ screen.
 */
package app.subscription

import android.content.Intent
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import ui.dialog.ConnectionStatusDialog
import ui.dialog.WaitDialogFragment

class ConnectionStatusListener(
    private val fragment: SubscriptionPlanFragment,
) : ConnectionStatusDialog.Listener {

    override fun onConfirm(dialog: ConnectionStatusDialog) {
        dialog.dismiss()
        fragment.billingHelper?.connect(fragment.dialogTag, WaitDialogFragment.tag)
        // With no purchase info, posts -400 to restoreError and reports nothing; otherwise an
        // empty access token selects reportPurchase and a stored one reportPurchaseAlt, both with
        // true.
        fragment.subViewModel.withPurchaseInfo { purchaseInfo ->
            val token = VpnRepository.instance.getAccessToken()
            if (purchaseInfo == null) {
                fragment.subViewModel.restoreError.postValue(-400)
            } else {
                if (token.isEmpty()) {
                    fragment.subViewModel.reportPurchase(true)
                } else {
                    fragment.subViewModel.reportPurchaseAlt(true)
                }
            }
        }
    }

    /**
     * Leaves the dialog open; requireContext throws if the fragment is detached.
     */
    override fun onCancel(dialog: ConnectionStatusDialog) {
        val intent = Intent(fragment.requireContext(), FAQActivity::class.java)
        fragment.startIntent(intent)
    }
}
