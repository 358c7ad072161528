/*
 * Restore dialog handler in this source set. The left button closes the dialog, allowing state
 * loss. The right button opens the FAQ screen and keeps the dialog open.
 */
package app.subscription.countdown

import android.content.Intent
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import dialog.RestoreDialog

class RestoreFaqDialogListener(private val fragment: LimitTimeSubGoogleFragment) :
    RestoreDialog.RestoreListener {
    override fun onRestoreLeftClick(dialog: RestoreDialog) {
        dialog.dismissAllowingStateLoss()
    }

    override fun onRestoreRightClick(dialog: RestoreDialog) {
        fragment.startActivity(
            Intent(
                fragment.activity,
                FAQActivity::class.java
            )
        )
    }
}
