/*
 * Handles the restore dialog's buttons. Left just closes it. Right shows the loading dialog,
 * clears saved user info when a token exists, then restores the stored purchase or reports
 * failure.
 */
package com.beldera.security.vpn.view.index.activity

import androidx.fragment.app.FragmentManager
import com.beldera.security.vpn.data.VpnDataStore
import dialog.LoadingDialog
import dialog.RestoreDialog

class RestoreClickListener(private val activity: MainActivity,private val manager:FragmentManager): RestoreDialog.RestoreListener{

    override fun onRestoreLeftClick(dialog: RestoreDialog) {
        dialog.dismiss()
    }

    override fun onRestoreRightClick(dialog: RestoreDialog) {
        dialog.dismiss()
        // If restoreDialog is null, nothing is shown, but the restore steps below still run.
        activity.restoreDialog?.show(manager, LoadingDialog.TAG)
        val dataStore = VpnDataStore
        if (dataStore.getMyToken().isNotEmpty()) {
            dataStore.clearUserInfo()
        }
        val info = dataStore.getPurchaseInfo()
        // A missing purchase info or a null token falls back to an empty string, so both take the
        // -300 branch.
        if ((info?.purchaseToken?:"").isNotEmpty()) {
            activity.purchaseViewModel.restorePurchaseInfoToDevice()
        } else{
            // No purchase token to restore
            activity.purchaseViewModel.restoreLiveData.postValue(-300)
        }

    }
}
