/*
 * Restore dialog handler whose right button moves the stored purchase onto this device. It shows
 * loading, clears any signed-in user info, then restores if a purchase token is stored.
 */
package app.subscription.countdown

import com.beldera.security.vpn.data.VpnDataStore
import dialog.LoadingDialog
import dialog.RestoreDialog

class RestoreDeviceListener(private val fragment: LimitTimeSubGoogleFragment) :
    RestoreDialog.RestoreListener {
    override fun onRestoreLeftClick(dialog: RestoreDialog) {
        dialog.dismiss()
    }

    override fun onRestoreRightClick(dialog: RestoreDialog) {
        dialog.dismiss()
        fragment.loadingDialog?.show(fragment.childFragmentManager, LoadingDialog.TAG)
        val dataStore = VpnDataStore
        // Clearing happens before the purchase token is read and only when a user token exists.
        if (dataStore.myToken.isNotEmpty()) dataStore.clearUserInfo()

        val googlePurchaseToken = dataStore.getPurchaseInfo()?.purchaseToken ?: ""

        if (googlePurchaseToken.isNotEmpty()) {
            fragment.viewModel.restorePurchaseInfoToDevice()
        } else {
            // With no stored purchase token, no restore call is made, and observers of
            // restoreLiveData receive -300 instead.
            fragment.viewModel.restoreLiveData.postValue(-300)
        }
    }
}
