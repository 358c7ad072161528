/*
 * Restore-dialog listener: the left button only closes the dialog, and the right button closes it
 * and then restarts a purchase call behind a loading dialog.
 */
package com.beldera.security.vpn.view.index.activity

import androidx.fragment.app.FragmentManager
import com.beldera.security.vpn.data.VpnDataStore
import dialog.LoadingDialog
import dialog.RestoreDialog

class RestoreLoadingListener(
    private val activity: MainActivity,
    private val manager: FragmentManager
) : RestoreDialog.RestoreListener {

    override fun onRestoreLeftClick(dialog: RestoreDialog) {
        dialog.dismiss()
    }

    override fun onRestoreRightClick(dialog: RestoreDialog) {
        dialog.dismiss()
        // The loading dialog is shown on the supplied manager; nothing appears if restoreDialog is
        // null, and the purchase call still starts.
        activity.restoreDialog?.show(manager, LoadingDialog.TAG)
        // An empty token leads to the unsigned call; any other value leads to the signed call.
        if (VpnDataStore.instance.myToken == "") {
            activity.purchaseViewModel.purchaseWithoutSign(true)
        } else {
            activity.purchaseViewModel.purchaseBySign(true)
        }
    }
}
