/*
 * The primary button only dismisses; the secondary opens the device management screen with a page
 * address, then dismisses.
 */
package app.subscription

import android.content.Intent
import app.config.EndpointConfig
import com.beldera.security.vpn.view.html.activity.DevicesManageActivity
import ui.dialog.StatusDialog

class DevicesManageListener(
    private val fragment: SubscriptionPlanFragment,
) : StatusDialog.Listener {
    override fun onPrimaryClick(dialog: StatusDialog) {
        dialog.dismiss()
    }

    override fun onSecondaryClick(dialog: StatusDialog) {
        // With no context attached, no screen opens but the dialog is still dismissed.
        fragment.context?.let {
            val intent = Intent(it, DevicesManageActivity::class.java)
            // Base URL plus the message's text; a null message value appends the text "null".
            val paymentPageUrl =
                EndpointConfig.getBaseUrl() + fragment.subViewModel.getMessage().value.toString()
            intent.putExtra("url", paymentPageUrl)
            fragment.startIntent(intent)
        }
        dialog.dismiss()
    }

}
