/*
 * Restore-dialog listener: the left button closes the dialog, even after state is saved, and the
 * right button opens the FAQ screen without closing the dialog.
 */
package com.beldera.security.vpn.view.index.activity

import android.content.Intent
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import dialog.RestoreDialog

class RestoreFaqListener(
    private val activity: MainActivity
) : RestoreDialog.RestoreListener {

    override fun onRestoreLeftClick(dialog: RestoreDialog) {
        dialog.dismissAllowingStateLoss()
    }

    override fun onRestoreRightClick(dialog: RestoreDialog) {
        activity.startActivity(Intent(activity, FAQActivity::class.java))
    }
}
