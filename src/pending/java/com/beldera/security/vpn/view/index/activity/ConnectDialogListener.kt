/*
 * Handles the connection-status dialog's two buttons for MainActivity: confirm dismisses it, shows
 * the connecting state, then starts sign-up or login; cancel just dismisses.
 */
package com.beldera.security.vpn.view.index.activity

import androidx.fragment.app.u2bf_2
import com.beldera.security.vpn.data.VpnRepository
import ui.dialog.ConnectionStatusDialog
import ui.dialog.WaitDialogFragment

internal class ConnectDialogListener(
    private val activity: MainActivity,
    private val launcher: u2bf_2
) : ConnectionStatusDialog.Listener {
    override fun onConfirm(dialog: ConnectionStatusDialog) {
        dialog.dismiss()
        val conn = activity.connectCallback
        // Skipped when connectCallback is null; sign-up or login still starts.
        conn?.showConnecting(launcher, WaitDialogFragment.message)
        // An empty username picks registration.
        if (VpnRepository.username.isEmpty()) {
            activity.currentContext().startRegistration(true)
        } else {
            activity.currentContext().startLogin(true)
        }
    }

    override fun onCancel(dialog: ConnectionStatusDialog) {
        dialog.dismiss()
    }
}
