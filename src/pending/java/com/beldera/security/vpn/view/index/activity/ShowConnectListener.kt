/*
 * Confirming dismisses the dialog, shows the connect dialog over the activity's host fragment,
 * then acts on the purchase info passed to the withPurchaseInfo callback. Cancelling opens
 * FAQActivity without dismissing the dialog.
 */
package com.beldera.security.vpn.view.index.activity

import android.content.Intent
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import dialogs.ConnectDialog
import ui.dialog.ConnectionStatusDialog

class ShowConnectListener(
    private val activity: MainActivity,
) : ConnectionStatusDialog.Listener {
    override fun onConfirm(dialog: ConnectionStatusDialog) {
        dialog.dismiss()
        activity.getConnectCallback()?.show(activity.getHostFragment(), ConnectDialog.tag)
        activity.subscription().withPurchaseInfo { info ->
            if (info == null) {
                activity.subscription().errorCodeLiveData.postValue(-400)
            } else if (VpnRepository.packageName.length == 0) {
                activity.subscription().queryPurchases(true)
            } else {
                activity.subscription().uploadPurchase(true)
            }
        }
    }

    override fun onCancel(dialog: ConnectionStatusDialog) {
        activity.startActivity(Intent(activity, FAQActivity::class.java))
    }
}
