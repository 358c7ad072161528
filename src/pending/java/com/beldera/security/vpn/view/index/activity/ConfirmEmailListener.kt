/*
 * When the message dialog's action fires, sets the UserManager instance's emailChecked value to
 * true.
 */
package com.beldera.security.vpn.view.index.activity

import app.billing2.UserManager
import ui.dialog.MessageDialogFragment

internal class ConfirmEmailListener : MessageDialogFragment.Listener {
    override fun onAction(dialog: MessageDialogFragment) {
        UserManager.getInstance().emailChecked.value = true
    }
}
