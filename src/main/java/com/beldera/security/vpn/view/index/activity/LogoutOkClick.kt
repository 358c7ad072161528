/*
 * Handles the error dialog's OK button by setting HomeRepository's logoutToPage value to true.
 */
package com.beldera.security.vpn.view.index.activity

import app.servers.HomeRepository
import dialog.ErrorDialogFragment

internal class LogoutOkClick : ErrorDialogFragment.OkClickListener {

    override fun onOKClick(dialog: ErrorDialogFragment) {
        HomeRepository.instance.logoutToPage.value = true
    }
}
