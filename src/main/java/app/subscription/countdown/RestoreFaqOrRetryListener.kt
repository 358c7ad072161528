/*
 * Restore dialog handler with FAQ on the left and retry on the right. The left button opens FAQ
 * without closing the dialog. The right button dismisses it, shows loading and refreshes purchases
 * before retrying the purchase.
 */
package app.subscription.countdown

import android.content.Intent
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import dialog.LoadingDialog
import dialog.RestoreDialog

class RestoreFaqOrRetryListener(private val fragment: LimitTimeSubGoogleFragment) :
    RestoreDialog.RestoreListener {
    override fun onRestoreLeftClick(dialog: RestoreDialog) {
        fragment.startActivity(
            Intent(
                fragment.activity,
                FAQActivity::class.java
            )
        )
    }

    override fun onRestoreRightClick(dialog: RestoreDialog) {
        dialog.dismiss()

        fragment.loadingDialog?.show(fragment.childFragmentManager, LoadingDialog.TAG)
        fragment.viewModel
            .refreshPurchases { purchaseInfo ->
                if (purchaseInfo == null) fragment.viewModel.restoreLiveData.postValue(-400)
                else {
                    // The user token is read when the callback runs, choosing the unsigned path
                    // when it is empty.
                    if (VpnDataStore.myToken.isEmpty())
                        fragment.viewModel.purchaseWithoutSign(true)
                    else fragment.viewModel.purchaseBySign(true)

                }
            }
    }


}
