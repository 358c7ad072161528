/*
 * Both buttons dismiss the dialog and post true to updateUserInfo. The right button also opens the
 * subscription screen with argument 1.
 */
package app.index

import com.beldera.security.vpn.data.VpnDataStore
import dialog.ServerErrorDialog

class UserInfoErrorDialogListener(private val homeFragment: HomeFragment) : ServerErrorDialog.ErrorListener {
    override fun onErrorLeftClick(dialog: ServerErrorDialog) {
        dialog.dismissAllowingStateLoss()
        VpnDataStore.updateUserInfo.postValue(true)
    }

    override fun onErrorRightClick(dialog: ServerErrorDialog) {
        dialog.dismissAllowingStateLoss()
        VpnDataStore.updateUserInfo.postValue(true)
        homeFragment.openSubscription(1)
    }
}
