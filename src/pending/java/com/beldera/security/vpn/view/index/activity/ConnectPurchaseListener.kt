/*
 * Confirming dismisses the dialog and shows the connect dialog over the given fragment. It then
 * queries purchases when the repository's packageName is empty, or uploads the purchase otherwise,
 * both with true. Cancelling only dismisses.
 */
package com.beldera.security.vpn.view.index.activity

import androidx.fragment.app.u2bf_2
import com.beldera.security.vpn.data.VpnRepository
import dialogs.ConnectDialog
import ui.dialog.ConnectionStatusDialog

class ConnectPurchaseListener(
    private val activity: MainActivity,
    private val fragment: u2bf_2,
) : ConnectionStatusDialog.Listener {
    override fun onConfirm(dialog: ConnectionStatusDialog) {
        dialog.dismiss()
        activity.getConnectCallback()?.show(fragment, ConnectDialog.tag)
        if (VpnRepository.packageName.length == 0) {
            activity.subscription().queryPurchases(true)
        } else {
            activity.subscription().uploadPurchase(true)
        }
    }

    override fun onCancel(dialog: ConnectionStatusDialog) {
        dialog.dismiss()
    }
}
