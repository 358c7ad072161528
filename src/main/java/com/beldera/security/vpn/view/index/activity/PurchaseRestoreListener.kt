/*
 * Handles a restore dialog whose left button opens the FAQ screen and whose right button refreshes
 * purchases and acts on the result. The refresh callback goes through the companion function,
 * which either reports a failure code or starts a purchase call.
 */
package com.beldera.security.vpn.view.index.activity

import android.content.Intent
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.sub.PurchaseInfo
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import dialog.LoadingDialog
import dialog.RestoreDialog

class PurchaseRestoreListener(
    private val activity: MainActivity
) : RestoreDialog.RestoreListener {

    companion object {
        /**
         * A null purchase posts -400 to the restore live data; a non-null one starts a purchase
         * call.
         */
        private fun onPurchaseRestored(activity: MainActivity, info: PurchaseInfo?) {
            if (info == null) {
                activity.purchaseViewModel.restoreLiveData.postValue(-400)
            } else {
                // An empty stored token selects the unsigned purchase call; any other token
                // selects the signed one.
                if (VpnDataStore.instance.myToken == "") {
                    activity.purchaseViewModel.purchaseWithoutSign(true)
                } else {
                    activity.purchaseViewModel.purchaseBySign(true)
                }
            }
        }
    }

    override fun onRestoreLeftClick(dialog: RestoreDialog) {
        activity.startActivity(Intent(activity, FAQActivity::class.java))
    }

    override fun onRestoreRightClick(dialog: RestoreDialog) {
        dialog.dismiss()
        // Because of the safe call, no loading dialog appears when restoreDialog is null, but the
        // refresh below still runs.
        activity.restoreDialog?.show(activity.supportFragmentManager, LoadingDialog.TAG)
        activity.purchaseViewModel.refreshPurchases { info -> onPurchaseRestored(activity, info) }
    }
}
