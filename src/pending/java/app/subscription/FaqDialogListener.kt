/*
 * Confirm opens the FAQ screen without closing the dialog; cancel closes it.
 */
package app.subscription

import android.content.Intent
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import ui.dialog.ConnectionStatusDialog

internal class FaqDialogListener(
    private val fragment: SubscribeFragment
) : ConnectionStatusDialog.Listener {
    override fun onConfirm(dialog: ConnectionStatusDialog) {
        // requireContext throws if the fragment is not attached to a context.
        fragment.startActivity(
            Intent(fragment.requireContext(), FAQActivity::class.java)
        )
    }

    override fun onCancel(dialog: ConnectionStatusDialog) {
        dialog.close()
    }
}
