/*
 * Dialog OK handler that sets HomeRepository's logoutToPage value to true, whichever dialog
 * instance was clicked.
 */
package com.beldera.security.vpn.view.index.activity

import dialog.ErrorDialogFragment
import app.servers.HomeRepository

internal class MainActivityLogoutListener : ErrorDialogFragment.OkClickListener {
    override fun onOKClick(dialog: ErrorDialogFragment) {
        HomeRepository.instance.logoutToPage.value = true
    }
}
