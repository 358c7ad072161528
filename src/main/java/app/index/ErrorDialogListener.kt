/*
 * Handles the two buttons of a server error dialog. The left button only dismisses it. The right
 * button starts UdpDisableCoroutine on the main dispatcher, then dismisses the dialog.
 */
package app.index

import dialog.ServerErrorDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ErrorDialogListener(private val homeFragment: HomeFragment) : ServerErrorDialog.ErrorListener {
    override fun onErrorLeftClick(dialog: ServerErrorDialog) {
        dialog.dismissAllowingStateLoss()
    }

    override fun onErrorRightClick(dialog: ServerErrorDialog) {
        homeFragment.launch(Dispatchers.Main) {
            UdpDisableCoroutine(homeFragment)()
        }
        dialog.dismissAllowingStateLoss()
    }

}
