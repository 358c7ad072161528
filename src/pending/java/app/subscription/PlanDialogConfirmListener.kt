/*
 * On the dialog's action, asks the fragment's status callback to connect; with no callback set,
 * nothing happens.
 */
package app.subscription

import ui.dialog.MessageDialogFragment

class PlanDialogConfirmListener(private val fragment: Plan1Fragment) : MessageDialogFragment.Listener {

    override fun onAction(messageDialogFragment: MessageDialogFragment) {
        val statusCallback = fragment.statusCallback
        statusCallback?.onConnect()
    }
}
