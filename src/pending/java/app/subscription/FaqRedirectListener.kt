/*
 * Confirm opens the FAQ activity and leaves the dialog showing; cancel closes the dialog without
 * navigating.
 */
package app.subscription

import android.content.Intent
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import ui.dialog.ConnectionStatusDialog

class FaqRedirectListener(
    private val fragment: SubscriptionPlanFragment
) : ConnectionStatusDialog.Listener {

    override fun onCancel(dialog: ConnectionStatusDialog) {
        dialog.close()
    }

    override fun onConfirm(dialog: ConnectionStatusDialog) {
        // requireContext throws IllegalStateException if the fragment is no longer attached.
        val intent = Intent(fragment.requireContext(), FAQActivity::class.java)
        fragment.startIntent(intent)
    }
}
