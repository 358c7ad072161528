/*
 * Bottom-dialog body that inflates a layout with one continue button and forwards each tap to a
 * caller-set callback, passing the fragment's dialog.
 */
package app.dialog

import android.view.View
import android.widget.TextView
import binding.PropertyBinder
import bottomdialog.BottomDialog
import base.BaseBottomDialogFragment
import xyz.security.vpn.android.metro.R

class GoToGoogleBody (
    ob: CharSequence? = null,
) : BaseBottomDialogFragment() {
    var ob: CharSequence? by PropertyBinder.listenToUpdate(ob, this, 1)
    var onContinueClick: ((BottomDialog) -> Unit)? by PropertyBinder.listenToUpdate(null, this, 2)

    override val layoutRes: Int = R.layout.bottom_dialog_build_go_to_google_body

    lateinit var continueBtn: TextView
    override fun init(view: View) {
        continueBtn = view.findViewById(R.id.tv_to_google)
        continueBtn.setOnClickListener {
            // The callback is read on each tap, so assigning it after init still works; while it
            // is null, taps do nothing.
            onContinueClick?.invoke(dialog)
        }
    }

    override fun updateContent(id: Int, value: Any?) {}

}
