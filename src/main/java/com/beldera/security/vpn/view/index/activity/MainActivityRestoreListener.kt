/*
 * Restore dialog listener: the left button only closes the dialog, and the right button opens the
 * FAQ screen from the owning activity.
 */
package com.beldera.security.vpn.view.index.activity

import android.content.Intent
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import dialog.RestoreDialog

internal class MainActivityRestoreListener(private val activity: MainActivity) : RestoreDialog.RestoreListener {
    override fun onRestoreLeftClick(dialog: RestoreDialog) {
        // dismissAllowingStateLoss avoids the exception plain dismiss throws once the host's state
        // is saved.
        dialog.dismissAllowingStateLoss()
    }

    override fun onRestoreRightClick(dialog: RestoreDialog) {
        activity.startActivity(Intent(activity, FAQActivity::class.java))
    }
}
