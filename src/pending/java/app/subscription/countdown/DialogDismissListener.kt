/*
 * OK-click listener for an error dialog that dismisses the fragment's loading dialog when it is
 * non-null.
 */
package app.subscription.countdown

import dialog.ErrorDialogFragment

class DialogDismissListener(private val fragment: SubscriptionFragment) :
    ErrorDialogFragment.OkClickListener {
    override fun onOKClick(dialog: ErrorDialogFragment) {
        fragment.loadingDialog?.dismiss()
    }
}
