/*
 * Restore-dialog listener: the left button just dismisses the dialog, and the right button
 * dismisses it and retries the purchase while a loading dialog is shown.
 */
package com.beldera.security.vpn.view.index.activity

import androidx.fragment.app.FragmentManager
import com.beldera.security.vpn.data.VpnDataStore
import dialog.LoadingDialog
import dialog.RestoreDialog

class RestoreRetryListener(
    private val activity: MainActivity,
    private val manager: FragmentManager
) : RestoreDialog.RestoreListener {

    override fun onRestoreLeftClick(dialog: RestoreDialog) {
        dialog.dismiss()
    }

    override fun onRestoreRightClick(dialog: RestoreDialog) {
        dialog.dismiss()
        // This runs after the dismiss, on the manager given at construction; a null restoreDialog
        // skips the dialog but not the purchase call.
        activity.restoreDialog?.show(manager, LoadingDialog.TAG)
        // With an empty stored token the call goes unsigned; otherwise it goes signed.
        if (VpnDataStore.instance.myToken == "") {
            activity.purchaseViewModel.purchaseWithoutSign(true)
        } else {
            activity.purchaseViewModel.purchaseBySign(true)
        }
    }
}
