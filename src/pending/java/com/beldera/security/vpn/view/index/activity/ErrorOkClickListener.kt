/*
 * When OK is clicked on the error dialog, dismisses the activity's restore dialog if one is set.
 */
package com.beldera.security.vpn.view.index.activity

import dialog.ErrorDialogFragment

class ErrorOkClickListener(private val activity: MainActivity):ErrorDialogFragment.OkClickListener{
    override fun onOKClick(dialog: ErrorDialogFragment) {
        activity.restoreDialog?.dismiss()
    }

}
