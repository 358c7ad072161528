/*
 * Restore dialog handler. The left button closes the dialog, allowing state loss. The right button
 * opens the FAQ screen and leaves the dialog showing.
 */
package app.subscription.countdown

import android.content.Intent
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import dialog.RestoreDialog

class RestoreFaqListener(private val fragment: LimitTimeSubGoogleFragment) :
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
