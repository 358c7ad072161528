/*
 * Button handler for a server error dialog on the limited-time subscription screen. The left
 * button only closes the dialog. The right button opens the device management page, then closes
 * the dialog.
 */
package app.subscription.countdown

import android.content.Intent
import com.beldera.security.vpn.view.html.activity.DevicesManageActivity
import config.AppConfig
import dialog.ServerErrorDialog

class DevicesManageListener(private val fragment: LimitTimeSubGoogleFragment) :
    ServerErrorDialog.ErrorListener {
    override fun onErrorLeftClick(dialog: ServerErrorDialog) {
        dialog.dismiss()
    }

    override fun onErrorRightClick(dialog: ServerErrorDialog) {
        val ctx = fragment.context
        // A detached fragment has no context, so no screen opens, but the dialog is still
        // dismissed.
        if (ctx != null) {
            val intent = Intent(ctx, DevicesManageActivity::class.java)
            // The page address is the configured base URL followed by the current token value.
            intent.putExtra(
                "url", AppConfig.manageDevicesUrl +
                        fragment.viewModel.limitDevicesToken.value
            )

            fragment.startActivity(intent)
        }
        dialog.dismiss()
    }

}
