/*
 * Confirming starts FAQActivity from the given MainActivity and leaves the dialog open, since no
 * dismiss is called. Cancelling closes the dialog with dismissNow rather than dismiss.
 */
package com.beldera.security.vpn.view.index.activity

import android.content.Intent
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import ui.dialog.ConnectionStatusDialog

class FaqListener(private val activity: MainActivity) : ConnectionStatusDialog.Listener {
    override fun onConfirm(dialog: ConnectionStatusDialog) {
        activity.startActivity(Intent(activity, FAQActivity::class.java))
    }

    override fun onCancel(dialog: ConnectionStatusDialog) {
        dialog.dismissNow()
    }
}
