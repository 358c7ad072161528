package com.beldera.security.vpn.widget.bottomdialog.builder

import android.view.View
import base.BaseBottomDialogFragment
import xyz.security.vpn.android.metro.R

/** Content of the delete-account sheet: a loading spinner while the deletion runs. */
class DeleteAccountBody : BaseBottomDialogFragment() {

    override val layoutRes = R.layout.bottom_dialog_build_delete_account_body

    override fun init(view: View) {}

    override fun updateContent(type: Int, value: Any?) {}

    /** The deletion has gone through: the spinner and its sheet close. */
    fun loadingDismiss() = dialog.dismiss()
}
