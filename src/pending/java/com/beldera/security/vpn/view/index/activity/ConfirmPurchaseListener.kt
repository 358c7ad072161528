/*
 * Listens to a ConnectionStatusDialog. Confirming dismisses it, shows the connect dialog over the
 * given fragment, and clears the last token when the repository's packageName is non-empty. It
 * then starts the billing flow if a purchase token is present, or posts error -300 otherwise.
 * Cancelling only dismisses.
 */
package com.beldera.security.vpn.view.index.activity

import androidx.fragment.app.u2bf_2
import com.beldera.security.vpn.data.VpnRepository
import dialogs.ConnectDialog
import ui.dialog.ConnectionStatusDialog
import text.StringDecoder

class ConfirmPurchaseListener(
    private val activity: MainActivity,
    private val fragment: u2bf_2,
) : ConnectionStatusDialog.Listener {
    override fun onConfirm(dialog: ConnectionStatusDialog) {
        dialog.dismiss()
        activity.getConnectCallback()?.show(this.fragment, ConnectDialog.tag)
        val vip = VpnRepository
        if (vip.packageName.length > 0) {
            vip.clearLastToken()
        }
        // Missing purchase info falls back to a decoded constant.
        val token: CharSequence = vip.purchaseInfo?.purchaseToken ?: StringDecoder.decode(-131840460371791L)
        if (token.length > 0) {
            activity.subscription().startBillingFlow()
        } else {
            activity.subscription().errorCodeLiveData.postValue(-300)
        }
    }

    override fun onCancel(dialog: ConnectionStatusDialog) {
        dialog.dismiss()
    }
}
