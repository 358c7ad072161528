/*
 * Handles a status dialog whose primary button only dismisses it. The secondary button opens the
 * device management screen and then dismisses the dialog. The screen gets one extra: an endpoint
 * address followed by the view model's current message text.
 */
package app.subscription

import android.content.Intent
import app.config.EndpointConfig
import app.text.StringDecoder2
import ui.dialog.StatusDialog
import com.beldera.security.vpn.view.html.activity.DevicesManageActivity

class DeviceManageDialogListener(private val fragment: Plan1Fragment) : StatusDialog.Listener {

    override fun onPrimaryClick(dialog: StatusDialog) {
        dialog.dismiss()
    }

    override fun onSecondaryClick(dialog: StatusDialog) {
        val context = fragment.context
        // A detached fragment has a null context, so no screen opens, but the dialog is still
        // dismissed.
        if (context != null) {
            val intent = Intent(context, DevicesManageActivity::class.java)
            intent.putExtra(
                StringDecoder2.decode(-177964114163535L),
                EndpointConfig.endpoint06 + fragment.subscriptionViewModel.message.value.toString()
            )
            fragment.startActivity(intent)
        }
        dialog.dismiss()
    }
}
