/*
 * On the message dialog's action, dismisses the fragment's loading dialog if one exists.
 */
package app.subscription

import ui.dialog.MessageDialogFragment

internal class DismissCallbackAlt(
    private val fragment: SubscribeFragment
) : MessageDialogFragment.Listener {
    override fun onAction(dialog: MessageDialogFragment) {
        SubscribeFragment.getLoadingDialog(fragment)?.onDismiss()
    }
}
