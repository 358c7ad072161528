/*
 * Handles the two buttons of a StatusDialog. Both buttons dismiss it and post true to
 * VpnRepository.connectedState, and only the secondary one also calls applySource(1) on the
 * fragment.
 */
package app.home

import com.beldera.security.vpn.data.VpnRepository
import ui.dialog.StatusDialog

@Suppress("DEPRECATION")
class ConfirmDialogCallback(
    private val home: HomeFragment,
) : StatusDialog.Listener {
    override fun onSecondaryClick(dialog: StatusDialog) {
        dialog.dismiss()
        VpnRepository.connectedState.postValue(true)
        home.applySource(1)
    }

    override fun onPrimaryClick(dialog: StatusDialog) {
        dialog.dismiss()
        VpnRepository.connectedState.postValue(true)
    }
}
